/*
 * Lays out a media carousel: a horizontal pager whose pages the caller draws through itemView, a
 * fading page-number overlay on top of the pager and a row of dots below it. The caller owns the
 * PagerState, which drives the pager, the overlay and the dots together. The overlay's visibility
 * comes from a local flag. The flag is raised during composition while a scroll runs and handed to
 * resetStateAfterDelay once the pager is idle.
 */
package app.carousel2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.HorizontalPagerIndicator
import app.ui.compose.FocusablePagerModifier
import app.ui.font.Theme
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia
import theme.GdsTheme

@Composable
internal fun CarouselView(
    items: List<ImageOrVideoMedia>,
    modifier: Modifier,
    pagerState: PagerState,
    spacing: Dp = 16.dp,
    itemView: @Composable (ImageOrVideoMedia, Int, Modifier) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // True while the page overlay should be shown; set on scroll, reset once the pager settles.
        val scrolling = remember { mutableStateOf(false) }
        // Because the effect sits inside this branch, starting a scroll removes it from
        // composition and cancels any pending reset. Each time scrolling stops it is launched
        // afresh, and a page change while idle restarts it.
        if (pagerState.isScrollInProgress.not()) {
            LaunchedEffect(pagerState.currentPage) {
                resetStateAfterDelay(scrolling)
            }
        } else {
            // This write happens during composition, but it only ever sets true. Repeated writes
            // of the same value within one scroll change nothing.
            scrolling.value = true
        }

        // MediaBox
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // A single item fills the full width. With two or more, the page size comes from
            // CarouselOffsetPageSize with the given spacing.
            val pageSize: PageSize =
                if (items.size == 1) {
                    PageSize.Fill
                } else {
                    CarouselOffsetPageSize(spacing)
                }

            // pageContent indexes items by page, so the pager state's page count must not exceed
            // items.size. beyondViewportPageCount = 1 keeps one extra page composed beyond the
            // visible ones. Each itemView call receives the bare Modifier.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .composed { FocusablePagerModifier(pagerState).apply(this) },
                pageSize = pageSize,
                pageContent = { page -> itemView(items[page], page, Modifier) },
                beyondViewportPageCount = 1,
                pageSpacing = 2.dp,
                verticalAlignment = Alignment.Top,
                snapPosition = SnapPosition.Center,
            )

            // With zero or one item, neither the overlay nor the dots below are drawn.
            if (items.size > 1) {
                PageIndicatorOverlay(
                    visible = scrolling.value,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 32.dp,
                            bottom = 8.dp
                        ),
                    pagerState = pagerState
                )
            }
        }

        if (items.size > 1) {
            // The dot count is taken from items.size, not from the pager state, so the two must
            // agree.
            HorizontalPagerIndicator(
                pagerState,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(8.dp),
                itemCount = items.size,
                activeColor = GdsTheme.colors.tabIndicator,
                inactiveColor = GdsTheme.colors.outline,
                selectedDotSize = 8.dp
            )
        }
    }
}

/**
 * The page number over the pager, fading in while [visible]. It stands outside the column's
 * scope, so the plain AnimatedVisibility is the one called.
 */
@Composable
private fun PageIndicatorOverlay(visible: Boolean, modifier: Modifier, pagerState: PagerState) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        PageIndicator(pagerState)
    }
}
