package com.garmin.android.lib.networking.authentication.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.WorkerThread

import java.util.Calendar
import java.util.TimeZone

import org.json.JSONException
import org.json.JSONObject

import org.slf4j.Logger
import org.apache.commons.lang3.StringUtils

/**
 * Model for OAuth2 service token data.
 */
data class OAuth2ITData(
    val accessToken: String,
    val accessTokenExpireDateUTC: Long,
    val refreshToken: String,
    val GUID: String? = null
) : Parcelable {

    /**
     * Reads must follow the write order in writeToParcel. The !! throws if either token string is
     * missing from the parcel.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readLong(),
        source.readString()!!,
        if (source.readInt() == 1) source.readString() else null
    )

    companion object {

        const val JSON_KEY_ACCESS_TOKEN = "access_token"
        const val JSON_KEY_ACCESS_EXPIRES_IN = "expires_in"
        const val JSON_KEY_REFRESH_TOKEN = "refresh_token"
        const val JSON_KEY_REFRESH_EXPIRES_IN = "refresh_token_expires_in"
        const val JSON_KEY_TOKEN_TYPE = "token_type"

        @JvmField
        val CREATOR: Parcelable.Creator<OAuth2ITData> = object : Parcelable.Creator<OAuth2ITData> {
            override fun createFromParcel(source: Parcel): OAuth2ITData = OAuth2ITData(source)

            override fun newArray(size: Int): Array<OAuth2ITData?> = arrayOfNulls(size)
        }

    }

    /**
     * 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    /**
     * Returns a boolean indicating if this token has expired.
     */
    fun isExpired(): Boolean {
        // timeInMillis is epoch milliseconds whatever the zone. The <= means a token expiring
        // exactly now already counts as expired.
        return accessTokenExpireDateUTC <= Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
    }

    /**
     * Returns a boolean indicating if this token will be expiring within [nbrHours].
     */
    fun isExpiringWithin(nbrHours: Int): Boolean {
        // Adds hours to the current time. For example, with nbrHours = 2 this is true when the
        // token expires within two hours or has already expired. A negative value moves the cutoff
        // into the past.
        return accessTokenExpireDateUTC <= Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            add(Calendar.HOUR_OF_DAY, nbrHours)
        }.timeInMillis
    }

    @WorkerThread
    @Throws(JSONException::class)
    fun serialize(): JSONObject {
        return JSONObject().apply {
            // accessToken
            put("accessToken", accessToken)

            // accessTokenExpireDateUTC
            put("accessTokenExpireDateUTC", accessTokenExpireDateUTC)

            // refreshToken
            put("refreshToken", refreshToken)
        }
    }

    override fun toString(): String {
        return "OAuth2ITData(accessToken='${accessToken}', accessTokenExpireDateUTC=${accessTokenExpireDateUTC}, refreshToken='${refreshToken}', GUID=${GUID})"
    }

    /**
     * Validates this object does have non-blank accessToken and refreshToken fields.
     * @param logger A [Logger] instance to use for logging errors. Default value is `null`, in which case no errors will be logged.
     * @return True if this object does have non-blank accessToken and refreshToken fields. False otherwise.
     */
    fun verifyNotNullNotBlankTokens(
        logger: Logger? = null
    ): Boolean {
        // accessToken
        if (accessToken == null) {
            logger?.error("accessToken is null from a non-null 'OAuth2ITData' object")
            return false
        } else if (StringUtils.isBlank(accessToken)) {
            logger?.error("accessToken is blank from a non-null 'OAuth2ITData' object")
            return false
        }

        // refreshToken
        if (refreshToken == null) {
            logger?.error("refreshToken is null from a non-null 'OAuth2ITData' object")
            return false
        } else if (StringUtils.isBlank(refreshToken)) {
            logger?.error("refreshToken is blank from a non-null 'OAuth2ITData' object")
            return false
        }

        return true
    }

    /**
     * Field order here must match the Parcel constructor exactly. An empty GUID is written with
     * flag 0, so it reads back as null, not "".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.accessToken)
        dest.writeLong(this.accessTokenExpireDateUTC)
        dest.writeString(this.refreshToken)
        // Null and empty GUID are both treated as absent.
        val hasGuid = !GUID.isNullOrEmpty()
        dest.writeInt(if (hasGuid) 1 else 0)
        if (hasGuid) {
            dest.writeString(this.GUID)
        }
    }
}
