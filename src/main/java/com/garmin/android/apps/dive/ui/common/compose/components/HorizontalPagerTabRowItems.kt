/*
 * Renders one clickable title per tab and styles each by whether its index matches the pager's
 * current page. Clicking a title launches a coroutine in the supplied scope that animates the
 * pager to that index through ScrollToPageEffect. No row container is created here, so the Text
 * items land in the caller's layout.
 */
package com.garmin.android.apps.dive.ui.common.compose.components

import theme.GdsTheme
import typography.AppTypography
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HorizontalPagerTabRowItems(val tabs: List<Pair<*, String>>, val pagerState: PagerState, val onTabClick: CoroutineScope) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The first element of each pair is ignored, and an empty list emits nothing.
        tabs.forEachIndexed { index, (_, title) ->
            val isSelected = pagerState.currentPage == index
            val fontWeight = if (isSelected) {
                FontWeight.SemiBold
            } else {
                FontWeight.Normal
            }
            val color = if (isSelected) {
                GdsTheme.colors.selectedTabText
            } else {
                GdsTheme.colors.unselectedTabText
            }
            val baseStyle = AppTypography.subhead2
            // Only color and weight change, and everything else comes from subhead2. For example,
            // with currentPage 2 the third tab is SemiBold in selectedTabText and the others are
            // Normal.
            val style: TextStyle = baseStyle.copy(color = color, fontWeight = fontWeight)
            // The click lambda is remembered against scope, pager state and index, so it is
            // rebuilt only when one of them changes. clickable comes before padding, so the 16dp
            // and 12dp padding is part of the touch area.
            Text(
                text = title,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onTabClick, pagerState, index) {
                            { onTabClick.launch { ScrollToPageEffect(pagerState, index) } }
                        }
                    )
                    .wrapContentWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
                style = style
            )
        }
    }
}
