package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import devicedata.MultiParcelCreator

/**
 * Error information.
 *
 * @property errorGroupName Category of the errors.
 * @property errorType Type of the errors.
 * @property errorMessage Specific details regarding an error.
 * @property errorStackTrace Specific information about where the error occurred within the code.
 * @property errorPriority Optional, error priority specifies the severity of the error.
 */
data class ErrorInfo(
    @SerializedName("ErrorTag")
    var errorGroupName: String,
    @SerializedName("Type")
    var errorType: String,
    @SerializedName("Message")
    var errorMessage: String,
    @SerializedName("StackTrace")
    var errorStackTrace: String,
    @SerializedName("ErrorPriority")
    var errorPriority: String? = null,
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * Writes five strings in declaration order, and a reader must take them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorGroupName)
        dest.writeString(errorType)
        dest.writeString(errorMessage)
        dest.writeString(errorStackTrace)
        // writeString accepts null, so the optional priority needs no presence flag.
        dest.writeString(errorPriority)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorInfo> = MultiParcelCreator(15) as Parcelable.Creator<ErrorInfo>
    }
}
