/*
 * Holds one badge record decoded from server JSON through kotlinx.serialization, with custom
 * serializers that turn raw ids into the BadgeCategory, BadgeType and BadgeAssocType enums and
 * date values into Joda DateTime. It also implements Parcelable by hand. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * any added, removed or reordered field must change both sides together. The remaining members
 * turn the record into display text: translated title and description through a BadgeTranslator,
 * the associated activity name, earned and repeat flags, and a formatted points label.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.BadgeTranslationManager.BadgePart
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.gear.GcDateTimeSerializer
import app.background.BadgeTranslator
import java.text.NumberFormat
import kotlinx.parcelize.parcelableCreator

/**
 * Every property defaults to null, so a JSON object that lacks any key still decodes.
 * userDisplayName is read from and written to the JSON key "displayName".
 */
@Serializable
data class DetailedBadgeDTO(
        val badgeId: Int? = null,
        val badgeKey: String? = null,
        val badgeName: String? = null,
        val badgeUuid: String? = null,
        @Serializable(with = BadgeCategorySerializer::class)
        val badgeCategoryId: BadgeCategory? = null,
        val badgeDifficultyId: Int? = null,
        // 1 point or >1 points suffix added on client
        val badgePoints: Int? = null,
        @Serializable(with = BadgeTypeListSerializer::class)
        val badgeTypeIds: List<BadgeType>? = null,
        val badgeSeriesId: Int? = null,
        @Serializable(with = GcDateTimeSerializer::class)
        val badgeStartDate: DateTime? = null,
        @Serializable(with = GcDateTimeSerializer::class)
        val badgeEndDate: DateTime? = null,
        val userProfileId: Int? = null,
        val fullName: String? = null,
        @SerialName("displayName")
        val userDisplayName: String? = null,
        @Serializable(with = GcDateTimeSerializer::class)
        val badgeEarnedDate: DateTime? = null,
        val badgeEarnedNumber: Int? = null,
        val multiplier: Int? = null,
        val badgeLimitCount: Int? = null,
        val badgeIsViewed: Boolean? = null,
        val badgeProgressValue: Double? = null,
        val badgeTargetValue: Double? = null,
        val badgeUnitId: Int? = null,
        @Serializable(with = BadgeAssocTypeSerializer::class)
        val badgeAssocTypeId: BadgeAssocType? = null,
        val badgeAssocDataId: String? = null,
        val badgeAssocDataName: String? = null,
        val earnedByMe: Boolean? = null,
        val currentPlayerType: Int? = null,
        val userJoined: Boolean? = null,
        val badgeChallengeStatusId: Int? = null,
        @Serializable(with = GcDateTimeSerializer::class)
        val createDate: DateTime? = null,
        val relatedBadges: List<ThinBadgeDTO>? = null
) : Parcelable {

    // Prefers the translator's title for badgeKey, then falls back to the server's badgeName, then
    // to an empty string, so the result is never null.
    fun getTranslatedName(provider: BadgeTranslator): String =
            provider.translate(
                    badgeKey,
                    BadgePart.Title
            ) ?: badgeName.orEmpty()

    // Unlike getTranslatedName, there is no fallback here, so this returns null whenever the
    // translator has no description.
    fun getTranslatedDescription(provider: BadgeTranslator): String? =
            provider.translate(
                    badgeKey,
                    BadgePart.Description
            )

    fun associatedActivityName(context: Context): String {

        // Only the Activities association produces text. It uses the server's badgeAssocDataName
        // when present and otherwise the localized default string. Any other association type,
        // including null, yields an empty string.
        return when (badgeAssocTypeId) {
            BadgeAssocType.Activities -> {
                badgeAssocDataName ?: context.getString(R.string.badge_assoc_data_activities_default)
            }
            else -> ""
        }
    }

    // A missing count counts as 0, so null or 1 gives false and 2 or more gives true.
    val showTimesEarned: Boolean
        get() = (badgeEarnedNumber ?: 0) > 1

    // Same rule as showTimesEarned, applied to badgeLimitCount: a limit of 1 or a missing limit
    // marks a one-time badge.
    val repeatable: Boolean
        get() = (badgeLimitCount ?: 0) > 1

    // Zero means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag, 0 for null or 1 followed by the value.
        // The reader checks the flag before reading the value, so a null Int takes one int slot
        // and a present one takes two.
        if (badgeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeId)
        }
        // Strings are written without a flag because Parcel.writeString accepts null and
        // readString returns it.
        dest.writeString(badgeKey)
        dest.writeString(badgeName)
        dest.writeString(badgeUuid)
        if (badgeCategoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Enums travel by constant name, and the reader rebuilds them with valueOf, so the
            // written name must match a constant of the same enum.
            dest.writeString(badgeCategoryId.name)
        }
        if (badgeDifficultyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeDifficultyId)
        }
        if (badgePoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgePoints)
        }
        if (badgeTypeIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The list is written as the flag, then its size, then each name. For example, a
            // two-element list becomes 1, 2, name, name, and an empty list becomes 1, 0.
            dest.writeInt(badgeTypeIds.size)
            for (i in badgeTypeIds.indices) {
                dest.writeString(badgeTypeIds[i].name)
            }
        }
        if (badgeSeriesId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeSeriesId)
        }
        // DateTime values go through writeSerializable with no separate flag. The reader casts
        // readSerializable's result back to DateTime?.
        dest.writeSerializable(badgeStartDate)
        dest.writeSerializable(badgeEndDate)
        if (userProfileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(userProfileId)
        }
        dest.writeString(fullName)
        dest.writeString(userDisplayName)
        dest.writeSerializable(badgeEarnedDate)
        if (badgeEarnedNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeEarnedNumber)
        }
        if (multiplier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multiplier)
        }
        if (badgeLimitCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeLimitCount)
        }
        if (badgeIsViewed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are written as the flag followed by 1 or 0. The reader treats any non-zero
            // value as true.
            dest.writeInt(if (badgeIsViewed) 1 else 0)
        }
        if (badgeProgressValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Doubles use the same flag scheme, but the value is written with writeDouble and read
            // with readDouble.
            dest.writeDouble(badgeProgressValue)
        }
        if (badgeTargetValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(badgeTargetValue)
        }
        if (badgeUnitId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeUnitId)
        }
        if (badgeAssocTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(badgeAssocTypeId.name)
        }
        dest.writeString(badgeAssocDataId)
        dest.writeString(badgeAssocDataName)
        if (earnedByMe == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (earnedByMe) 1 else 0)
        }
        if (currentPlayerType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentPlayerType)
        }
        if (userJoined == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (userJoined) 1 else 0)
        }
        if (badgeChallengeStatusId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeChallengeStatusId)
        }
        dest.writeSerializable(createDate)
        if (relatedBadges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(relatedBadges.size)
            for (i in relatedBadges.indices) {
                // Each related badge writes its own fields inline after the size. The reader
                // parses them with ThinBadgeDTO's parcelable creator, so ThinBadgeDTO's write and
                // read formats must agree.
                relatedBadges[i]
                        .writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        /**
         * Null in gives null out. Exactly 1 uses the singular string. Every other value, including
         * 0 and negatives, is formatted and placed into the plural format string.
         */
        fun formatPoints(context: Context, points: Int?): String? {

            if (points == null) return null

            return if (points == 1) {
                context.getString(R.string.badge_single_point)
            } else {
                // Uses the default locale's integer format, so grouping follows the device. For
                // example, 1500 becomes "1,500" under a US locale.
                val formatter = NumberFormat.getIntegerInstance()
                val formattedNumber = formatter.format(points)
                context.getString(R.string.badge_points_format, formattedNumber)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DetailedBadgeDTO> = object : Parcelable.Creator<DetailedBadgeDTO> {
            override fun createFromParcel(source: Parcel): DetailedBadgeDTO {
                // Kotlin evaluates arguments in the order they are written, and that order is the
                // only reason the readInt and readString calls consume the parcel in the same
                // sequence writeToParcel produced. Reordering these named arguments would misalign
                // every later read.
                return DetailedBadgeDTO(
                        badgeId = if (source.readInt() != 0) source.readInt() else null,
                        badgeKey = source.readString(),
                        badgeName = source.readString(),
                        badgeUuid = source.readString(),
                        badgeCategoryId = when (source.readInt()) {
                            // A non-zero flag means a name string follows, and the !! throws if
                            // that string is absent. valueOf also throws for a name that is not a
                            // constant.
                            0 -> null
                            else -> BadgeCategory.valueOf(source.readString()!!)
                        },
                        badgeDifficultyId = if (source.readInt() != 0) source.readInt() else null,
                        badgePoints = if (source.readInt() != 0) source.readInt() else null,
                        badgeTypeIds = if (source.readInt() != 0) ArrayList<BadgeType>(0).apply {
                            // The element count read here drives the loop. Zero leaves an empty,
                            // non-null list, which is distinct from the null produced by a 0 flag.
                            repeat(source.readInt()) {
                                add(BadgeType.valueOf(source.readString()!!))
                            }
                        }
                        else null,
                        badgeSeriesId = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        badgeStartDate = source.readSerializable() as DateTime?,
                        badgeEndDate = source.readSerializable() as DateTime?,
                        userProfileId = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        fullName = source.readString(),
                        userDisplayName = source.readString(),
                        badgeEarnedDate = source.readSerializable() as DateTime?,
                        badgeEarnedNumber = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        multiplier = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        badgeLimitCount = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        badgeIsViewed = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        badgeProgressValue = when (source.readInt()) {
                            0 -> null
                            else -> source.readDouble()
                        },
                        badgeTargetValue = when (source.readInt()) {
                            0 -> null
                            else -> source.readDouble()
                        },
                        badgeUnitId = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        badgeAssocTypeId = when (source.readInt()) {
                            0 -> null
                            else -> BadgeAssocType.valueOf(source.readString()!!)
                        },
                        badgeAssocDataId = source.readString(),
                        badgeAssocDataName = source.readString(),
                        earnedByMe = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        currentPlayerType = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        userJoined = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        badgeChallengeStatusId = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        createDate = source.readSerializable() as DateTime?,
                        relatedBadges = when (source.readInt()) {
                            0 -> null
                            else -> ArrayList<ThinBadgeDTO>(0).apply {
                                // Each iteration consumes exactly one related badge's fields from
                                // the parcel, so the loop stays aligned only if ThinBadgeDTO reads
                                // exactly what it wrote.
                                repeat(source.readInt()) {
                                    add(parcelableCreator<ThinBadgeDTO>().createFromParcel(source))
                                }
                            }
                        }
                )
            }

            // Required by Parcelable.Creator for building typed arrays, and returns an array
            // filled with nulls of the requested size.
            override fun newArray(size: Int): Array<DetailedBadgeDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
