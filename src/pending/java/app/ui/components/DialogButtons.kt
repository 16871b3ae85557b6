/*
 * Provides small composable helpers for dialogs: a themed text button and a factory for an
 * optional text slot. Both treat a null text as "render nothing".
 */
package app.ui.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.font.Theme

@Composable
fun renderTextButton(
    text: String?,
    highlighted: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // A null `text` returns early, so no button is drawn at all.
    text ?: return

    // The content colour comes from the theme's highlighted or regular text-button colour.
    val textColor = if (highlighted) {
        Theme.colors.textButton.highlighted
    } else {
        Theme.colors.textButton.regular
    }

    TextButton(
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = textColor,
            disabledContentColor = textColor.copy(alpha = 0.5f),
        ),
        onClick = { onClick() },
        content = { RenderButtonContent(text) },
    )
}

@Composable
fun rememberTextComposable(
    text: String?,
    style: TextStyle,
    modifier: Modifier,
): @Composable (() -> Unit)? {
    // A null text gives a null lambda, which fits nullable slots such as `OneLineRowBody`'s
    // leading or trailing slot.
    text ?: return null
    return { Text(text = text, modifier = modifier, style = style) }
}
