/*
 * Draws the decoration around a single-line text input: a title label, an optional faded
 * placeholder, optional trailing content and, at the row's end, either a clear button or a warning
 * icon. The composable function owns the BasicTextField and turns the interaction source's focus
 * into State. On each decoration pass it builds a TitleRowTextField instance and invokes it with
 * the inner text field. Both halves therefore read the same text, focus State and onValueChange.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import icons.AppIcons
import theme.AppTheme
import theme2.ThemeTextStyles
import theme2.defaultColor
import theme2.secondaryColor

/**
 * The text passed in must be the field's current value, because the empty checks for the
 * placeholder and the label layout depend on it.
 */
class TitleRowTextField(
    private val focusState: State<Boolean>,
    private val onValueChange: (String) -> Unit,
    private val showIcon: Boolean,
    private val focusedTextStyle: TextStyle,
    private val text: String,
    private val placeholder: String,
    private val label: String,
    private val trailingContent: @Composable (RowScope.(Boolean) -> Unit)?,
    private val placeholderTextStyle: TextStyle,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.textFieldBackground),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(vertical = 16.dp)
                        .padding(
                            start = 16.dp,
                        ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // While focused, the label uses the secondary-color version of focusedTextStyle;
                // unfocused, it uses focusedTextStyle unchanged.
                val textStyle =
                    when (focusState.value) {
                        true -> ThemeTextStyles.secondaryColor(focusedTextStyle)
                        else -> focusedTextStyle
                    }
                // When unfocused with no text and no placeholder, the label and the inner field
                // share one centered Box, so they overlap on one line instead of stacking.
                if (!focusState.value && text.isEmpty() && placeholder.isEmpty()) {
                    Box(Modifier, contentAlignment = Alignment.Center) {
                        Text(
                            text = label,
                            style = textStyle,
                        )
                        innerTextField()
                    }
                } else {
                    Text(
                        text = label,
                        style = textStyle,
                    )
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Box(
                            Modifier.weight(1f),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The placeholder is drawn beneath the inner field in the same Box, at
                            // half the alpha of placeholderTextStyle's color; a color with alpha
                            // 1.0 shows at 0.5.
                            if (text.isEmpty()) {
                                Text(
                                    text = placeholder,
                                    style =
                                        placeholderTextStyle.copy(
                                            color = placeholderTextStyle.color.copy(alpha = 0.5f),
                                        ),
                                )
                            }
                            innerTextField()
                        }
                        // trailingContent gets the current focus flag so it can adapt to focus;
                        // when it is null, nothing is drawn after the field.
                        trailingContent?.invoke(this, focusState.value)
                    }
                }
            }
            // Focused fields get a clear button; unfocused ones show the warning icon unless showIcon is set
            if (focusState.value) {
                // Clearing goes through onValueChange with an empty string, so the owner of the
                // text state applies the new value.
                IconButton(
                    onClick = { onValueChange("") },
                    content = { ClearIcon() },
                )
            } else if (!showIcon) {
                // The content description gives screen readers a label for this otherwise purely
                // visual warning.
                Icon(
                    imageVector = AppIcons.Warning(),
                    contentDescription = stringResource(R.string.screen_reader_warning_label),
                    modifier =
                        Modifier
                            .padding(start = 12.dp, end = 16.dp)
                            .size(20.dp),
                    tint = AppTheme.colors.iconTint,
                )
            }
        }
    }
}

/**
 * A single-line text field decorated with [TitleRowTextField]: the title above the input, [hint]
 * while it is empty, and [clearButton] at the row's end, given whether the field has the focus.
 */
@Composable
fun TitleRowTextField(
    text: String,
    title: String,
    onValueChange: (String) -> Unit,
    clearButton: @Composable (RowScope.(Boolean) -> Unit)?,
    hint: String,
    interactionSource: MutableInteractionSource,
    keyboardOptions: KeyboardOptions,
) {
    // This State reflects focus interactions only because the same interactionSource is also
    // handed to BasicTextField below.
    val focusState = interactionSource.collectIsFocusedAsState()
    val inputStyle = AppTheme.typography.body.defaultColor()
    // The decoration is built with showIcon set to true, so an unfocused field here never shows
    // the warning icon. The caption style in secondary color serves as the label style, and the
    // input style doubles as the placeholder style.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        textStyle = inputStyle,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TitleRowTextField(
                focusState,
                onValueChange,
                true,
                AppTheme.typography.caption.secondaryColor(),
                text,
                hint,
                title,
                clearButton,
                inputStyle,
            ).invoke(innerTextField)
        },
    )
}
