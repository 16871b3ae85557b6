/*
 * Converts a GraphImage into FullScreenImageData and gives up when the image cannot become an
 * ImageMedia. Otherwise it resolves the time zone and checks whether the owner matches the
 * signed-in account.
 */
package app.dive.sharing

import app.dive.helpers.GraphImage
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import org.joda.time.DateTimeZone

object ImageDataFactory {

    /**
     * Returns a FullScreenImageData from the given GraphImage instance if possible, otherwise null.
     */
    fun fromGraphImage(graphImage: GraphImage, collectionName: String?): FullScreenImageData? {
        // A null conversion ends the whole build with null.
        val imageData = ImageMedia.fromGraphQLImage(
            graphImage,
            collectionName
        )
            ?: return null

        val owner = graphImage.owner
        val attributionName = owner?.profileName

        var zone: DateTimeZone
        // Joda's forID throws on an unrecognised zone ID, and that case falls back to the default
        // zone.
        try {
            zone = DateTimeZone.forID(graphImage.timezone)
        } catch (e: Exception) {
            zone = DateTimeZone.getDefault()
        }
        // True only when an owner is present and its profile id equals the account id from
        // SsoUtil.
        val alternateOwnerId = owner != null && owner.playerProfileId == SsoUtil.getAccountId()

        return FullScreenImageData(
            imageData,
            attributionName,
            graphImage.eventDate,
            zone,
            graphImage.associatedEntityType,
            alternateOwnerId
        )
    }
}
