/*
 * Summarises a BatchTransfer for analytics as a Gson-serialisable, Parcelable value. The secondary
 * constructor copies counts and connection state and derives a sync type label from the transfer
 * type. Parceling writes and reads the fields in one fixed order.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.filetransfer3.BatchTransfer

data class BatchTransferInfo(
    @SerializedName("TransferType")
    val transferType: String,
    @SerializedName("SyncType")
    val syncType: String,
    @SerializedName("TotalFileCount")
    val totalFileCount: Int,
    @SerializedName("FailedFileCount")
    val failedFileCount: Int,
    @SerializedName("IsDeviceConnected")
    val isDeviceConnected: Boolean
) : Parcelable {
    /**
     * Priority below 20 gives "silent" whatever the visibility. Otherwise it gives "user-visible"
     * only when the type is user visible and its priority is at least 30, and "automatic" in all
     * other cases. For example: 10 gives silent, visible 30 gives user-visible, visible 25 gives
     * automatic, and hidden 40 gives automatic.
     */
    constructor(batchTransferEventDetails: BatchTransfer) : this(
        batchTransferEventDetails.transferType.name,
        when {
            batchTransferEventDetails.transferType.priority < 20 -> "silent"
            batchTransferEventDetails.transferType.isUserVisible && batchTransferEventDetails.transferType.priority >= 30 -> "user-visible"
            else -> "automatic"
        },
        batchTransferEventDetails.totalFiles,
        batchTransferEventDetails.failedCount,
        batchTransferEventDetails.connected
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transferType)
        out.writeString(syncType)
        out.writeInt(totalFileCount)
        out.writeInt(failedFileCount)
        // Parcel stores the Boolean as 1 or 0, and createFromParcel turns it back with != 0.
        out.writeInt(if (isDeviceConnected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BatchTransferInfo> = object : Parcelable.Creator<BatchTransferInfo> {
            // Reads in write order. The !! never fails for parcels from writeToParcel, because
            // both strings are non-null there.
            override fun createFromParcel(parcel: Parcel): BatchTransferInfo =
                BatchTransferInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<BatchTransferInfo?> = arrayOfNulls(size)
        }
    }
}
