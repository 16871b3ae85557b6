/*
 * Draws a row of page dots for a pager, sized to show at most five dots, and scrolls that row as
 * pages change. On first composition the pager jumps to initialPage, and each change of the
 * current page relaunches autoScrollEffect to move the row. Dot sizes depend on the pager's
 * current page and on two derived values read from the row's scroll state. Each dot is drawn by
 * Indicator inside a fixed slot.
 */
package app.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    itemCount: Int,
    initialPage: Int = 0,
    activeColor: Color = Color.Black,
    inactiveColor: Color = Color.LightGray,
    dotSize: Dp = 8.dp,
    selectedDotSize: Dp,
    spacing: Dp = 4.dp,
    shape: Shape = CircleShape
) {
    // Every slot uses the smallest of the three sizes, so the row width below can be computed from
    // one value.
    val dotSizeSmallest = remember(key1 = dotSize, key2 = selectedDotSize, key3 = spacing) {
        minOf(dotSize, selectedDotSize, spacing)
    }
    // At most five dots are visible at once
    val itemWidth = remember(key1 = dotSizeSmallest, itemCount) {
        // For example, with sizes 8, 10 and 4 dp and 7 items, count is 5 and the width is 4*5 +
        // 4*4 = 36 dp.
        val count = itemCount.coerceIn(0, 5)
        dotSizeSmallest * count +
                DefaultSpacing * (if (count - 1 < 0) 0 else count - 1)
    }
    val scrollState = rememberLazyListState()
    // Keyed on the current page, so each page change cancels any running scroll and starts a new
    // one.
    LaunchedEffect(key1 = pagerState.currentPage) {
        autoScrollEffect(pagerState, scrollState)
    }
    // The constant key runs this only once while the indicator stays in composition.
    LaunchedEffect(key1 = true) {
        pagerScrollEffect(pagerState, initialPage)
    }

    val currentPage =
        remember { derivedStateOf(LazyListIndexProvider(scrollState, 0)) }
    // Under StateSelector kind 0, this is currentPage's value plus 4, recomputed whenever
    // currentPage changes.
    val scrollTarget =
        remember { derivedStateOf(StateSelector(0, state = currentPage)) }

    // Scrolling by touch is off, so only autoScrollEffect moves the row.
    LazyRow(
        modifier = modifier.width(itemWidth),
        state = scrollState,
        horizontalArrangement = Arrangement.spacedBy(DefaultSpacing),
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = false,
        content = {
            for (index in 0 until itemCount) {
                item(key = index) {
                    // Dots at the edges of the visible window that have more pages beyond them
                    val animatedSize by animateDpAsState(
                        label = "",
                        targetValue = if ((index == (currentPage.value as Int) && index > 0) || (index == (scrollTarget.value as Int) && index < itemCount - 1)) {
                            spacing
                        } else if (index == pagerState.currentPage) {
                            dotSize
                        } else
                            selectedDotSize
                    )
                    // The slot stays at dotSizeSmallest while the inner box animates to
                    // animatedSize.
                    Indicator(
                        dotSize = dotSizeSmallest, indicatorSize = animatedSize,
                        color = if (pagerState.currentPage == index) activeColor else inactiveColor,
                        shape = shape
                    )
                }
            }
        }

    )
}

/**
 * Draws one dot: a box sized to dotSize holding a centered inner box of indicatorSize, filled with
 * color in shape.
 */
@Composable
private fun Indicator(
    dotSize: Dp,
    indicatorSize: Dp,
    color: Color,
    shape: Shape
) {

    Box(
        modifier = Modifier.size(dotSize),
        contentAlignment = Alignment.Center,
        content = {
            Box(
                modifier = Modifier
                    .size(indicatorSize)
                    .background(color = color, shape = shape)
            )
        }
    )
}

/**
 * Used both for the row's gaps and in the width sum, so the computed width matches the laid-out
 * gaps.
 */
val DefaultSpacing = 4.dp
