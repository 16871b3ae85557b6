package app.carousel2

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia

/**
 * Callbacks for carousel media. The load methods suspend until the item is dispatched.
 */
interface MediaCallbacks {
    suspend fun loadImage(media: ImageMedia)

    suspend fun loadVideo(media: VideoMedia)

    fun removeImage(image: ImageMedia)
}
