/*
 * Holds an OAuth1 user token and secret. The pair can be written to a Parcel as two strings,
 * turned into a JSON object, or checked for a usable token.
 */
package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.WorkerThread
import app.geo.ParcelCreator
import org.slf4j.Logger
import org.json.JSONException
import org.json.JSONObject

data class OAuth1ConnectData(
    val userToken: String,
    val userSecret: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuth1ConnectData> = ParcelCreator(26) as Parcelable.Creator<OAuth1ConnectData>
    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(JSONException::class)
    @WorkerThread
    fun serialize(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("userToken", userToken)
        jsonObject.put("userSecret", userSecret)
        return jsonObject
    }

    /**
     * Returns false and logs an error through the logger, if one is given, when the token is null
     * or blank. For example, "  " fails while "abc" passes. Without a logger the check stays
     * silent.
     */
    fun verifyNotNullNotBlankUserToken(logger: Logger? = null): Boolean {
        if (userToken == null) {
            logger?.error("userToken is null from a non-null 'OAuth1ConnectData' object")
            return false
        }
        // isBlank treats an empty token and a whitespace-only token alike.
        if (userToken.isBlank()) {
            logger?.error("userToken is blank from a non-null 'OAuth1ConnectData' object")
            return false
        }
        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The token is written before the secret.
        out.writeString(userToken)
        out.writeString(userSecret)
    }
}
