/*
 * Loads one image for a media item at the requested version, with an optional activity id, by
 * passing the constructor values straight to Image.loadImage; fetch returns whatever that call
 * returns.
 */
package app.dive.util3

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion

class MediaImageFetcher(
    private val context: Context,
    private val media: ImageMedia,
    private val version: ImageVersion,
    private val activityId: Long?,
) {

    suspend fun fetch() =
        Image.loadImage(
            context = context,
            media = media,
            version = version,
            activityId = activityId
        )
}
