/*
 * Wraps an ImageMedia as a MediaItem2 for full-screen display. The caller supplies the name, date,
 * zone, entity type and ownership, and the media supplies the rest.
 */
package app.dive.sharing

import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Holds the data necessary to display an image in full screen.
 */
data class FullScreenImageData(
    var imageMedia: ImageMedia,
    override val name: String?,
    override val date: DateTime?,
    override val timeZone: DateTimeZone?,
    override val associatedEntityType: MediaAssociatedEntityType?,
    override val isOwnMedia: Boolean
) : MediaItem2 {

    override val description: String?
        get() = imageMedia.entityReferenceName

    /**
     * Counts as shared only when the media has at least one version, so a null or empty list gives
     * false.
     */
    override val isShared: Boolean
        get() = !imageMedia.versions.isNullOrEmpty()

    override val url: String
        get() = imageMedia.entityReferenceId.orEmpty()
}
