package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.WorkerThread
import org.slf4j.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.util3.isBeforeUtcNow
import app.util3.isBeforeUtcNowPlusHours

/**
 * Class for persisting OAuth2 credentials and related data.
 *
 */
class OAuth2DIData(
        val scopes: Set<String>? = null,
        val accessToken: String,
        val refreshToken: String,
        val accessTokenExpireDateUTC: Long,
        val refreshTokenExpireDateUTC: Long
): Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled
     * representation. This bitmask indicates the set of special object types marshalled by the
     * [Parcelable] object instance.
     *
     * In most situations `0` should be returned as the bitmap; however, objects that contain
     * `File` descriptors, and are now passing those objects across process boundaries, need to
     * return the [CONTENTS_FILE_DESCRIPTOR] bit; the parent class is responsible for correctly
     * passing along this information.
     *
     * @see [writeToParcel]
     */
    override fun describeContents(): Int = 0

    /**
     * Returns true if [accessTokenExpireDateUTC] is in the past.
     *
     * @see [refreshTokenExpireDateUTC]
     * @see [isRefreshTokenExpired]
     */
    fun isAccessTokenExpired() = isBeforeUtcNow(accessTokenExpireDateUTC)

    /**
     * Returns true if [accessTokenExpireDateUTC] will be in the past in the next [nbrHours].
     *
     * @param [nbrHours] The number of hours of advance notice to check.
     *
     * @return `True` if the corresponding access token is within [nbrHours] of expiry.
     */
    fun isAccessTokenExpiringWithin(nbrHours: Int) = isBeforeUtcNowPlusHours(nbrHours, accessTokenExpireDateUTC)

    /**
     * Returns true if [refreshTokenExpireDateUTC] is in the past.
     *
     * @see [accessTokenExpireDateUTC]
     * @see [isAccessTokenExpired]
     */
    fun isRefreshTokenExpired() = isBeforeUtcNow(refreshTokenExpireDateUTC)

    /**
     * Method to convert an [OAuth2DIData] instance into a [JSONObject].
     *
     * @return [JSONObject] corresponding to the current [OAuth2DIData] instance.
     */
    @WorkerThread
    @Throws(JSONException::class)
    fun serialize(): JSONObject {

        val jObj = JSONObject().apply {

            // The "scopes" key is left out entirely when scopes is null, so a reader of this JSON
            // must treat a missing key as null scopes rather than an empty set.
            scopes?.let {
                put("scopes", JSONArray(it))
            }

            put("accessToken", accessToken)

            put("refreshToken", refreshToken)

            // Both expiry values go in as Long numbers, unchanged from the fields, so the JSON
            // holds the same epoch values the expiry checks compare against.
            put("accessTokenExpireDateUTC", accessTokenExpireDateUTC)

            put("refreshTokenExpireDateUTC", refreshTokenExpireDateUTC)

        }

        return jObj

    }

    /**
     * Method to convert the [scopes] `set` into a caret-delimited [String].
     *
     * @return `Null` if [scopes] is null, or a [String] of scopes delimited by carets.
     */
    fun toCaretDelimitedScopes(): String? = scopes?.joinToString("^")

    /**
     * Returns a string representation of this [OAuth2DIData] object.
     *
     * @return String representation of this [OAuth2DIData] object.
     */
    override fun toString() = "OAuth2DIData(" +
            "scopes=$scopes, " +
            "accessToken='$accessToken', " +
            "refreshToken='$refreshToken', " +
            "accessTokenExpireDateUTC=$accessTokenExpireDateUTC, " +
            "refreshTokenExpireDateUTC=$refreshTokenExpireDateUTC)"

    /**
     * Verify that the tokens (access token and refresh token) are both non-null and non-blank.
     *
     * @param [logger] Optional [Logger] instance used to log any errors.
     *
     * @return `True` if the tokens are verified as non-null and non-blank; `false` otherwise.
     */
    fun verifyNotNullNotBlankTokens(logger: Logger? = null): Boolean {

        accessToken ?: let {
            logger?.error("accessToken is null from a non-null 'OAuth2DIData' object")
            return false
        }

        // isBlank rejects both the empty string and whitespace-only tokens such as " ".
        if (accessToken.isBlank()) {
            logger?.error("accessToken is blank from a non-null 'OAuth2DIData' object")
            return false
        }

        refreshToken ?: let {
            logger?.error("refreshToken is null from a non-null 'OAuth2DIData' object")
            return false
        }

        if (refreshToken.isBlank()) {
            logger?.error("refreshToken is blank from a non-null 'OAuth2DIData' object")
            return false
        }

        return true

    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param [dest] [Parcel] in which the object should be written.
     * @param [flags] Additional flags about how the object should be written.  May be `0` or
     * [PARCELABLE_WRITE_RETURN_VALUE].
     *
     * @see [describeContents]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Parcel keeps no field names, so the writes below must stay in exactly the order the
        // Parcel constructor reads them.
        dest.apply {

            // A presence flag comes first: 1 followed by the joined string, or a lone 0 when
            // scopes is null. For example, scopes {"a", "b"} is written as 1 then "a^b".
            scopes?.let {

                writeInt(1)
                writeString(toCaretDelimitedScopes())

            } ?: writeInt(0)

            writeString(accessToken)

            writeString(refreshToken)

            writeLong(accessTokenExpireDateUTC)

            writeLong(refreshTokenExpireDateUTC)

        }

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android's Parcel finds
         * the creator for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OAuth2DIData> = object : Parcelable.Creator<OAuth2DIData> {

            override fun createFromParcel(source: Parcel): OAuth2DIData = OAuth2DIData(source)

            override fun newArray(size: Int): Array<OAuth2DIData?> = arrayOfNulls(size)

        }

    }

    /**
     * Reads mirror writeToParcel field by field. Any change to one side must be matched on the
     * other, or every later value is read from the wrong slot.
     */
    constructor(source: Parcel): this(

        source.run {

            // A 0 flag means no scopes string was written, so reading one here would shift every
            // later read.
            if (readInt() == 1) {

                // Convert from caret-delimited scopes string to set of strings
                readString()!!.split('^').toSet()

            } else {

                null

            }

        },

        source.readString()!!,

        source.readString()!!,

        source.readLong(),

        source.readLong()

    )

}
