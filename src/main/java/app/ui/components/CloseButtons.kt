/*
 * Draws a round close button: an outer clickable box grown to the minimum interactive size, with a
 * smaller filled circle centered inside and a close icon centered in that. The size enum picks the
 * circle's diameter. The icon is half that size, and the unbounded ripple's radius equals the
 * circle's radius, so press feedback hugs the visible circle rather than the whole touch area. The
 * circle's opacity depends on whether dark theme is active.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.font.Theme
import com.garmin.android.apps.dive.R
import theme.LocalDarkTheme

/**
 * contentDescription defaults to the localized close string; passing an interactionSource lets the
 * caller observe presses, otherwise a remembered one is used.
 */
@Composable
fun CloseIconButton(
    modifier: Modifier,
    size: CloseIconButtonSize = CloseIconButtonSize.MEDIUM,
    contentDescription: String = stringResource(R.string.close),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // For example, LARGE gives a 24 dp circle, a 12 dp icon and a 12 dp ripple radius.
    val iconSize =
        when (size) {
            CloseIconButtonSize.MEDIUM -> 20.dp
            CloseIconButtonSize.LARGE -> 24.dp
        }
    // The circle is drawn at 0.9 alpha in dark theme and at 0.8 in light theme.
    val backgroundAlpha = if (LocalDarkTheme.current) 0.9f else 0.8f
    // clickable sits before minimumInteractiveComponentSize, so the tap target is the enlarged
    // box, not just the small circle.
    Box(
        modifier =
            modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = iconSize / 2),
                    role = Role.Button,
                    onClick = onClick,
                ).minimumInteractiveComponentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The inner box sets its own Center alignment, overriding the parent's TopStart.
        Box(
            modifier =
                Modifier
                    .size(iconSize)
                    .align(Alignment.Center)
                    .background(
                        brush = SolidColor(Theme.colors.background.neutral),
                        shape = CircleShape,
                        alpha = backgroundAlpha,
                    ),
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.close_icon_button),
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize / 2).align(Alignment.Center),
                tint = Theme.colors.icon.primary,
            )
        }
    }
}
