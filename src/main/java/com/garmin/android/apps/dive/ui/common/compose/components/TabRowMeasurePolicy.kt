package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

/**
 * Lays out the scrollable tab row of CustomScrollableTabRowContent: the tabs side by side (each at
 * least ScrollableTabMinWidth wide) with [edgeSpacing] before the first and after the last, the
 * [indicator] across the bottom of the row, and the [indicatorContent] over the whole row with the
 * tabs' positions. When the selected tab changes, the row scrolls so that the tab is centred as far
 * as the scroll range allows.
 */
internal class TabRowMeasurePolicy(
    private val edgeSpacing: Dp,
    private val tabs: @Composable () -> Unit,
    private val indicator: @Composable () -> Unit,
    private val scrollStateHolder: ScrollStateHolder,
    private val selectedIndex: Int,
    private val indicatorContent: @Composable (List<TabPosition>) -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult = with(scope) {
        val minTabWidth = ScrollableTabMinWidth.roundToPx()
        val padding = edgeSpacing.roundToPx()
        val tabConstraints = constraints.copy(minWidth = minTabWidth, minHeight = 0)

        val tabPlaceables = subcompose(TabSlot.Tabs, tabs).map { it.measure(tabConstraints) }
        val layoutWidth = tabPlaceables.sumOf { it.width } + padding * 2
        val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

        layout(layoutWidth, layoutHeight) {
            val tabPositions = mutableListOf<TabPosition>()
            var left = padding
            tabPlaceables.forEach { placeable ->
                placeable.placeRelative(left, 0)
                tabPositions.add(TabPosition(left.toDp().value, placeable.width.toDp().value))
                left += placeable.width
            }

            subcompose(TabSlot.Divider, indicator).forEach {
                val placeable = it.measure(constraints.copy(minWidth = layoutWidth, maxWidth = layoutWidth, minHeight = 0))
                placeable.placeRelative(0, layoutHeight - placeable.height)
            }

            subcompose(TabSlot.Indicator) { indicatorContent(tabPositions) }.forEach {
                it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
            }

            scrollToSelected(left + padding, tabPlaceables, padding)
        }
    }

    private fun scrollToSelected(totalWidth: Int, tabPlaceables: List<androidx.compose.ui.layout.Placeable>, padding: Int) {
        val selected = tabPlaceables.getOrNull(selectedIndex) ?: return
        val scrollState = scrollStateHolder.scrollState
        val tabLeft = padding + tabPlaceables.take(selectedIndex).sumOf { it.width }
        val visibleWidth = totalWidth - scrollState.maxValue
        val target = (tabLeft + selected.width / 2 - visibleWidth / 2)
            .coerceIn(0, (totalWidth - visibleWidth).coerceAtLeast(0))
        if (scrollStateHolder.pendingScrollTarget == target) return
        scrollStateHolder.pendingScrollTarget = target
        scrollStateHolder.coroutineScope.launch { ScrollAnimation(scrollStateHolder, target).run() }
    }

    private enum class TabSlot { Tabs, Divider, Indicator }
}
