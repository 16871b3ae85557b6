/*
 * Draws one menu item icon, taking its content description and enabled state from style and
 * dimming the tint when disabled.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import app.ui.font.Theme

@Composable
fun IconContent(style: TitleBarMenuItem, icon1: ImageVector?, iconResId: Int)
    {

        // Disabled items are drawn with a half-transparent tint.
        val tint = if (style.enabled) Theme.colors.content.primary else Theme.colors.content.primary.copy(alpha = 0.5f)

        // A non-null vector wins; iconResId is read only when icon1 is null, so it must then name
        // a valid drawable resource.
        if (icon1 != null) {
            Icon(imageVector = icon1, contentDescription = style.contentDescription, tint = tint)
        } else {
            Icon(painter = painterResource(iconResId), contentDescription = style.contentDescription, tint = tint)
        }
    }
