package com.garmin.android.library.mobileauth.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * This class represents the IT OAuth2 credentials response.
 *
 */
data class OAuth2ITCredentialsResponse(
        val success: Boolean,
        val intentToLaunchForResult: Intent?,
        val oAuth2ITData: OAuth2ITData?,
        val error: String?,
        val throwable: Throwable? = null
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
     * Flatten this object in to a Parcel.
     *
     * @param [dest] [Parcel] in which the object should be written.
     * @param [flags] Additional flags about how the object should be written.  May be `0` or
     * [PARCELABLE_WRITE_RETURN_VALUE].
     *
     * @see [describeContents]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Each nullable field is preceded by a 1/0 presence flag, and the constructor reads them
        // back in this same order.
        dest.run {

            // Parcel has no boolean write here, so success is stored as an int; the constructor
            // treats only 1 as true.
            writeInt(if (success) 1 else 0)

            intentToLaunchForResult?.let {

                writeInt(1)

                writeParcelable(it, 0)

            } ?: writeInt(0)

            oAuth2ITData?.let {

                writeInt(1)

                writeParcelable(it,0)

            } ?: writeInt(0)

            // An empty error string is written as absent, so after a round trip it comes back as
            // null rather than "".
            if (!TextUtils.isEmpty(error)) {

                writeInt(1)

                writeString(error)

            } else {

                writeInt(0)

            }

        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OAuth2ITCredentialsResponse> =
            object : Parcelable.Creator<OAuth2ITCredentialsResponse> {

                override fun createFromParcel(source: Parcel): OAuth2ITCredentialsResponse =
                    OAuth2ITCredentialsResponse(source)

                override fun newArray(size: Int): Array<OAuth2ITCredentialsResponse?> = arrayOfNulls(size)

            }

    }

    /**
     * throwable is never written to the parcel, so a parcelled response always comes back with
     * throwable set to null.
     */
    constructor(source: Parcel) : this(

        1 == source.readInt(),

        if (source.readInt() == 1) {

            // readParcelable needs a class loader that can resolve the stored class, so each field
            // uses its own type's loader.
            source.readParcelable(Intent::class.java.classLoader)

        } else {

            null

        },

        if (source.readInt() == 1) {

            source.readParcelable(OAuth2ITData::class.java.classLoader)

        } else {

            null

        },

        if (source.readInt() == 1) {

            source.readString()

        } else {

            null

        },

        null

    )

}
