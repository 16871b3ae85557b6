/*
 * VideoMedia holds one video linked to an entity, with an optional id, date and owner, and can be
 * parcelled, serialized and compared as a list item. fromGraphQLVideo builds it from a GraphVideo,
 * and toFeedDiveMedium wraps it back into the nested Medium structure for the feed.
 * toVideoMetadata produces player metadata by matching the url to a VideoSource. The timeZone
 * property turns the stored zone text into a DateTimeZone.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import app.dive.helpers.AsVideo
import app.dive.helpers.Fragments2
import app.dive.helpers.GraphVideo
import app.dive.helpers.GraphVideoFragments
import app.dive.helpers.Medium
import app.dive.helpers.Owner
import app.dive.util3.SsoUtil
import app.gear.GcsDateTimeSerializer
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.Serializable as JavaSerializable

@Parcelize
@Serializable
data class VideoMedia internal constructor(
    val url: String,
    val title: String?,
    val desc: String?,
    val thumbnailUrl: String?,
    val id: Long? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val date: DateTime? = null,
    val timezone: String? = null,
    val associatedEntityType: MediaAssociatedEntityType? = null,
    val entityReferenceId: String? = null,
    val entityReferenceName: String? = null,
    val isOwnMedia: Boolean = false,
    val ownerName: String? = null
) : Parcelable, IDiffItem, JavaSerializable, ImageOrVideoMedia {

    /**
     * True only when both id and associatedEntityType are non-null, because identity by id is
     * ambiguous without the entity type.
     */
    private val hasIdInfo get() = id != null && associatedEntityType != null

    override fun isItemTheSameAs(item: Any): Boolean {
        if (item !is VideoMedia) {
            return false
        }

        // Prefer the media id and entity type when both sides have them; otherwise fall back to the url
        return if (this.hasIdInfo && item.hasIdInfo) {
            this.id == item.id && this.associatedEntityType == item.associatedEntityType
        } else {
            this.url == item.url
        }
    }

    override fun areContentsTheSame(item: Any): Boolean {
        // Uses the data-class equality over every constructor field, and a non-VideoMedia argument
        // casts to null, so the result is false.
        return (item as? VideoMedia) == this
    }

    val timeZone: DateTimeZone
        get() = try {
            DateTimeZone.forID(timezone)!!
        } catch (e: Exception) {
            DateTimeZone.getDefault()!!
        }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        // Returning null supplies no partial-change payload, so a changed item is rebound in full.
        return null
    }

    fun toFeedDiveMedium(): Medium {
        // A null timezone becomes the literal text "null" here.
        val timeZoneStr = timezone.toString()
        // The owner is always the currently signed-in account from SsoUtil, not ownerName or
        // isOwnMedia, and null text fields are sent as empty strings.
        return Medium(
            "Video", Fragments2(
                AsVideo(
                    "Video",
                    GraphVideoFragments(
                        GraphVideo(
                            "Video",
                            timeZoneStr,
                            date,
                            associatedEntityType,
                            entityReferenceName,
                            entityReferenceId,
                            Owner(
                                "Owner",
                                SsoUtil.getDisplayName(),
                                SsoUtil.getAccountId()
                            ),
                            id,
                            desc ?: "",
                            thumbnailUrl ?: "",
                            title ?: "",
                            url
                        )
                    )
                )
            )
        )
    }

    fun toVideoMetadata(): VideoMetadata {
        // Throws if no VideoSource matches the url, and htmlCode and videoUrl are left null.
        val videoSource = VideoSource.findSourceByUrl(url)!!
        return VideoMetadata(
            videoSource = videoSource,
            url = url,
            htmlCode = null,
            title = title ?: "",
            description = desc,
            thumbnailUrl = thumbnailUrl ?: "",
            videoUrl = null
        )
    }

    companion object {

        /**
         * isOwnMedia is true only when an owner is present and its playerProfileId equals the
         * current account id, and a missing owner also leaves ownerName null.
         */
        fun fromGraphQLVideo(video: GraphVideo): VideoMedia {
            return VideoMedia(
                url = video.url,
                title = video.title,
                desc = video.desc,
                thumbnailUrl = video.thumbnailUrl,
                id = video.mediaId,
                date = video.eventDate,
                timezone = video.timezone,
                associatedEntityType = video.associatedEntityType,
                entityReferenceId = video.entityReferenceId,
                entityReferenceName = video.associatedEntityName,
                isOwnMedia = video.owner?.let { SsoUtil.getAccountId() == it.playerProfileId } ?: false,
                ownerName = video.owner?.profileName
            )
        }
    }
}
