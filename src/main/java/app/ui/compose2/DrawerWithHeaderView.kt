/*
 * Wraps DrawerWithHeaderContent in a Surface that uses the theme's surface color and has its top
 * corners clipped, giving a sheet-like drawer with a title header.
 */
@file:JvmName("DrawerWithHeaderView")

package app.ui.compose2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme2.getColors

@Composable
fun drawerWithHeader(
    title: String,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
    dismiss: () -> Unit
) {
    // Only the two top corners are rounded to 16dp, and the bottom stays square. The content class
    // is rebuilt and invoked on each recomposition.
    Surface(
        modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        color = getColors().surface,
        content = {
            DrawerWithHeaderContent(
                content = content,
                title = title,
                dismiss = dismiss,
                enabled = enabled
            )()
        }
    )
}
