/*
 * Provides three Compose text-entry composables built on BasicTextField. PasswordEntry lays out a
 * title, a field row with a show/hide toggle and an optional subtitle row, and `useHeader`
 * switches it between a rounded filled row and a bordered box. Its inner field is
 * PlaceholderBasicTextField, which draws placeholder text only while the value is empty. The
 * caller owns the `password` and `isShowing` states: PasswordEntry writes edits into `password`
 * before calling `onValueChange`, and its toggle button flips `isShowing`. TitleRowTextField is a
 * separate field whose title, style and label position follow the focus state of the caller's
 * interaction source, and which can show its placeholder below the field as an error message.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import ui.components.HeaderRow
import theme.GdsTheme
import theme2.defaultColor
import theme2.secondaryColor
import app.ui.compose.conditional

/**
 * Password field with a visibility toggle. `isError` changes three things: the border width in
 * bordered mode, an extra error icon, and the subtitle colour.
 */
@Composable
fun PasswordEntry(
    title: String,
    subtitle: String?,
    password: MutableState<String>,
    isError: Boolean,
    isShowing: MutableState<Boolean>,
    useHeader: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeholder: String? = null,
    onValueChange: (String) -> Unit
) {
    // The interaction source is remembered so it survives recomposition, and it is passed to the
    // inner field, so focus in that field drives the border width below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()

    // With a header, 16dp is used as horizontal padding inside the filled row and as the
    // subtitle's start padding. Without one, both are 0dp and the inner field adds its own 16dp
    // instead.
    val startSpacing: Dp = if (useHeader) 16.dp else 0.dp

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (useHeader) {
            HeaderRow(title)
        } else {
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = startSpacing, top = 4.dp)
                    .padding(bottom = 4.dp),
                style = GdsTheme.typography.label.defaultColor(),
            )
        }

        // Modifier order matters here. In header mode the background is applied before the
        // padding, so the rounded fill also covers the padded area. In bordered mode the padding
        // is 0dp and the border is drawn after it. For example, a focused field with no error gets
        // a 2dp border, and an unfocused one with no error gets 1dp.
        val rowModifier = Modifier
            .fillMaxWidth()
            .conditional(useHeader, {
                background(
                    color = GdsTheme.colors.icon,
                    shape = RoundedCornerShape(20.dp)
                )
            }).padding(horizontal = startSpacing)
            .conditional(!useHeader) {
                border(
                    width = if (isError || isFocused.value) 2.dp else 1.dp,
                    color = GdsTheme.colors.icon,
                    shape = RoundedCornerShape(4.dp)
                )
            }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = rowModifier
        ) {
            // The change lambda is remembered with `password` and `onValueChange` as keys, so a
            // new one is built only when either changes. It stores the new text in the shared
            // state before notifying the caller.
            PlaceholderBasicTextField(
                value = password.value,
                onValueChange = remember(password, onValueChange) {
                    { newValue: String ->
                        password.value = newValue
                        onValueChange(newValue)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp)
                    .conditional(!useHeader) {
                        padding(horizontal = 16.dp)
                    },
                visualTransformation = if (isShowing.value) {
                    // The text is shown in clear only while `isShowing` is true. Otherwise each
                    // character is masked by the password transformation.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                placeholder = placeholder ?: if (useHeader) {
                    // A placeholder from the caller always wins. Without one, header mode falls
                    // back to the enter-password string, and bordered mode gets no visible
                    // placeholder.
                    stringResource(R.string.gds_enter_password)
                } else "",
                interactionSource = interactionSource,
                options = keyboardOptions
            )

            // Both toggles invert `isShowing`. Header mode shows a text button whose label reads
            // Hide or Show from the current state, with at least 48dp width and no padding.
            // Bordered mode shows an icon button instead.
            if (useHeader) {
                TextButton(
                    onClick = { isShowing.value = !isShowing.value },
                    modifier = Modifier.defaultMinSize(minWidth = 48.dp),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        if (isShowing.value) {
                            stringResource(id = R.string.global_hide)
                        } else {
                            stringResource(id = R.string.global_show)
                        }
                    )
                }
            } else {
                IconButton(
                    onClick = {
                        isShowing.value = !isShowing.value
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.device_picker_password_icon),
                        contentDescription = stringResource(id = R.string.global_show_password)
                    )
                }
            }

            // In header mode the error icon sits at the end of the field row. In bordered mode it
            // moves to the start of the subtitle row below.
            if (isError && useHeader) {
                Icon(
                    painter = painterResource(id = R.drawable.device_picker_password_icon),
                    contentDescription = stringResource(id = R.string.global_show_password),
                    modifier = Modifier.height(14.81.dp),
                    tint = GdsTheme.colors.icon
                )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!useHeader && isError) {
                Icon(
                    painter = painterResource(id = R.drawable.device_picker_password_icon),
                    contentDescription = stringResource(id = R.string.global_show_password),
                    modifier = Modifier.height(16.dp),
                    tint = GdsTheme.colors.icon
                )
            }

            // A null subtitle leaves the row below with at most the error icon. With an error the
            // caption uses the default colour, and otherwise the secondary colour.
            if (subtitle != null) {
                val textStyle = if (isError) {
                    GdsTheme.typography.caption.defaultColor()
                } else {
                    GdsTheme.typography.caption.secondaryColor()
                }

                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = startSpacing),
                    style = textStyle
                )
            }
        }
    }
}

