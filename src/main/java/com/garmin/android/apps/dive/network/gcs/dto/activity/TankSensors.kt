/*
 * Holds each tank's sensor readings, record metadata shared by all tanks, and an optional pressure
 * unit type, read through kotlinx serialization and passed between Android components as a
 * Parcelable. getTankPressureCharts turns each tank into a TankPressure chart series, and record
 * wraps one tank's records with the shared metadata into DiveRecords. writeToParcel and
 * Creator.createFromParcel must keep the same order: tank count and tanks, metadata count and
 * entries, then a 0/1 flag and the unit name.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.TankPressure
import com.garmin.android.apps.dive.ui.logs.chart.TankSensorGraphIndex
import com.garmin.android.apps.dive.ui.logs.chart.TankSensorIndexes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class TankSensors(
    @SerialName("tankSensors") var tankSensors: MutableList<TankSensor> = mutableListOf(),
    @SerialName("tankSensorsMetaData") val tankSensorsMetaData: List<RecordMetaData>,
    @SerialName("pressureUnitType")
    @Serializable(with = PressureUnitTypeSerializer::class)
    val pressureUnitType: PressureUnitType?
) : Parcelable {

    fun getTankPressureCharts(): Array<ChartSeries> {
        // A null pressureUnitType maps every tank to null, so the array is empty. The tank's list
        // position i picks its graph index, so the list may hold no more tanks than
        // TankSensorGraphIndex has entries.
        return tankSensors.mapIndexedNotNull { i, tank ->
            val metric = if (pressureUnitType == null) {
                null
            } else {
                val sensorMap = listOf(TankSensorIndexes(TankSensorGraphIndex.entries[i], tank.tankIndex))
                TankPressure(sensorMap, tank.name, tank.pressureUnit, pressureUnitType)
            }
            metric
        }.toTypedArray()
    }

    fun record(index: Int): DiveRecords? {
        // An out-of-range index gives null rather than throwing; with two tanks, record(2) returns
        // null.
        val tankSensor = tankSensors.getOrNull(index) ?: return null
        return DiveRecords(
            tankSensor.records.size,
            tankSensor.records,
            tankSensorsMetaData,
            emptyList()
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tankSensors.size)
        for (tankSensor in tankSensors) {
            tankSensor.writeToParcel(parcel, flags)
        }
        parcel.writeInt(tankSensorsMetaData.size)
        for (metaData in tankSensorsMetaData) {
            metaData.writeToParcel(parcel, flags)
        }
        // The flag tells the reader whether a string follows. The enum is written by name so
        // valueOf can restore it.
        if (pressureUnitType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(pressureUnitType.name)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcel framework looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TankSensors> = Creator()
    }

    class Creator : Parcelable.Creator<TankSensors> {
        override fun createFromParcel(parcel: Parcel): TankSensors {
            val tankSensors = mutableListOf<TankSensor>().apply {
                // The count is read once, when the range is built, so the loop runs exactly that
                // many reads.
                for (i in 0 until parcel.readInt()) {
                    add(TankSensor.CREATOR.createFromParcel(parcel))
                }
            }
            val tankSensorsMetaData = mutableListOf<RecordMetaData>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(parcelableCreator<RecordMetaData>().createFromParcel(parcel))
                }
            }
            // A leading 0 marks a missing pressure unit type
            val pressureUnitType = if (parcel.readInt() == 0) null else PressureUnitType.valueOf(parcel.readString()!!)
            return TankSensors(tankSensors, tankSensorsMetaData, pressureUnitType)
        }

        override fun newArray(size: Int): Array<TankSensors?> {
            return arrayOfNulls(size)
        }
    }
}
