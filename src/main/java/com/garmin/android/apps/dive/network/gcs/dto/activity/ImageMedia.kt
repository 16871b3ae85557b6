/*
 * Models one piece of image media with its size versions, review status, capture date and time
 * zone, and the entity it belongs to. getImage picks the stored version closest to a requested
 * size, and needsRefresh and isExpired build on it. The instance can be turned into the GraphQL
 * image node types, built back from a GraphImage, or created from a bare URL. Parcelling is
 * written by hand, and createFromParcel must read fields in the same order and with the same
 * presence flags that writeToParcel writes them.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.dive.helpers.AsImage
import app.dive.helpers.Fragments2
import app.dive.helpers.GraphImage
import app.dive.helpers.GraphImageFragments3
import app.dive.helpers.GraphMediaFragments
import app.dive.helpers.GraphNode
import app.dive.helpers.Medium
import app.dive.helpers.Owner
import app.dive.helpers.VersionedUrl
import app.dive.util3.SsoUtil
import app.dive.util3.CoroutineScopeFactory
import app.gear.GcsDateTimeSerializer
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.type.MediaAssociatedEntityType
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.UUID

/**
 * Serialized by kotlinx.serialization, with custom serializers for the review status and the date,
 * and also usable through java.io.Serializable and Parcelable.
 */
