/*
 * Renders single-line, borderless text inputs: a plain field and a password variant built on it.
 * InlinePasswordEntry holds a saveable visibility flag, places InlineTextEntry beside a toggle
 * button, and picks the field's visual transformation from that flag. The entered text is owned by
 * the caller through value and onValueChange; only the visibility flag lives here.
 */
package app.security.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import theme.TextStyleProvider
import app.ui.font.Typography

// Password entry with a button that toggles whether the password is shown
@Composable
fun InlinePasswordEntry(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    label: String,
    enabled: Boolean,
) {
    // Starts hidden; rememberSaveable keeps the flag across recomposition and saved-instance-state
    // restore, and the state object itself is kept so the button content can read it.
    val passwordVisibleState = rememberSaveable { mutableStateOf(false) }
    var isPasswordVisible by passwordVisibleState

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all the width the button leaves over. Masking only changes
        // what is drawn: onValueChange still receives the plain text, and the password keyboard is
        // used with autocorrect off.
        InlineTextEntry(
            modifier = Modifier.weight(1f),
            value = value,
            enabled = enabled,
            label = label,
            visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                autoCorrectEnabled = false,
            ),
            onValueChange = onValueChange,
        )

        // Flipping the flag recomposes the row, swapping between masked and plain display.
        TextButton(
            onClick = { isPasswordVisible = !isPasswordVisible },
            contentPadding = PaddingValues(16.dp),
        ) {
            // Built from the same state the click flips and an index of 0, then invoked with the
            // button's RowScope receiver.
            PasswordVisibilityLambda(passwordVisibleState, 0)(this)
        }
    }
}

/**
 * Controlled field: typed text only appears if the caller feeds the onValueChange result back into
 * value.
 */
@Composable
fun InlineTextEntry(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    label: String,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // The label is a placeholder, so it shows only while the value is empty; transparent
    // indicators and containers let the field blend into its parent, and the cursor and selection
    // colors follow the ambient selection colors.
    TextField(
        modifier = modifier,
        value = value,
        enabled = enabled,
        readOnly = false,

        textStyle = TextStyleProvider.primaryTextStyle(Typography.body1),
        placeholder = { Text(label) },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        onValueChange = onValueChange,

        colors = TextFieldDefaults.colors(
            // disable the underline
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,

            // disable the background
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,

            cursorColor = LocalTextSelectionColors.current.handleColor,
            selectionColors = LocalTextSelectionColors.current,
        )
    )
}
