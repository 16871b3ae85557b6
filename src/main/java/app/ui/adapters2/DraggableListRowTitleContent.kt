/*
 * Draws a reply row's title: the reply's displayTitle in body1 with the theme's default color,
 * padded 16dp above and below.
 */
package app.ui.adapters2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.font.Typography
import theme2.ThemeTextStyles

/**
 * The model is fixed at construction, and DraggableListRowContent creates a new instance on each
 * recomposition.
 */
class DraggableListRowTitleContent(
    private val model: DraggableListRowModel
) {

    @Composable
    operator fun invoke() {
        Text(
            text = model.reply.displayTitle,
            style = ThemeTextStyles.defaultColor(Typography.body1),
            modifier = Modifier.padding(vertical = 16.dp)
        )
    }

}
