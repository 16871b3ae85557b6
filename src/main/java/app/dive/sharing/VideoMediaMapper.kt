/*
 * Builds the full-screen video model from a GraphVideo: it converts the media, takes the owner's
 * profile name, resolves the time zone and works out ownership.
 */
package app.dive.sharing

import app.dive.helpers.GraphVideo
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import org.joda.time.DateTimeZone

object VideoMediaMapper {
    @JvmStatic
    fun fromGraphVideo(graphVideo: GraphVideo): FullScreenVideoData {
        val media = VideoMedia.fromGraphQLVideo(graphVideo)
        val owner = graphVideo.owner
        val associatedName = owner?.profileName
        // An id that forID rejects falls back to the device's default zone instead of failing the
        // mapping.
        val tz: DateTimeZone = try {
            DateTimeZone.forID(graphVideo.timezone)
        } catch (e: Exception) {
            DateTimeZone.getDefault()
        }
        // A video without an owner is never counted as the user's own media.
        val isOwn = owner != null && owner.playerProfileId == SsoUtil.getAccountId()
        return FullScreenVideoData(
            videoMedia = media,
            name = associatedName,
            date = graphVideo.eventDate,
            timeZone = tz,
            associatedEntityType = graphVideo.associatedEntityType,
            isOwnMedia = isOwn
        )
    }
}
