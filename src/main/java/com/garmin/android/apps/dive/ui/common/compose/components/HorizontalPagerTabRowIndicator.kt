/*
 * Draws the tab row's selection indicator under the tab matching the pager's current page, in the
 * theme tab indicator color.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import theme.GdsTheme
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HorizontalPagerTabRowIndicator(val pagerState: PagerState) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // tabPositions must hold an entry at currentPage, because a shorter list throws
        // IndexOutOfBoundsException.
        TabRowIndicatorDefaults.Indicator(
            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
            color = GdsTheme.colors.tabIndicator
        )
    }
}
