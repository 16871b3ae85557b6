/*
 * Carries a named tank sensor's pressure unit, nested rows of nullable readings and a mutable tank
 * index, for kotlinx.serialization and for Android Parcels. writeToParcel and
 * Creator.createFromParcel must stay in lockstep: the order is name, unit flag and name, records,
 * then tankIndex, and any change to one side has to be mirrored on the other.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TankSensor(
    val name: String,
    @Serializable(with = Gas.PressureUnitSerializer::class)
    val pressureUnit: Gas.PressureUnit?,
    val records: List<List<Double?>>,
    var tankIndex: Int,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        val unit = pressureUnit
        // The unit goes out as a 0/1 presence flag followed by its enum name, so reading restores
        // it with valueOf, which throws if the stored name matches no PressureUnit constant.
        if (unit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(unit.name)
        }
        // Each list is written as its size followed by its elements; null values are flagged with 0
        dest.writeInt(records.size)
        for (record in records) {
            dest.writeInt(record.size)
            for (value in record) {
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(value)
                }
            }
        }
        dest.writeInt(tankIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TankSensor> = Creator()
    }

    class Creator : Parcelable.Creator<TankSensor> {
        override fun createFromParcel(parcel: Parcel): TankSensor {
            return TankSensor(
                parcel.run {
                    readString()!!
                }, parcel.run {
                    val hasValue = readInt() != 0
                    if (hasValue) Gas.PressureUnit.valueOf(readString()!!) else null
                }, parcel.run {
                    // For records [[1.0, null]], the parcel holds 1, 2, 1, 1.0, 0, and this loop
                    // reads that back as one row of two values.
                    val size = readInt()
                    val records = ArrayList<List<Double?>>(size)
                    for (i in 0 until size) {
                        val recordSize = readInt()
                        val record = ArrayList<Double?>(recordSize)
                        for (j in 0 until recordSize) {
                            val hasValue = readInt() != 0
                            record.add(if (hasValue) readDouble() else null)
                        }
                        records.add(record)
                    }
                    records
                },
                parcel.run {
                    readInt()
                },
            )
        }

        override fun newArray(size: Int): Array<TankSensor?> {
            return arrayOfNulls(size)
        }
    }
}
