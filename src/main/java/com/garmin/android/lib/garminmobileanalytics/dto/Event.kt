package com.garmin.android.lib.garminmobileanalytics.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import devicedata.MultiParcelCreator
import androidx.annotation.Keep

/**
 * App event
 *
 * @property unitInfo Information about the device that triggered the event.
 * @property clientInfo Information about the client -- app, OS, ...
 * @property result Result of the event.
 * @property bondingType Bonding type.
 * @property isBackground Background operation
 * @property networkInfo Optional, information regarding the type of network that the unit is connected to.
 * @property errorInfo Optional, information regarding the error.
 * @property syncInfo Optional, information regarding the sync.
 * @property connectionStart Optional, start of the connection.
 */
@Keep
data class Event(
    @SerializedName("UnitInfo")
    var unitInfo: UnitInfo,
    @SerializedName("ClientInfo")
    var clientInfo: ClientInfo,

    @SerializedName("Result")
    var result: String,
    @SerializedName("BondingType")
    var bondingType: String,
    @SerializedName("IsBackground")
    var isBackground: Boolean,
    @SerializedName("NetworkInfo")
    var networkInfo: NetworkInfo? = null,
    @SerializedName("ErrorInfo")
    var errorInfo: ErrorInfo? = null,
    @SerializedName("SyncDetail")
    var syncInfo: String? = null,
    @SerializedName("ConnectionDuration")
    var connectionStart: Long?= null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The format is positional: nested objects first, then scalars, with a 1/0 int flag before
     * each nullable non-string field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        unitInfo.writeToParcel(dest, flags)
        clientInfo.writeToParcel(dest, flags)
        dest.writeString(result)
        dest.writeString(bondingType)
        // The boolean goes out as an int, 1 for true and 0 for false.
        dest.writeInt(if (isBackground) 1 else 0)
        // The flag is needed because the nested writeToParcel cannot be called on null, so absent
        // info writes only a 0.
        networkInfo?.let { networkInfo ->
            dest.writeInt(1)
            networkInfo.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        errorInfo?.let { errorInfo ->
            dest.writeInt(1)
            errorInfo.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // No flag here, since writeString stores null directly.
        dest.writeString(syncInfo)
        // A present value takes an int plus a long, a 1 followed by the value, while null writes a
        // single 0.
        connectionStart?.let { connectionStart ->
            dest.writeInt(1)
            dest.writeLong(connectionStart)
        } ?: dest.writeInt(0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = MultiParcelCreator(16) as Parcelable.Creator<Event>
    }
}
