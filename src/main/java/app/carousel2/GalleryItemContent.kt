/*
 * Builds the renderer that CarouselView takes as itemView, choosing by media type. Images go to
 * CarouselImageView with the itemContent callback, and videos go to VideoImageView.
 */
package app.carousel2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

internal fun GalleryItemContent(
    itemContent: (ImageMedia) -> Unit,
    onClick: (ImageOrVideoMedia, Int) -> Unit
): @Composable (ImageOrVideoMedia, Int, Modifier) -> Unit = { item, page, itemModifier ->
    when (item) {
        is ImageMedia -> {
            // The click lambda captures both the item and its page index, so onClick knows which
            // page was tapped.
            CarouselImageView(itemModifier, item, itemContent, { onClick(item, page) })
        }
        is VideoMedia -> {
            VideoImageView(itemModifier, item, { onClick(item, page) })
        }
    }
}
