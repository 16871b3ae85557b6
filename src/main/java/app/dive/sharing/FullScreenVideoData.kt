/*
 * Wraps a VideoMedia as a MediaItem2 for full-screen display. The caller supplies the display
 * fields, and the media supplies the description and URL.
 */
package app.dive.sharing

import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class FullScreenVideoData(
    val videoMedia: VideoMedia,
    override val name: String?,
    override val date: DateTime?,
    override val timeZone: DateTimeZone?,
    override val associatedEntityType: MediaAssociatedEntityType?,
    override val isOwnMedia: Boolean,
) : MediaItem2 {

    override val description: String?
        get() = videoMedia.entityReferenceName

    /**
     * Unlike images, a video is always reported as shared, whatever its versions are.
     */
    override val isShared: Boolean
        get() = true

    override val url: String
        get() = videoMedia.entityReferenceId.orEmpty()
}
