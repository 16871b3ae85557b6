/*
 * Lays out a scrollable tab row, a 1dp divider and a horizontal pager, all driven by one
 * PagerState, so the selected tab, its indicator and the visible page stay in step. Each entry in
 * tabs pairs a page's content with a label string, and the pager draws the content of the entry at
 * each page index. The remembered coroutine scope and the pager state are handed to the tab items,
 * while the indicator content reads the same state.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.GdsTheme

@Composable
fun HorizontalPagerTabRow(
    tabs: List<Pair<@Composable () -> Unit, String>>,
    pagerState: PagerState?
) {
    // Without a caller-supplied state, remember one sized to the tab list
    val pagerState = pagerState ?: rememberPagerState(pageCount = { tabs.size })
    // Remembered so the same scope survives recompositions; it is only passed on to
    // HorizontalPagerTabRowItems.
    val coroutineScope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Reading currentPage here recomposes the tab row with the new selection whenever the
        // pager changes page.
        val currentPage = pagerState.currentPage
        // Zero edge spacing lines the first tab up with the start edge. The row's own bottom line
        // is empty because a 1dp divider is drawn below.
        CustomScrollableTabRow(
            selectedIndex = currentPage,
            containerColor = GdsTheme.colors.background,
            edgeSpacing = 0.dp,
            indicatorContent = { tabPositions -> HorizontalPagerTabRowIndicator(pagerState = pagerState)(tabPositions) },
            indicator = {},
            tabs = { HorizontalPagerTabRowItems(tabs, pagerState, coroutineScope)() }
        )
        HorizontalDivider(
            modifier = Modifier.height(1.dp),
            color = GdsTheme.colors.divider
        )
        // A caller-supplied state must not report more pages than tabs has entries, because each
        // page index is looked up as tabs[page].
        HorizontalPager(
            pageSpacing = 8.dp,
            state = pagerState
        ) { page -> tabs[page].first() }
    }
}
