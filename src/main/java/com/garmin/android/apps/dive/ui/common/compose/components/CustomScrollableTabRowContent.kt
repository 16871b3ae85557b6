/*
 * Lays out a horizontally scrollable row of tabs with an indicator, centred when narrower than the
 * available width. The scroll state and a ScrollStateHolder built from it go, with the tab,
 * indicator and selection inputs, into TabRowMeasurePolicy, which drives a SubcomposeLayout.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Dp

@Composable
fun CustomScrollableTabRowContent(
    edgeSpacing: Dp,
    tabs: @Composable () -> Unit,
    indicator: @Composable () -> Unit,
    indicatorContent: @Composable (List<TabPosition>) -> Unit,
    selectedIndex: Int
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the scroll state and coroutine scope, so the same holder survives recomposition and
    // is rebuilt only if either changes.
    val scrollAnimation =
        remember(scrollState, coroutineScope) {
            ScrollStateHolder(scrollState, coroutineScope)
        }

    // fillMaxWidth followed by wrapContentSize(Center) centres a row narrower than the space;
    // horizontalScroll lets a wider row scroll instead.
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize(Alignment.Center)
        .horizontalScroll(
            state = scrollState,
            reverseScrolling = false
        )
        .selectableGroup()
        .clipToBounds()

    // Measures the tabs, the indicator and the indicator content in separate subcompositions
    val measurePolicy =
        remember(edgeSpacing, tabs, indicator, indicatorContent, scrollAnimation, selectedIndex) {
            TabRowMeasurePolicy(edgeSpacing, tabs, indicator, scrollAnimation, selectedIndex, indicatorContent)
        }

    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
