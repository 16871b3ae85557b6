/*
 * Renders a paged gallery of activity images and a video thumbnail tile, loading pictures with
 * Coil. GalleryCarouselView owns the pager state and hands each page to CarouselImageView through
 * CarouselView, mapping a page click back to the item and its index. It also watches a
 * caller-owned MutableState for page-jump requests and clears it once handled. CarouselImageView
 * loads the medium feed version of an image, reports expiry through a callback, and dims and
 * disables reported items. VideoImageView loads a thumbnail and picks an overlay icon from how
 * that load ended.
 */
package app.carousel2

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter
import androidx.core.content.ContextCompat
import app.ui.compose.conditional
import app.ui.font.Typography
import theme.GdsTheme
import coil3.SingletonImageLoader
import coil3.network.HttpException
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.Image as ActivityImage
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import kotlinx.coroutines.launch

@Composable
fun CarouselImageView(
    modifier: Modifier,
    item: ImageMedia,
    onImageExpired: (ImageMedia) -> Unit,
    onItemSelected: () -> Unit,
) {
    val context = LocalContext.current
    // The result is nullable; when it is null no expiry check runs and the request below is built
    // with a null URL and a null memory cache key.
    val image: ActivityImage? = item.getImage(ImageVersion.MediumFeed)
    image?.let {
        if (it.isExpired) {
            // This runs in an effect, so the callback fires once while the image stays expired.
            // The effect is keyed to this image's key and expiry time.
            LaunchedEffect(it.key, image.expiresAt) { onImageExpired(item) }
        }
    }

    // A reported item is drawn at 40% opacity, gets no click handler and shows the
    // policy-violation text centred over it; an unreported item is fully opaque and clickable.
    val isReported = item.isReported
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The memory cache is keyed by the image key rather than the URL, so a refreshed URL for
        // the same key can still hit the cached bitmap.
        AsyncImage(
            model =
                ImageRequest.Builder(context)
                    .data(image?.url)
                    .apply { memoryCacheKey(image?.key) }
                    .build(),
            imageLoader = SingletonImageLoader.get(context),
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxSize()
                    .alpha(if (isReported) 0.4f else 1f)
                    .conditional(!isReported) { clickable { onItemSelected() } },
            placeholder = painterResource(id = R.drawable.ic_photo_error_24px),
            contentScale = ContentScale.Crop,
        )
        if (isReported) {
            Text(
                text = stringResource(id = R.string.upload_policy_violation),
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(16.dp),
                style = GdsTheme.textStyle(Typography.body1),
            )
        }
    }
}

@Composable
fun GalleryCarouselView(
    galleryMedia: List<ImageMedia>,
    scrollTrigger: MutableState<Int?>,
    onImageExpired: (ImageMedia) -> Unit,
    onItemSelected: (ImageMedia, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count is read through a lambda, so the pager's size follows the current length of
    // galleryMedia.
    val pagerState = rememberPagerState(pageCount = { galleryMedia.size })
    val coroutineScope = rememberCoroutineScope()

    // Handle external scroll requests
    LaunchedEffect(scrollTrigger.value) {
        // Example: with the value 3 and the current page 1, the pager jumps to page 3 and the
        // value is reset to null; that reset rekeys the effect, which then sees null and does
        // nothing. Resetting also lets a later request for the same index register as a change.
        scrollTrigger.value?.let { pageToScroll ->
            if (pagerState.currentPage != pageToScroll) {
                // scrollToPage jumps straight to the page without animating.
                coroutineScope.launch { pagerState.scrollToPage(pageToScroll) }
            }
            scrollTrigger.value = null
        }
    }

    // The item view ignores its first and third arguments and reads the item from galleryMedia by
    // index, so a selection reports both that item and its position.
    CarouselView(
        items = galleryMedia,
        modifier = modifier.background(GdsTheme.colors.background),
        pagerState = pagerState,
        itemView = { _, index, _ ->
            CarouselImageView(
                modifier = Modifier,
                item = galleryMedia[index],
                onImageExpired = { onImageExpired(it) },
                onItemSelected = { onItemSelected(galleryMedia[index], index) },
            )
        },
    )
}

@Composable
fun VideoImageView(
    modifier: Modifier,
    item: VideoMedia,
    onItemSelected: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The URL is remembered per item and set again in the effect, so a new item replaces the
        // stored URL and the load below restarts.
        var lastFetch by remember(item) { mutableStateOf(item.thumbnailUrl) }
        LaunchedEffect(item) { lastFetch = item.thumbnailUrl }
        val context = LocalContext.current
        // The same process-wide loader is used as in the image pages, so both share its caches.
        val imageLoader = SingletonImageLoader.get(context)
        // Solid colour painter shown while the thumbnail loads
        val imagePainter =
            rememberAsyncImagePainter(
                model = ColorDrawable(ContextCompat.getColor(context, R.color.background)),
                contentScale = ContentScale.Fit,
                filterQuality = DrawScope.DefaultFilterQuality,
            )
        // The load state is keyed to the URL, so switching to a new URL clears it to null and
        // hides the overlay until the new load succeeds or fails.
        var imageState by remember(lastFetch) { mutableStateOf<AsyncImagePainter.State?>(null) }
        // Unlike gallery images, a video tile is always clickable; it has no reported state.
        AsyncImage(
            model = lastFetch,
            imageLoader = imageLoader,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clickable { onItemSelected() },
            placeholder = imagePainter,
            onSuccess = { imageState = it },
            onError = { imageState = it },
            contentScale = ContentScale.Crop,
        )
        // Example: a successful load and a non-HTTP error both show the thumbnail overlay, while
        // an HttpException shows the error outline icon; a load still running leaves the state
        // null, so no overlay is shown.
        val overlayIcon: Painter? =
            when (val state = imageState) {
                is AsyncImagePainter.State.Success ->
                    painterResource(id = R.drawable.ic_thumbnail_palceholder)
                is AsyncImagePainter.State.Error ->
                    if (state.result.throwable is HttpException) {
                        painterResource(id = R.drawable.ic_error_outline_button_outline_24px)
                    } else {
                        painterResource(id = R.drawable.ic_thumbnail_palceholder)
                    }
                else -> null
            }
        // The overlay is 36dp, centred, and lifted by the 24dp bottom padding so it sits above the
        // middle of the tile.
        if (overlayIcon != null) {
            Image(
                painter = overlayIcon,
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(bottom = 24.dp)
                        .size(36.dp)
                        .align(Alignment.Center),
            )
        }
    }
}
