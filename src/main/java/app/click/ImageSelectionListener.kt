package app.click

import android.view.View
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

/**
 * The screen behind a media grid ([HolderOwner]): it hears taps on the tiles and the grid's paging
 * and upload requests. A screen without uploads or paging keeps the empty defaults.
 */
interface ImageSelectionListener {
    /**
     * A tap on the tile at [position]. [url] identifies the media (an image's UUID); [isAdd] marks
     * the tile of a local upload, which has no url.
     */
    fun onImageClicked(position: Int, view: View, url: String, isAdd: Boolean)

    fun onLoadMore() {}

    fun onCancel() {}

    suspend fun addImage(media: ImageMedia) {}

    suspend fun addVideo(videoMedia: VideoMedia) {}
}
