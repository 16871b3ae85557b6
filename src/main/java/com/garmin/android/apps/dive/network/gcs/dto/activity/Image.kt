/*
 * Describes a possibly expiring image link with a key, url and size version. It is decoded by
 * kotlinx serialization and can also be passed as a Parcelable or Java Serializable. isExpired
 * decides, with an optional early margin, whether the link counts as stale. toVersionedURL and
 * fromGraphQLUrl convert to and from VersionedUrl, mapping the version through its serialized
 * string.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import app.clock.ClockOverride
import app.dive.helpers.VersionedUrl
import app.gear.ExpirationInstantSerializer
import app.preferences.PreferencesUtil
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import org.joda.time.Instant

@Serializable
data class Image(
    @Serializable(with = ExpirationInstantSerializer::class)
    val expiresAt: Instant?,
    val key: String?,
    val url: String?,
    @Serializable(with = ImageVersionSerializer::class)
    val version: ImageVersion?
) : Parcelable, java.io.Serializable {

    /**
     * True when expiresAt falls before now plus the early margin, which comes from a float minutes
     * preference that is truncated and defaults to 0. With a 5-minute margin, a link expiring in 3
     * minutes counts as expired, while a null expiresAt never does. The current time comes from
     * ClockOverride when it is enabled.
     */
    val isExpired: Boolean
        get() {
            val urlExpirationEarlyMinutes =
                PreferencesUtil.getFloatPreference("expireImagesEarlyMinutes") ?: 0f
            return expiresAt != null && expiresAt < (
                if (ClockOverride.isEnabled) {
                    DateTime(ClockOverride.current().time)
                } else {
                    DateTime()
                }).plusSeconds(urlExpirationEarlyMinutes.toInt() * 60)
        }

    fun toVersionedURL(): VersionedUrl {
        return VersionedUrl(
            "VersionedUrl",
            key,
            url,
            version?.serializedString,
            expiresAt,
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(expiresAt)
        dest.writeString(key)
        dest.writeString(url)
        // The version is written by enum constant name and read back with valueOf, so the flag and
        // name order must match createFromParcel.
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(version.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(
                    expiresAt = parcel.readSerializable() as Instant?,
                    key = parcel.readString(),
                    url = parcel.readString(),
                    version = if (parcel.readInt() == 0) null else ImageVersion.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * An expiration that is not an Instant, or an unknown version string, becomes null instead
         * of failing.
         */
        fun fromGraphQLUrl(url: VersionedUrl): Image {
            return Image(
                expiresAt = url.urlExpiration as? Instant,
                key = url.key,
                url = url.url,
                version = url.version?.let { ImageVersion.fromSerializedString(it) })
        }
    }
}
