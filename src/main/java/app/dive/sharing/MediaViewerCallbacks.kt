package app.dive.sharing

import android.widget.ImageView
import app.gallery.ItemBinder
import app.gallery.MediaGalleryListener
import app.photos.PhotoPageListener
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

/**
 * The click handlers are suspend functions.
 */
interface MediaViewerCallbacks : PhotoPageListener, MediaGalleryListener, ItemBinder {
    fun onPageSelected(position: Int)

    suspend fun onImageClicked(media: ImageMedia)

    suspend fun onVideoClicked(media: VideoMedia)

    fun getImageViewAt(position: Int): ImageView?

    fun onDismiss()
}
