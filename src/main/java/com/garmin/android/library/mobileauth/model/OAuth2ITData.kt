package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.WorkerThread
import org.slf4j.Logger
import org.json.JSONException
import org.json.JSONObject
import app.util3.isBeforeUtcNow
import app.util3.isBeforeUtcNowPlusHours

/**
 * Class for persisting OAuth2 credentials and related data.
 *
 */
data class OAuth2ITData(

    val accessToken: String,

    val accessTokenExpireDateUTC: Long,

    val refreshToken: String,

    val GUID: String? = null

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
     */
    fun isExpired() = isBeforeUtcNow(accessTokenExpireDateUTC)

    /**
     * Returns true if [accessTokenExpireDateUTC] will be in the past in the next [nbrHours].
     *
     * @param [nbrHours] The number of hours of advance notice to check.
     *
     * @return `True` if the corresponding access token is within [nbrHours] of expiry.
     */
    fun isExpiringWithin(nbrHours: Int) = isBeforeUtcNowPlusHours(nbrHours, accessTokenExpireDateUTC)

    /**
     * Method to convert an [OAuth2ITData] instance into a [JSONObject].
     *
     * @return [JSONObject] corresponding to the current [OAuth2ITData] instance.
     */
    @WorkerThread
    @Throws(JSONException::class)
    fun serialize(): JSONObject {

        // These keys define the stored JSON format; renaming one means earlier saved data will no
        // longer match.
        val jObj = JSONObject().apply {

            put("accessToken", accessToken)

            put("accessTokenExpireDateUTC", accessTokenExpireDateUTC)

            put("refreshToken", refreshToken)

        }

        return jObj

    }

    /**
     *	Returns a string representation of the class object.
     *
     *	@return	String representation of the [OAuth2ITData] object.
     */
    override fun toString(): String {
        return "OAuth2ITData(" +
                "accessToken='$accessToken', " +
                "accessTokenExpireDateUTC=$accessTokenExpireDateUTC, " +
                "refreshToken='$refreshToken', " +
                "GUID=$GUID)"
    }

    /**
     * Verify that the tokens (access token and refresh token) are both non-null and non-blank.
     *
     * @param [logger] Optional [Logger] instance used to log any errors.
     *
     * @return `True` if the tokens are verified as non-null and non-blank; `false` otherwise.
     *
     */
    fun verifyNotNullNotBlankTokens(logger: Logger? = null): Boolean {

        accessToken ?: let {
            logger?.error("accessToken is null from a non-null 'OAuth2ITData' object")
            return false
        }

        // isBlank rejects both the empty string and whitespace-only tokens such as " ".
        if (accessToken.isBlank()) {
            logger?.error("accessToken is blank from a non-null 'OAuth2ITData' object")
            return false
        }

        refreshToken ?: let {
            logger?.error("refreshToken is null from a non-null 'OAuth2ITData' object")
            return false
        }

        if (refreshToken.isBlank()) {
            logger?.error("refreshToken is blank from a non-null 'OAuth2ITData' object")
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

        // Parcel keeps no field names, so this write order must match the Parcel constructor's
        // read order exactly.
        dest.run {

            // The tokens and expiry are non-null types, so they are written without a presence
            // flag.
            writeString(accessToken)

            writeLong(accessTokenExpireDateUTC)

            writeString(refreshToken)

            // An empty GUID is written the same way as a null one, so GUID "" comes back as null
            // after a round trip.
            if (!TextUtils.isEmpty(GUID)) {

                writeInt(1)

                writeString(GUID)

            } else {

                writeInt(0)

            }

        }

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android's Parcel finds
         * the creator for this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OAuth2ITData> = object : Parcelable.Creator<OAuth2ITData> {

            override fun createFromParcel(source: Parcel): OAuth2ITData = OAuth2ITData(source)

            override fun newArray(size: Int): Array<OAuth2ITData?> = arrayOfNulls(size)

        }

    }

    /**
     * The non-null assertions hold because writeToParcel always writes both tokens. The final flag
     * decides whether a GUID string follows; 0 means nothing more was written.
     */
    constructor(source: Parcel): this(

        source.readString()!!,

        source.readLong(),

        source.readString()!!,

        if (source.readInt() == 1) {

            source.readString()

        } else {

            null

        }

    )

}
