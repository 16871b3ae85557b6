/*
 * Provides themed button composables that take their colors from Theme and hand the drawing to
 * solidColorButton or textColorButton. primaryWithIcon builds accent colors with a faded disabled
 * state and leaves typography and padding to solidColorButton. tertiary passes only an action text
 * color.
 */
package app.ui.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.font.Theme

/**
 * Button component variants.
 */
object ButtonVariants {

    /**
     * Primary solid color button. The [icon] is not rendered.
     */
    @Composable
    fun primaryWithIcon(
        icon: ImageVector?,
        text: String,
        modifier: Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val containerColor = Theme.colors.accent.fill
        // This contentColor (onAccent) is separate from the onAccentText value passed as color
        // further down, and both reach solidColorButton.
        val contentColor = Theme.colors.content.onAccent
        // Disabled colors reuse the enabled ones at alpha 0.5f, so a disabled button keeps the
        // accent hue but fades, instead of using Material's own disabled palette.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor.copy(alpha = 0.5f),
            disabledContentColor = contentColor.copy(alpha = 0.5f)
        )

        // No textStyle or paddingValues is given, so solidColorButton's own defaults apply, unlike
        // the utility variants.
        solidColorButton(
            customIcon = null,
            text = text,
            modifier = modifier,
            isEnabled = enabled,
            buttonColors = buttonColors,
            color = Theme.colors.content.onAccentText,
            onClickEvent = onClick
        )
    }

    /**
     * Tertiary button (text-only, colored text).
     */
    @Composable
    fun tertiary(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val textColor = Theme.colors.content.action

        // Unlike primaryWithIcon, no buttonColors, textStyle or padding are passed here, only a
        // text color.
        textColorButton(
            text = text,
            modifier = modifier,
            isEnabled = enabled,
            color = textColor,
            onClickEvent = onClick
        )
    }
}
