/*
 * Wraps a ChipData as a composable lambda that draws the chip's icon, if it has one. The icon uses
 * the chip text as its content description, 12dp of start padding, and the theme's icon size. It
 * draws nothing when icon is null.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.font.Theme
import app.ui.font.iconSize

internal class ChipIconContent(private val chipData: ChipData) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        chipData.icon?.let { icon ->
            Icon(
                modifier = Modifier.padding(start = 12.dp).size(Theme.dimens.iconSize),
                imageVector = icon,
                contentDescription = chipData.text
            )
        }
    }
}
