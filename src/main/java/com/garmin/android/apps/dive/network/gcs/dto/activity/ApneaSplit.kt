package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * One section (descent, hang or ascent) of an apnea dive. Times are in seconds, the start offset
 * counts from the start of its dive, and depths are metric.
 */
@Serializable
data class ApneaSplit(
    val id: Long?,
    @Serializable(with = ApneaSectionTypeSerializer::class)
    val sectionType: ApneaSectionType?,
    val startOffset: Float?,
    val duration: Float?,
    val depthChange: Float?,
    val avgVelocity: Float?,
    val minHr: Float?,
    val avgHr: Float?,
    val maxHr: Float?,
    val startDepth: Float?,
    val endDepth: Float?,
    val avgTemp: Float?,
    val horizontalDistance: Float?,
) : Parcelable {

    companion object {
        private fun Parcel.readNullableFloat(): Float? = if (readInt() == 0) null else readFloat()

        private fun Parcel.writeNullableFloat(value: Float?) {
            if (value == null) writeInt(0)
            else {
                writeInt(1)
                writeFloat(value)
            }
        }

        // Reads the fields in the order writeToParcel writes them; each nullable field is an int
        // flag (0 means null) followed by the value.
        @JvmField
        val CREATOR: Parcelable.Creator<ApneaSplit> = object : Parcelable.Creator<ApneaSplit> {
            override fun createFromParcel(parcel: Parcel) = ApneaSplit(
                id = parcel.run { if (readInt() == 0) null else readLong() },
                sectionType = parcel.run { if (readInt() == 0) null else ApneaSectionType.valueOf(readString()!!) },
                startOffset = parcel.readNullableFloat(),
                duration = parcel.readNullableFloat(),
                depthChange = parcel.readNullableFloat(),
                avgVelocity = parcel.readNullableFloat(),
                minHr = parcel.readNullableFloat(),
                avgHr = parcel.readNullableFloat(),
                maxHr = parcel.readNullableFloat(),
                startDepth = parcel.readNullableFloat(),
                endDepth = parcel.readNullableFloat(),
                avgTemp = parcel.readNullableFloat(),
                horizontalDistance = parcel.readNullableFloat(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ApneaSplit?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (id == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(id)
        }
        if (sectionType == null) writeInt(0)
        else {
            writeInt(1)
            writeString(sectionType.name)
        }
        writeNullableFloat(startOffset)
        writeNullableFloat(duration)
        writeNullableFloat(depthChange)
        writeNullableFloat(avgVelocity)
        writeNullableFloat(minHr)
        writeNullableFloat(avgHr)
        writeNullableFloat(maxHr)
        writeNullableFloat(startDepth)
        writeNullableFloat(endDepth)
        writeNullableFloat(avgTemp)
        writeNullableFloat(horizontalDistance)
    }
}