@Serializable
data class ImageMedia(
    val imageUUID: String,
    @Serializable(ReviewStatusSerializer::class)
    val reviewStatus: ReviewStatus?,
    val versions: List<Image>?,
    @Serializable(GcsDateTimeSerializer::class)
    val date: DateTime?,
    private val timezone: String?,
    val associatedEntityType: MediaAssociatedEntityType?,
    val entityReferenceName: String?,
    val entityReferenceId: String?,
    val isOwnMedia: Boolean = false,
    val ownerName: String? = null,
    // The server's id of the image; DiveDetail clears it on the gear images it sends back. Not parcelled.
    val id: Long? = null
) : Parcelable, IDiffItem, java.io.Serializable, ImageOrVideoMedia {

    /**
     * Two items count as the same list entry when their imageUUID values are equal, whatever their
     * versions or status.
     */
    override fun isItemTheSameAs(item: Any): Boolean = (item as? ImageMedia)?.imageUUID == imageUUID

    // Content is only considered unchanged while this media's image has not expired
    override fun areContentsTheSame(item: Any): Boolean = item is ImageMedia && !isExpired

    /**
     * Searches the version order given by idealMinVersion.comparableVersions. Take that order as
     * [A, B, C, D] with C requested: C is tried, then D, and only then B and A, so any size at or
     * above the request wins over a smaller one. If the requested version is missing from its own
     * list, indexOf gives -1, so every version counts as larger and the list is searched in order.
     */
    fun getImage(idealMinVersion: ImageVersion): Image? {
        return when {
            versions.isNullOrEmpty() -> null
            else -> {
                val comparableVersions = idealMinVersion.comparableVersions
                val matchingIndex = comparableVersions.indexOf(idealMinVersion)
                val largerVersions = comparableVersions.filterIndexed { i, _ -> i >= matchingIndex }
                val smallerVersions = comparableVersions.filterIndexed { i, _ -> i < matchingIndex }
                val largeImage = largerVersions.firstNotNullOfOrNull { version -> versions.firstOrNull { it.version == version } }
                // Smaller sizes are reversed so the largest one below the request is tried first.
                val smallImage = smallerVersions.reversed().firstNotNullOfOrNull { version -> versions.firstOrNull { it.version == version } }
                when {
                    //The minimum image width or higher image exists
                    largeImage != null -> largeImage
                    //If we got here, the minimum image width didn't exist, try to return a smaller image
                    smallImage != null -> smallImage
                    //If we got here, no image sizes were found
                    else -> null
                }
            }
        }
    }

    val timeZone: DateTimeZone
        get() =
            try {
                // Joda's forID throws IllegalArgumentException for an ID it does not know, and
                // that exception lands in the catch below.
                DateTimeZone.forID(timezone)
            } catch (e: Exception) {
                //If the timezone is null or it's an unrecognized ID, just use the default
                DateTimeZone.getDefault()
            }

    /**
     * Reads only the first entry of versions, and gives false when the list is null or empty.
     */
    val isExpired: Boolean
        get() = versions?.firstOrNull()?.isExpired ?: false

    /**
     * A null review status counts as not reported.
     */
    val isReported: Boolean
        get() = reviewStatus != null && !reviewStatus.shouldShowImage

    /**
     * Returns false when no version matches imageVersion. The early return exits the whole
     * function, not just the let block, when the chosen image has no url or no key. If that image
     * is reported as expired while early expiry is off, the answer is false. In every other case
     * the answer is this media's isExpired, which reads the first stored version rather than the
     * chosen one.
     */
    suspend fun needsRefresh(context: Context, imageVersion: ImageVersion): Boolean {
        return getImage(imageVersion)?.let { image ->
            val isImageExpired = image.url?.let {
                image.key?.let { signingKey -> CoroutineScopeFactory.checkImageExpired(context, it, signingKey) }
            } ?: return false
            // A missing preference counts as 0, so early expiry is on only for a positive number
            // of minutes.
            val canExpireEarly = (PreferencesUtil.getFloatPreference("expireImagesEarlyMinutes") ?: 0f) > 0
            when {
                isImageExpired && !canExpireEarly -> false
                else -> isExpired
            }
        } ?: false
    }

    /**
     * The owner is always filled from the signed-in account through SsoUtil, not from ownerName or
     * isOwnMedia.
     */
    private fun toGraphMedia(): GraphNode = AsImage(
        "Image",
        GraphImageFragments3(
            GraphImage(
                "Image",
                imageUUID,
                reviewStatus?.serializedString,
                timezone.toString(),
                date,
                null,
                null,
                null,
                Owner(
                    "Owner",
                    SsoUtil.getDisplayName(),
                    SsoUtil.getAccountId()
                ),
                versions?.map { it.toVersionedURL() }
            )
        )
    )

    /**
     * Both toReviewImage and toFeedDiveMedium wrap the same node from toGraphMedia.
     */
    fun toReviewImage() = GraphMediaFragments(toGraphMedia())

    fun toFeedDiveMedium() = Medium(
        "Image",
        Fragments2(toGraphMedia())
    )

    /**
     * Nullable fields get an int flag first, 0 for null and 1 followed by the value. Enums are
     * written by name, so createFromParcel rebuilds them with valueOf. id is not written, so a
     * parcelled copy comes back with its default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUUID)
        if(reviewStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(reviewStatus.name)
        }
        if (versions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many Image records follow.
            parcel.writeInt(versions.size)
            versions.forEach { it.writeToParcel(parcel, flags) }
        }
        // Joda DateTime is java.io.Serializable, and a null date is written as a null
        // serializable.
        parcel.writeSerializable(date)
        parcel.writeString(timezone)
        if(associatedEntityType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(associatedEntityType.name)
        }
        parcel.writeString(entityReferenceName)
        parcel.writeString(entityReferenceId)
        parcel.writeInt(if (isOwnMedia) 1 else 0)
        parcel.writeString(ownerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds media with one SmallThumbnail version that uses the given URL and a freshly
         * generated random UUID string. Every other field is null or default.
         */
        fun fromUrl(url: String): ImageMedia {
            return ImageMedia("", null, listOf(Image(null, UUID.randomUUID().toString(), url, ImageVersion.SmallThumbnail)), null, null, null, null, null)
        }

        /**
         * Gives null when the GraphImage has no versioned URLs, and gives a null reviewStatus when
         * the inappropriate-review string is absent. isOwnMedia is true only when the owner's
         * playerProfileId equals the signed-in account id.
         */
        fun fromGraphQLImage(image: GraphImage, associatedEntityNameFallback: String?): ImageMedia? {
            val reviewStatus = image.inappropriateReviewStatus?.let { ReviewStatus.fromSerializedString(it) }
            val versions = image.versionedUrls?.map { Image.fromGraphQLUrl(it as VersionedUrl) }
            return versions?.let {
                ImageMedia(
                    image.imageUUID.toString(),
                    reviewStatus,
                    it,
                    image.eventDate,
                    image.timezone,
                    image.associatedEntityType,
                    image.associatedEntityName ?: associatedEntityNameFallback,
                    image.entityReferenceId,
                    image.owner?.let { owner -> owner.playerProfileId == SsoUtil.getAccountId() } ?: false,
                    image.owner?.profileName
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageMedia> {
            override fun createFromParcel(parcel: Parcel): ImageMedia {
                val imageUUID = parcel.readString()!!
                // valueOf throws IllegalArgumentException if the parcelled name matches no
                // ReviewStatus constant.
                val reviewStatus = when(parcel.readInt()) {
                    0 -> null
                    else -> ReviewStatus.valueOf(parcel.readString()!!)
                }
                val versions = when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        // The list is sized up front, and each Image is read in the order
                        // writeToParcel wrote it.
                        ArrayList<Image>(size).apply {
                            repeat(size) { add(Image.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                }

                val date = parcel.readSerializable() as DateTime?
                val timezone = parcel.readString()
                val associatedEntityType = when(parcel.readInt()) {
                    0 -> null
                    else -> MediaAssociatedEntityType.valueOf(parcel.readString()!!)
                }
                val entityReferenceName = parcel.readString()
                val entityReferenceId = parcel.readString()
                // Kotlin evaluates arguments left to right, so the final readInt and readString
                // run in the same order that isOwnMedia and ownerName were written.
                return ImageMedia(
                    imageUUID,
                    reviewStatus,
                    versions,
                    date,
                    timezone,
                    associatedEntityType,
                    entityReferenceName,
                    entityReferenceId,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            // Required by Parcelable.Creator; the array comes back filled with nulls.
            override fun newArray(size: Int): Array<ImageMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
