/*
 * Holds a gear item's regulator settings (type, connector type and O2-service flag) as an
 * immutable value that kotlinx serializes and Android parcels carry. The editor reads one
 * attribute through getValue and changes it through updateValue, which returns a modified copy.
 * The field order in writeToParcel must match the read order in Creator.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.AttributeTypeChips
import app.gear.edit.AttributeTypeRegulatorConnectorValve
import app.gear.edit.GearFieldDescriber
import kotlinx.serialization.Serializable

@Serializable
data class RegulatorField(
    @Serializable(with = RegulatorTypeSerializer::class)
    val type: RegulatorType? = null,
    @Serializable(with = RegulatorConnectorTypeSerializer::class)
    val connectorType: RegulatorConnectorType? = null,
    val o2ServiceFlag: Boolean = false,
) : Parcelable, PickableValue {

    companion object : GearTypeFieldInitable {
        @JvmField
        val CREATOR: Parcelable.Creator<RegulatorField> = Creator()

        /**
         * The empty default has no type, no connector and the O2 flag set to false.
         */
        override fun newObject(): RegulatorField = RegulatorField()
    }

    class Creator : Parcelable.Creator<RegulatorField> {
        override fun createFromParcel(parcel: Parcel): RegulatorField {
            // A 0 marks a null value; otherwise the enum constant's name follows. valueOf throws
            // if the name is not a constant of the enum.
            val type = if (parcel.readInt() == 0) null else RegulatorType.valueOf(parcel.readString()!!)
            val connectorType =
                if (parcel.readInt() == 0) null else RegulatorConnectorType.valueOf(parcel.readString()!!)
            // Any nonzero int reads as true.
            val o2Service = parcel.readInt() != 0

            return RegulatorField(type, connectorType, o2Service)
        }

        override fun newArray(size: Int): Array<RegulatorField?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Only the type and connector attributes map here; any other describer throws
     * IllegalStateException.
     */
    override fun getValue(item: GearFieldDescriber): IGenericListItem? =
        when (item) {
            is AttributeTypeChips -> type
            is AttributeTypeRegulatorConnectorValve -> connectorType
            else -> error("Unexpected item type: $item")
        }

    override fun updateValue(
        item: GearFieldDescriber,
        selection: IGenericListItem?,
    ): Parcelable =
        when (item) {
            is AttributeTypeChips -> copy(type = selection as? RegulatorType?)
            is AttributeTypeRegulatorConnectorValve -> copy(connectorType = selection as? RegulatorConnectorType?)
            else -> error("Unexpected item type: $item")
        }

    /**
     * Writes the Kotlin constant name, not the serial name: Piston, no connector and flag true
     * gives 1, "Piston", 0, 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        if (connectorType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(connectorType.name)
        }
        dest.writeInt(if (o2ServiceFlag) 1 else 0)
    }
}
