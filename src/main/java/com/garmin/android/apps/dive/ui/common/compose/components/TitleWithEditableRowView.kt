/*
 * Shows a labelled row whose text field stays hidden until there is text or a request to edit, and
 * reveals and focuses the field when the row is tapped. Two pieces of state drive this:
 * focusableState asks for the field to appear and take focus, and focusedState mirrors the field's
 * real focus as reported by onFocusChanged. A tap on a hidden row sets focusableState, the
 * recomposition shows the field, and the LaunchedEffect then requests focus. When the field loses
 * focus, focusableState is cleared so an empty row folds away again. The caller's text and
 * helperState are read and written in place, and the trailing icons and helper text follow from
 * focus and helperState.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import theme2.ThemeTextStyles
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import theme2.secondaryColor
import theme.AppTheme
import theme2.ThemeTextStyles.main as primaryColor

/**
 * A group of composables that contains a title, a text row, and optional helper text
 */
@Composable
fun TitleWithEditableRowView(
    modifier: Modifier = Modifier,
    title: String,
    text: MutableState<String?>,
    characterLimit: Int?,
    hasComplicationPadding: Boolean = true,
    hasClearButton: Boolean = false,
    isEditable: Boolean = false,
    imeSend: Boolean = false,
    defaultTextOverride: String? = null,
    options: KeyboardOptions,
    isSingleLine: Boolean = false,
    isCompletable: Boolean = true,
    startFocused: Boolean = false,
    helperState: MutableState<Boolean> = mutableStateOf(false),
    helperText: String? = null,
    onValueChange: ((String) -> Unit)? = null,
    onIsFocusedChange: ((Boolean) -> Unit)? = null,
    onBackPress: (() -> Unit)? = null
) {
    // Used only by the Done keyboard action to take focus off the field.
    val focusManager: FocusManager = LocalFocusManager.current

    // Remembered so the same requester survives recomposition; it is attached to the
    // BasicTextField and used both by the row's click and by the LaunchedEffect.
    val focusRequester: FocusRequester = remember { FocusRequester() }

    // Set when the text field should be shown and take focus
    val focusableState: MutableState<Boolean> = remember(startFocused) { mutableStateOf(startFocused) }

    // Starts false and is only updated from the field's onFocusChanged, so it reflects real focus
    // rather than a request for it.
    val focusedState: MutableState<Boolean> = remember { mutableStateOf(false) }

    val isFocused: Boolean = focusedState.value

    var titleStyle: TextStyle = ThemeTextStyles.secondaryColor(AppTheme.typography.label)

    var textStyle: TextStyle = primaryColor(AppTheme.typography.body)

    // Read once per composition, so every focus change that writes focusedState recolours the row.
    val backgroundColor: Color = if (isFocused) AppTheme.colors.focusedBackground else AppTheme.colors.background

    // Without complication padding the title is not drawn, and the text takes the label style
    // instead. With it, focus swaps the two: the title becomes primary and the text secondary.
    if (!hasComplicationPadding) {
        textStyle = ThemeTextStyles.secondaryColor(AppTheme.typography.label)
    } else if (isFocused) {
        titleStyle = primaryColor(AppTheme.typography.label)
        textStyle = ThemeTextStyles.secondaryColor(AppTheme.typography.body)
    }

    // The text row is hidden only while it is empty and not focused
    val showDivider: Boolean = imeSend || !text.value.isNullOrEmpty() || isFocused || focusableState.value

    // The helper text, when shown, sits under the row at full width.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // clickable comes before padding, so the 16.dp padding is part of the tap target; merging
        // descendants lets accessibility read the title, text and icons as one node.
        Row(
            modifier = Modifier.fillMaxWidth().background(backgroundColor).clickable(onClick = {
                if (showDivider) {
                    // The field is already composed here, so focus can be requested at once; on a
                    // hidden row the requester is not attached to any field yet, so only the state
                    // is set and the LaunchedEffect does the rest.
                    focusRequester.requestFocus()
                } else {
                    focusableState.value = true
                }
            }).padding(16.dp).semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weight lets this column take the width the trailing icons leave.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                if (hasComplicationPadding) {
                    Text(text = title, modifier = Modifier, style = titleStyle)
                }

                // The field exists in composition only while this is true, which is why focus on a
                // hidden row has to wait for the LaunchedEffect.
                if (showDivider) {
                    Row(modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                            // Drawn before the field in the same Box, so the placeholder sits
                            // under the field and disappears as soon as text is non-null and
                            // non-empty.
                            if (isEditable && (text.value == null || text.value == "")) {
                                Text(text = defaultTextOverride ?: stringResource(R.string.insert_text_field, title), modifier = Modifier, style = primaryColor(AppTheme.typography.label))
                            }

                            // A null text is shown as empty; typing writes back a String, so text
                            // only returns to null through the edit icon.
                            BasicTextField(
                                value = text.value ?: "",
                                onValueChange = { newValue ->
                                    if (characterLimit == null || newValue.length <= characterLimit) {
                                        // An edit that would pass the limit is dropped whole, not
                                        // cut: with a limit of 10 and 9 characters, pasting 5 more
                                        // gives 14 and the text stays at 9.
                                        text.value = newValue
                                        onValueChange?.invoke(newValue)
                                    }
                                },
                                modifier = Modifier.focusRequester(focusRequester).onFocusChanged { focusState ->
                                    if (focusedState.value && !focusState.isFocused) {
                                        // Dropping the request on blur lets an empty row hide
                                        // again once it loses focus. The first report, of no
                                        // focus, as the field appears is no blur.
                                        focusableState.value = false
                                    }
                                    // Written after the blur check above, because that check needs
                                    // the previous focus value.
                                    focusedState.value = focusState.isFocused
                                    onIsFocusedChange?.invoke(focusState.isFocused)
                                },
                                textStyle = textStyle,
                                keyboardOptions = options,
                                keyboardActions = KeyboardActions(onDone = {
                                    focusManager.clearFocus()
                                    onIsFocusedChange?.invoke(false)
                                    onBackPress?.invoke()
                                }),
                                singleLine = isSingleLine,
                                cursorBrush = SolidColor(AppTheme.colors.cursor)
                            )
                        }
                    }

                    // Keyed on the state object, not its value, so it runs when this block enters
                    // composition, which is right after a tap on a hidden row or on first display
                    // with startFocused true.
                    LaunchedEffect(focusableState) {
                        if (focusableState.value) {
                            focusRequester.requestFocus()
                        }
                    }
                }
            }

            // The clear button sets text to "" directly, so onValueChange is not called for it.
            if (focusedState.value && hasClearButton) {
                Spacer(Modifier.width(8.dp))

                // The count appears only when a limit was given.
                characterLimit?.let { limit ->
                    CharacterCountText(Modifier, text.value ?: "", limit)
                    Spacer(Modifier.width(8.dp))
                }

                Image(
                    painter = painterResource(R.drawable.ic_clear),
                    contentDescription = stringResource(R.string.edit_button),
                    modifier = Modifier.size(with(LocalDensity.current) { 20.sp.toDp() }).semantics {}.clickable(onClick = { text.value = "" })
                )
            } else if (!focusedState.value && helperState.value) {
                // Shown only while unfocused with helperState set; tapping it sets text to null,
                // which hides the row's field unless imeSend or focusableState keeps it shown.
                Image(
                    painter = painterResource(R.drawable.ic_edit),
                    contentDescription = stringResource(R.string.edit_button),
                    modifier = Modifier.size(with(LocalDensity.current) { 20.sp.toDp() }).semantics {}.clickable(onClick = { text.value = null }),
                    colorFilter = ColorFilter.tint(AppTheme.colors.iconTint)
                )
            }
        }
        // Both the flag and a non-null text are needed; the flag alone only controls the edit
        // icon.
        if (helperState.value && helperText != null) {
            Box(modifier = Modifier.fillMaxWidth().background(AppTheme.colors.helperBackground), contentAlignment = Alignment.TopStart) {
                Text(text = helperText, modifier = Modifier.padding(horizontal = 16.dp).padding(vertical = 4.dp), style = ThemeTextStyles.secondaryColor(AppTheme.typography.body))
            }
        }
    }
}
