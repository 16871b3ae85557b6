/*
 * DiveEquipment holds a dive's equipment name, gas list, suit data and weight, and is read from
 * JSON by kotlinx.serialization. The weight unit goes through a nullable enum serializer. For
 * Android, writeToParcel and Creator.createFromParcel copy the fields by hand and must stay in the
 * same order: equipment, gas count then each gas, suit thickness, legacy suit type, weight, unit.
 * Each optional value is preceded by a 0/1 presence flag.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcel
import android.os.Parcelable
import app.flow.NullableEnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class DiveEquipment(
    var equipment: String? = null,
    var gases: List<Gas> = emptyList(),
    var suitThickness: Float? = null,
    var suitTypeLegacy: String? = null,
    var weight: Float? = null,
    @Serializable(with = WeightUnitSerializer::class)
    var weightUnit: WeightUnit? = null
) : Parcelable {

    /**
     * Only gases whose status is not BottomGas count, so [BottomGas, A, B] gives 2 and returns
     * true, while [BottomGas, A] returns false.
     */
    fun canReorderGases(): Boolean =
        gases.filter { it.gasStatus != Gas.GasStatus.BottomGas }.size > 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(equipment)
        // The count comes first so that the creator knows how many Gas records to read back.
        dest.writeInt(gases.size)
        for (gas in gases) {
            gas.writeToParcel(dest, flags)
        }
        with (suitThickness) {
            // A flag of 0 stands for null, and 1 means a float follows, because a Float cannot be
            // written as null.
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(this)
            }
        }
        dest.writeString(suitTypeLegacy)
        with (weight) {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(this)
            }
        }
        with (weightUnit) {
            if (this == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The unit is stored by its constant name and is restored with valueOf, so
                // renaming a constant breaks reading it back.
                dest.writeString(name)
            }
        }
    }

    class Creator : Parcelable.Creator<DiveEquipment> {
        override fun createFromParcel(parcel: Parcel) =
            DiveEquipment(
                equipment = parcel.readString(),
                gases = with (parcel.readInt()) {
                    val list = ArrayList<Gas>(this)
                    repeat(this) { list.add(parcelableCreator<Gas>().createFromParcel(parcel)) }
                    list
                },
                suitThickness = with (parcel.readInt()) {
                    if (this == 0) null else parcel.readFloat()
                },
                suitTypeLegacy = parcel.readString(),
                weight = with (parcel.readInt()) {
                    if (this == 0) null else parcel.readFloat()
                },
                weightUnit = with (parcel.readInt()) {
                    // The non-null assertion relies on the writer always putting a name after a
                    // flag of 1.
                    if (this == 0) null else WeightUnit.valueOf(parcel.readString()!!)
                }
            )

        override fun newArray(size: Int): Array<DiveEquipment?> =
            arrayOfNulls(size)
    }

    @Serializable
    enum class WeightUnit {
        @SerialName("UNKNOWN")
        Unknown,

        @SerialName("KILOGRAM")
        Kilogram,

        @SerialName("POUND")
        Pound;

        /**
         * Unknown counts as non-metric.
         */
        val isMetric: Boolean
            get() = this == Kilogram
    }

    class WeightUnitSerializer : NullableEnumSerializer<WeightUnit>(WeightUnit.serializer())

    companion object {
        const val maxGasItems = 18

        /**
         * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiveEquipment> = Creator()
    }
}