/**
 * Single-line, enabled, editable field that reports edits through `onValueChange` and does not
 * hold the text itself. The displayed value always comes from `value`.
 */
@Composable
fun PlaceholderBasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation,
    placeholder: String,
    interactionSource: MutableInteractionSource,
    options: KeyboardOptions = KeyboardOptions.Default,
) {
    val textStyle = GdsTheme.typography.body.defaultColor()
    // `fillMaxWidth` is appended after the caller's modifier, so the caller's weight and padding
    // are applied first.
    val modifier = modifier.fillMaxWidth()

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = true,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = options,
        singleLine = true,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(GdsTheme.colors.cursor),
        decorationBox = { innerTextField ->
            if (value.isEmpty()) {
                // The placeholder is emitted only while `value` is empty, ahead of the inner text
                // field, and uses the secondary body colour to set it apart from typed text.
                Text(
                    text = placeholder,
                    style = GdsTheme.typography.body.secondaryColor()
                )
            }
            innerTextField()
        }
    )
}

/**
 * Basic text field decorated with a title row and an optional trailing icon. When [singleLine] is
 * false and [placeholder] is set, that text is shown below the field and exposed as the field's
 * error semantics.
 */
@Composable
fun TitleRowTextField(
    value: String,
    title: String,
    textStyle: TextStyle = GdsTheme.typography.caption.secondaryColor(),
    placeholderStyle: TextStyle = GdsTheme.typography.body.defaultColor(),
    onValueChange: (String) -> Unit,
    singleLine: Boolean = true,
    placeholder: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: String?,
    interactionSource: MutableInteractionSource,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // While focused, the title style gets the theme colour applied through defaultColor(). Otherwise the
    // caller's style is used unchanged.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val currentTextStyle = if (isFocused) {
        textStyle.defaultColor()
    } else {
        textStyle
    }

    Column {
        // The empty-string fallback is only read inside the semantics block, which runs only when
        // `placeholder` is non-null.
        val placeholderText = placeholder ?: ""
        // The field itself always edits a single line. singleLine here only decides whether the
        // placeholder acts as an error message. When it does, the message is attached as error
        // semantics, but only if a placeholder was given.
        val fieldModifier = if (!singleLine && placeholder != null) {
            Modifier.semantics { error(placeholderText) }
        } else {
            Modifier
        }

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier,
            textStyle = currentTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(GdsTheme.colors.cursor),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Once the field is focused or holds text, the title sits above the input.
                        // Otherwise a Box overlays `supportingText` (or the title, if that is
                        // null) on the empty field, so the label sits where text will appear.
                        if (isFocused || value.isNotEmpty()) {
                            Text(text = title, style = placeholderStyle)
                            innerTextField()
                        } else {
                            Box {
                                Text(text = supportingText ?: title, style = placeholderStyle)
                                innerTextField()
                            }
                        }
                    }
                    // The trailing icon lies outside the weighted column, so it keeps its own
                    // width at the row's end while the text area takes the rest.
                    trailingIcon?.invoke()
                }
            }
        )

        // This uses the same condition as `fieldModifier`, so the visible message appears exactly
        // when it has also been set as the field's error semantics.
        if (!singleLine && placeholder != null) {
            Text(
                text = placeholder,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clearAndSetSemantics {}, // already announced through the field's semantics
                style = GdsTheme.typography.caption.defaultColor(),
            )
        }
    }
}
