/*
 * Holds one device record read from JSON under the capitalised keys below and lets it be passed
 * between Android components in a Parcel. writeToParcel writes the fields in declaration order and
 * Creator.createFromParcel reads them back in that same order, so any added, removed or reordered
 * field must change in both places. Nullable Boolean, Int and Long fields get a presence int
 * before the value, while strings are written directly with writeString.
 */
package com.garmin.android.apps.dive.network.omt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OMTDeviceInfo(
    @SerialName("UnitPartNumber")
    val unitPartNumber: String?,
    @SerialName("NeedsUpdateTxt")
    val needsUpdateTxt: Boolean?,
    @SerialName("SegmentType")
    val segmentType: String?,
    @SerialName("DeviceModel")
    val deviceModel: String?,
    @SerialName("GraphicUrl")
    val graphicUrl: String?,
    @SerialName("SerialNumber")
    val serialNumber: String?,
    @SerialName("DeviceType")
    val deviceType: Int?,
    @SerialName("UnitId")
    val unitId: Long?,
    @SerialName("SupportPageUrl")
    val supportPageUrl: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitPartNumber)
        // True is written as 1 then 1, false as 1 then 0, and null as a single 0 with no second
        // int.
        if (needsUpdateTxt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (needsUpdateTxt) 1 else 0)
        }
        parcel.writeString(segmentType)
        parcel.writeString(deviceModel)
        parcel.writeString(graphicUrl)
        parcel.writeString(serialNumber)
        // deviceType 5 is written as 1 then 5, and null as a single 0.
        if (deviceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceType)
        }
        if (unitId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value goes out as a long after an int flag, so the reader must call readInt and
            // then readLong in that order.
            parcel.writeLong(unitId)
        }
        parcel.writeString(supportPageUrl)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that exact name to
         * rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OMTDeviceInfo> = Creator()
    }

    class Creator : Parcelable.Creator<OMTDeviceInfo> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): OMTDeviceInfo = OMTDeviceInfo(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },
            parcel.readString(),
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<OMTDeviceInfo>(size)
    }
}
