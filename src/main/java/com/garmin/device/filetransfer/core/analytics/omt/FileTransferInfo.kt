/*
 * Holds one file-transfer analytics record, with field names set for Gson, and moves it through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so the two must change together. Each nullable number goes
 * with a leading int flag: 1 when a value follows, 0 when it is null. equals and hashCode both
 * cover all thirteen fields, and errorSize gives a character count of the URL and error text.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo

import java.text.SimpleDateFormat
import java.util.Locale

import com.google.gson.annotations.SerializedName
data class FileTransferInfo(
    @SerializedName("TransferType")
    val transferType: String,
    @SerializedName("TransferDirection")
    val transferDirection: String,
    @SerializedName("DataType")
    val dataType: String,
    @SerializedName("Result")
    val result: String,
    @SerializedName("AgentResult")
    val agentResult: String?,
    @SerializedName("ErrorInfo")
    val errorInfo: ErrorInfo?,
    @SerializedName("TransferSize")
    val transferSize: Long?,
    @SerializedName("TransferDuration")
    val transferDuration: Int?,
    @SerializedName("HttpCode")
    val httpCode: Int?,
    @SerializedName("Url")
    val httpUrl: String?,
    @SerializedName("TimeStamp")
    var timestamp: String,
    @SerializedName("CompressedSize")
    val compressedSize: Long?,
    @SerializedName("QueuedDuration")
    val queuedDuration: Int?
) : Parcelable {

    /**
     * The write order is the contract with createFromParcel. Nullable strings are written as they
     * are, but each nullable number is preceded by a presence flag. For example, a null
     * transferSize writes only 0, while 2048 writes 1 and then 2048L.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transferType)
        parcel.writeString(transferDirection)
        parcel.writeString(dataType)
        parcel.writeString(result)
        parcel.writeString(agentResult)
        parcel.writeParcelable(errorInfo, flags)
        transferSize?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        transferDuration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        httpCode?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // These two strings sit between httpCode and compressedSize, and the reader expects them
        // in exactly this position.
        parcel.writeString(httpUrl)
        parcel.writeString(timestamp)
        compressedSize?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        queuedDuration?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares every field, including timestamp, so two records that differ only in timestamp are
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FileTransferInfo) return false

        if (transferType != other.transferType) return false
        if (transferDirection != other.transferDirection) return false
        if (dataType != other.dataType) return false
        if (result != other.result) return false
        if (agentResult != other.agentResult) return false
        if (errorInfo != other.errorInfo) return false
        if (transferSize != other.transferSize) return false
        if (transferDuration != other.transferDuration) return false
        if (httpCode != other.httpCode) return false
        if (httpUrl != other.httpUrl) return false
        if (timestamp != other.timestamp) return false
        if (compressedSize != other.compressedSize) return false
        if (queuedDuration != other.queuedDuration) return false

        return true
    }

    /**
     * Adds up the character lengths, not byte sizes, of the URL and the error strings. A null URL,
     * a null errorInfo or a null errorPriority each adds 0. For example, a URL of 20 characters, a
     * group of 5, a type of 4, a message of 10, a stack trace of 100 and no priority give 139.
     */
    internal fun errorSize(): Int {
        var error = 0
        error += httpUrl?.length ?: 0
        errorInfo?.let {
            error += it.errorGroupName.length +
                    it.errorType.length +
                    it.errorMessage.length +
                    it.errorStackTrace.length +
                    (it.errorPriority?.length ?: 0)
        }
        return error
    }

    /**
     * Folds the same fields that equals checks into one hash using multiplier 31, with nulls
     * counted as 0. This keeps equal records hashing alike, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result1 = transferType.hashCode()
        result1 = 31 * result1 + transferDirection.hashCode()
        result1 = 31 * result1 + dataType.hashCode()
        result1 = 31 * result1 + result.hashCode()
        result1 = 31 * result1 + (agentResult?.hashCode() ?: 0)
        result1 = 31 * result1 + (errorInfo?.hashCode() ?: 0)
        result1 = 31 * result1 + (transferSize?.hashCode() ?: 0)
        result1 = 31 * result1 + (transferDuration?.hashCode() ?: 0)
        result1 = 31 * result1 + (httpCode?.hashCode() ?: 0)
        result1 = 31 * result1 + (httpUrl?.hashCode() ?: 0)
        result1 = 31 * result1 + timestamp.hashCode()
        result1 = 31 * result1 + (compressedSize?.hashCode() ?: 0)
        result1 = 31 * result1 + (queuedDuration?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "FileTransferInfo(" +
                "transferType=$transferType, " +
                "transferDirection=$transferDirection, " +
                "dataType=$dataType, " +
                "result=$result, " +
                "agentResult=$agentResult, " +
                "errorInfo=$errorInfo, " +
                "transferSize=$transferSize, " +
                "transferDuration=$transferDuration, " +
                "httpCode=$httpCode, " +
                "httpUrl=$httpUrl, " +
                "timestamp=$timestamp, " +
                "compressedSize=$compressedSize, " +
                "queuedDuration=$queuedDuration" +
                ")"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FileTransferInfo> = object : Parcelable.Creator<FileTransferInfo> {
            // Reads in writeToParcel order. The !! on the four required strings and on timestamp
            // throws if the parcel holds null there. Each 0 flag becomes null without reading a
            // value.
            override fun createFromParcel(parcel: Parcel): FileTransferInfo = FileTransferInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(ErrorInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<FileTransferInfo?> = arrayOfNulls(size)
        }

        @JvmField
        internal val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'0000'ZZZZZ", Locale.US)
    }
}
