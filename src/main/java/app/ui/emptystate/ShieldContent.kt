/*
 * Builds a composable that draws the given icon at 24 dp, centred on a 48 dp circle filled with
 * the theme's tertiary colour.
 */
package app.ui.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.GdsTheme

/**
 * Returns a lambda instead of emitting UI, so the caller chooses where it is composed.
 */
fun getShieldContent(
    icon: ImageVector,
): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .background(GdsTheme.colors.tertiary, shape = CircleShape)
            .size(48.dp), contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the Box's TopStart alignment, leaving a 12 dp margin on each
        // side; a null contentDescription means accessibility services skip the icon.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = GdsTheme.colors.link,
            modifier = Modifier
                .height(24.dp)
                .width(24.dp).align(Alignment.Center)
        )
    }
}
