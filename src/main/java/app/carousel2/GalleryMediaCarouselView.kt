package app.carousel2

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia
import kotlinx.coroutines.launch

/**
 * The carousel that CarouselViewHostFragment shows: images and videos, paged by [CarouselView].
 * A page set in [scrollTrigger] is scrolled to and the request cleared; each page the pager settles
 * on goes to [onPageSelected], and a tap on an item goes to [onItemSelected] with its index.
 */
@Composable
fun GalleryCarouselView(
    media: List<ImageOrVideoMedia>,
    scrollTrigger: MutableState<Int?>,
    onPageSelected: (Int) -> Unit,
    onItemSelected: (ImageOrVideoMedia, Int) -> Unit,
    modifier: Modifier?,
) {
    // The page count is read through a lambda, so the pager follows changes in the list size.
    val pagerState = rememberPagerState(pageCount = { media.size })
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(scrollTrigger.value) {
        scrollTrigger.value?.let { pageToScroll ->
            if (pagerState.currentPage != pageToScroll) {
                coroutineScope.launch { pagerState.scrollToPage(pageToScroll) }
            }
            scrollTrigger.value = null
        }
    }

    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { onPageSelected(it) }
    }

    CarouselView(
        items = media,
        modifier = modifier ?: Modifier,
        pagerState = pagerState,
        // An expired image keeps showing what the loader holds; the host has no refresh for it.
        itemView = GalleryItemContent({}, onItemSelected),
    )
}
