/*
 * Lays out one clickable chip per list element in a FlowRow that wraps chips onto new lines. A
 * click passes both the whole list and the clicked element to onSelectionChanged.
 */
package app.chipgroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.dive.helpers.ActionDispatcher
import app.ui.components.ChipComponents
import app.ui.font.Theme
import app.ui.lambda.SwitchLambda
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ChipGridGroup(
    chipList: ImmutableList<*>,
    modifier: Modifier,
    state: ActionDispatcher = ActionDispatcher(6),
    onSelectionChanged: SwitchLambda
) {
    // Large font scales get extra spacing between the rows of chips
    val verticalArrangement = if (LocalDensity.current.fontScale >= 1.5f)
        // Below a font scale of 1.5, rows are packed at the top with no added gap.
        Arrangement.spacedBy(Theme.spacing.rowSpacing) else Arrangement.Top

    FlowRow(
        modifier = modifier,
        verticalArrangement = verticalArrangement
    ) {
        // Each chip gets 8dp end padding to separate it from the next chip.
        chipList.forEach { label ->
            ChipComponents.Chip(
                modifier = Modifier.padding(end = 8.dp),
                text = label,
                style = 0L,
                onClick = { onSelectionChanged(chipList, label) }
            )
        }
    }
}
