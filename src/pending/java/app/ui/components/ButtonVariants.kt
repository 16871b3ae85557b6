package app.ui.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import theme.AppTheme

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
        // Same colors as UtilityButtons.primary, including the 0.5 disabled alpha.
        val containerColor = AppTheme.colors.accent.fill
        val contentColor = AppTheme.colors.content.onAccent
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
            disabledContainerColor = containerColor.copy(alpha = 0.5f),
            disabledContentColor = contentColor.copy(alpha = 0.5f)
        )

        // No textStyle or buttonPadding is given, so SolidColorButton's own defaults apply, unlike
        // the utility variants.
        SolidColorButton(
            text = text,
            modifier = modifier,
            enabled = enabled,
            colors = buttonColors,
            textColor = AppTheme.colors.content.onAccentText,
            onClick = onClick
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
        val textColor = AppTheme.colors.content.action

        // Only a text color is supplied; no container colors are built for this variant.
        TextColorButton(
            text = text,
            modifier = modifier,
            enabled = enabled,
            textColor = textColor,
            onClick = onClick
        )
    }
}
