/*
 * Provides compact utility buttons that share subtitle typography and 16dp by 8dp padding and
 * differ only in their colors. primary uses the accent fill with onAccentText text, while
 * secondary uses the neutral surface container with standard content color. Both fade their
 * disabled colors to half alpha and pass everything to solidColorButton.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.font.Typography
import app.ui.font.Theme

/**
 * UtilityButtons component variants.
 */
object UtilityButtons {

    /**
     * Default padding for UtilityButtons.
     * Uses 16dp horizontal and 8dp vertical padding.
     */
    @Composable
    fun defaultUtilityPadding(): PaddingValues {
        // A new PaddingValues is built on each call, and both variants use it, so a change here
        // changes the padding of both.
        return PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    }

    /**
     * Primary UtilityButton - solid color button.
     */
    @Composable
    fun primary(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        val containerColor = Theme.colors.accent.fill
        val contentColor = Theme.colors.content.onAccent
        // These colors match ButtonVariants.primaryWithIcon, so the two accent buttons differ only
        // in text style and padding.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor.copy(alpha = 0.5f),
            disabledContentColor = contentColor.copy(alpha = 0.5f)
        )

        solidColorButton(
            customIcon = null,
            text = text,
            modifier = modifier,
            isEnabled = enabled,
            buttonColors = buttonColors,
            textStyle = Typography.subtitle,
            paddingValues = defaultUtilityPadding(),
            color = Theme.colors.content.onAccentText,
            onClickEvent = onClick
        )
    }

    /**
     * Secondary UtilityButton - solid color button.
     */
    @Composable
    fun secondary(
        text: String,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        onClick: () -> Unit
    ) {
        // Unlike primary, the container is the neutral surface color, and it is faded to half
        // alpha when disabled, the same as its content color.
        val baseColor: Color = Theme.colors.surface.neutral.container
        val contentColor = Theme.colors.content.standard
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = baseColor,
            contentColor = contentColor,
            disabledContainerColor = baseColor.copy(alpha = 0.5f),
            disabledContentColor = contentColor.copy(alpha = 0.5f)
        )

        // This reads the same value as contentColor, and it is the one passed to solidColorButton
        // as color.
        val textColor = Theme.colors.content.standard

        // Apart from colors, these arguments match primary, so both buttons share size and
        // typography.
        solidColorButton(
            customIcon = null,
            text = text,
            modifier = modifier,
            isEnabled = enabled,
            buttonColors = buttonColors,
            textStyle = Typography.subtitle,
            color = textColor,
            paddingValues = defaultUtilityPadding(),
            onClickEvent = onClick
        )
    }
}
