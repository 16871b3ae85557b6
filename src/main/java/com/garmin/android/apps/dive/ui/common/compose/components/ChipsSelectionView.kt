/*
 * Lays out one pill-shaped outlined button per label in a row that wraps onto new lines, with 4 dp
 * gaps between buttons in both directions. Each button is styled by whether its index is in the
 * highlighted list or the selected set. Highlighting outranks selection in every style choice, and
 * a highlighted chip is disabled. The enabled parameter does not disable any button; it only goes
 * to ToggleSelectionAction, which builds each click handler from the selection state, the index
 * and the callback.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import theme.AppTheme
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * FlowRow needs the experimental layout opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipsSelectionView(
    selections: List<String>,
    selectedIndexes: Set<Int>,
    highlightedIndexes: List<Int>,
    enabled: Boolean = false,
    didMakeSelection: (Set<Int>) -> Unit
) {
    FlowRow(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        selections.forEachIndexed { index, selection ->
            val isSelected = selectedIndexes.contains(index)
            // A selected chip is described by its label combined with the localized "selected"
            // word. The plain selection is still passed to the content separately, as its text.
            val labelText = if (isSelected) {
                stringResource(R.string.item_is_selected, selection, stringResource(R.string.selected))
            } else {
                selection
            }

            val isHighlighted = highlightedIndexes.contains(index)
            val colors = AppTheme.colors

            // Highlight is checked before selection here and in the two style choices below, so an
            // index in both lists styles as highlighted. For example, index 3 highlighted and
            // selected gets primary, selected only gets secondary, and neither gets surface.
            val containerColor = when {
                isHighlighted -> colors.primary
                isSelected -> colors.secondary
                else -> colors.surface
            }

            val labelColor = when {
                isHighlighted -> colors.primary
                isSelected -> colors.secondary
                else -> colors.outline
            }

            val labelTheme = if (isHighlighted) {
                ThemeTextStyles.actionColor(AppTypography.body)
            } else if (isSelected) {
                ThemeTextStyles.textOnColor(AppTypography.body)
            } else {
                ThemeTextStyles.defaultColor(AppTypography.body)
            }

            // Highlighted chips have no border; other chips get a 1 dp stroke, secondary when
            // selected and outline otherwise.
            val border = if (isHighlighted) null else {
                BorderStroke(1.dp, if (isSelected) colors.secondary else colors.outline)
            }

            OutlinedButton(
                onClick = remember(selectedIndexes, isSelected, enabled, index, didMakeSelection) {
                    ToggleSelectionAction(selectedIndexes, isSelected, enabled, index, didMakeSelection)
                },
                modifier = Modifier,
                enabled = !isHighlighted,
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = containerColor,
                    contentColor = labelColor
                ),
                border = border,
                content = { chipsSelectionItemContent(labelText, selection, labelTheme)(this) }
            )
        }
    }
}
