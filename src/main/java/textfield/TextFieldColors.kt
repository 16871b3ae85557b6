package textfield

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import theme.DiveTheme

/** The outlined text field colours of the app's forms, taken from the current theme. */
@Composable
fun textFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = DiveTheme.colors.textPrimary,
    unfocusedTextColor = DiveTheme.colors.textPrimary,
    focusedContainerColor = DiveTheme.colors.fieldBackground,
    unfocusedContainerColor = DiveTheme.colors.fieldBackground,
    cursorColor = DiveTheme.colors.accent,
    focusedBorderColor = DiveTheme.colors.action,
    unfocusedBorderColor = DiveTheme.colors.outline,
)
