/*
 * Renders an editable note whose text is held in a caller-owned MutableState, with a clear button,
 * a character counter and a focus request that appear only while the shouldHaveFocus flow is true.
 * Edits from BasicTextField go through one length filter that updates both the caller's note and a
 * local saveable TextFieldValue holding cursor and selection. The clear button resets both states
 * together. The field's real focus is only reported outward through onTextFieldFocusChanged; it
 * does not change hasFocus here, which comes solely from the flow.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import theme2.ThemeTextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.flow.StateFlow
import theme.DiveTheme
import theme2.secondaryColor

/**
 * A null maxCharacters removes the length limit and hides the counter row. When
 * rowSpotlightContent is given, it receives the counter as a composable slot and decides where it
 * sits in that row.
 */
@Composable
fun NoteEditableTextFieldView(
    noteText: MutableState<String?>,
    textStyle: TextStyle,
    maxCharacters: Int?,
    shouldHaveFocus: StateFlow<Boolean>,
    hintTextStyle: TextStyle = ThemeTextStyles.secondaryColor(DiveTheme.typography.hint),
    hintText: String? = null,
    rowSpotlightContent: (@Composable RowScope.(@Composable () -> Unit) -> Unit)? = null,
    onTextFieldFocusChanged: (Boolean) -> Unit,
) {
    // hasFocus drives the clear button, the 1.dp top padding, the counter row and the focus
    // request, all from the flow value rather than the field's own focus.
    val hasFocus by shouldHaveFocus.collectAsState()
    // rememberSaveable with TextFieldValue.Saver keeps the field's value and selection
    // across configuration changes.
    val noteTextValue = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        // The initializer runs only on first composition, with null read as an empty string, so
        // later outside writes to noteText do not change the text shown.
        mutableStateOf(TextFieldValue(text = noteText.value ?: ""))
    }
    // Remembered so that the instance attached to the field is the same one LaunchedEffect asks
    // for focus.
    val focusRequester = remember { FocusRequester() }
    // Text goes to noteText only when it fits maxCharacters and differs from the current note, so
    // cursor or selection moves skip that write. noteTextValue takes the new value only when it
    // fits, or is no longer than the text shown (a note that came over the limit can still be
    // shortened). With maxCharacters = 10, an 11-character edit leaves both unchanged.
    val onTextValueChanged = remember(maxCharacters, noteText, noteTextValue) {
        { value: TextFieldValue ->
            if ((maxCharacters == null || value.text.length <= maxCharacters)
                && value.text != noteText.value
            ) {
                // With maxCharacters = 10, a 7-character edit is written to noteText, and so is a
                // later change to 6 characters.
                noteText.value = value.text
            }
            // If a restored note is 14 characters and maxCharacters is 10, deleting one character
            // gives 13 <= max(10, 14), so the field shows it. noteText keeps the old note until
            // the text is 10 characters or fewer.
            if (maxCharacters == null || value.text.length <= maxOf(maxCharacters, noteTextValue.value.text.length)) {
                noteTextValue.value = value
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(DiveTheme.colors.fieldBackground)
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                BasicTextField(
                    value = noteTextValue.value,
                    onValueChange = onTextValueChanged,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    textStyle = textStyle,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(focusRequester)
                        .onFocusChanged { onTextFieldFocusChanged(it.isFocused) }
                        .padding(top = if (hasFocus) 1.dp else 0.dp),
                    decorationBox = { innerTextField ->
                        Box {
                            // Hint shown while the note is empty
                            if (noteText.value.isNullOrEmpty() && hintText != null) {
                                // The hint reads noteText, not the field's own value. It is drawn
                                // before innerTextField, so the text and cursor draw on top of it.
                                BasicText(text = hintText, style = hintTextStyle)
                            }
                            innerTextField()
                        }
                    }
                )
                if (hasFocus) {
                    Spacer(modifier = Modifier.width(4.dp))
                    // The icon size is 20.sp converted to dp, so it scales with the user's font
                    // size.
                    Image(
                        painter = painterResource(R.drawable.cancel),
                        contentDescription = stringResource(R.string.clear),
                        modifier = Modifier
                            .size(with(LocalDensity.current) { 20.sp.toDp() })
                            .semantics { role = Role.Button }
                            .clickable {
                                // noteText becomes null rather than an empty string. Both states
                                // are reset here because noteTextValue is what the field displays.
                                noteText.value = null
                                noteTextValue.value = TextFieldValue()
                            },
                        colorFilter = ColorFilter.tint(DiveTheme.colors.iconTint)
                    )
                }
            }
        }

        if (hasFocus) {
            if (maxCharacters != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    if (rowSpotlightContent == null) {
                        Spacer(modifier = Modifier.weight(1f))
                        // The counter counts noteText, so while an over-limit note is shown it
                        // reports the last accepted text, not the visible one.
                        CharacterCountText(
                            text = noteText.value ?: "",
                            maxLength = maxCharacters
                        )
                    } else {
                        // Passing the Row scope as receiver lets the slot content use weight and
                        // alignment inside this row.
                        rowSpotlightContent.invoke(this) {
                            CharacterCountText(
                                text = noteText.value ?: "",
                                maxLength = maxCharacters
                            )
                        }
                    }
                }
            }

            // The Unit key runs the request once each time this branch enters composition, which
            // happens when hasFocus turns true, not on every recomposition.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }
    }
}
