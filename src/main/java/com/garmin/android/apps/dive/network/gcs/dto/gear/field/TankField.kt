/*
 * Holds the tank properties of a piece of gear as an immutable value: material with notes, size
 * and unit, working pressure and unit, oxygen-service flag, inspection and hydro-service dates
 * with due states, and buoyancy range. The value is serialized with kotlinx.serialization and
 * passed between Android components as a Parcelable. Material editing goes through getCustomValue
 * and updateCustomValue, which give a picker the current pair and return a changed copy instead of
 * mutating. writeToParcel and CREATOR.createFromParcel must handle fields in the same order with
 * the same presence markers, so a field added to one needs the matching step in the other.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import app.gear.GcsDateTimeSerializer
import app.gear.edit.GearFieldDescriber
import kotlinx.serialization.Serializable
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import org.joda.time.DateTime

/**
 * Every property defaults to null, so TankField() is an empty record. The custom serializers
 * convert the enums and Joda DateTime values to and from the wire format.
 */
@Serializable
data class TankField(
    @Serializable(with = TankMaterialSerializer::class)
    val material: TankMaterial? = null,
    val materialNotes: String? = null,
    val tankSize: Float? = null,
    @Serializable(with = Gas.TankSizeUnitSerializer::class)
    val tankSizeUnit: Gas.TankSizeUnit? = null,
    val operationPressure: Double? = null,
    @Serializable(with = Gas.PressureUnitSerializer::class)
    val pressureUnit: Gas.PressureUnit? = null,
    val o2ServiceFlag: Boolean? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val lastVisualInspectionDate: DateTime? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val nextVisualInspectionDate: DateTime? = null,
    @Serializable(with = DueDateSerializable::class)
    val nextVisualInspectionDue: DueDate? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val lastHydroServiceDate: DateTime? = null,
    @Serializable(with = GcsDateTimeSerializer::class)
    val nextHydroServiceDate: DateTime? = null,
    @Serializable(with = DueDateSerializable::class)
    val nextHydroServiceDue: DueDate? = null,
    val minBuoyancy: Double? = null,
    val maxBuoyancy: Double? = null
) : Parcelable, CustomPickableValue {
    override fun describeContents() = 0

    /**
     * Returns the material and its notes as one pair. Notes are returned even when the material
     * isn't Other, although updateCustomValue only keeps them for Other.
     */
    override fun getCustomValue(item: GearFieldDescriber): Pair<TankMaterial?, String?> {
        return Pair(
            this.material,
            this.materialNotes
        )
    }

    override fun updateCustomValue(item: GearFieldDescriber, selection: IGenericListItem?, customValue: String?): Parcelable {
        // A selection that is not a TankMaterial gives a null material.
        val newMaterial = (selection as? TankMaterial)
        // Notes are kept only when Other is selected, so choosing Steel with the text "x" stores
        // Steel with null notes.
        val newMaterialNotes = customValue.takeIf {
            newMaterial == TankMaterial.Other
        }
        // "Other" without any notes clears the material selection
        return if (newMaterial == TankMaterial.Other &&
            (newMaterialNotes == null || newMaterialNotes.isBlank())
        ) {
            // Other with null or blank notes, such as "  ", clears both fields, so this path never
            // stores Other without usable notes.
            this.copy(material = null, materialNotes = null)
        } else {
            this.copy(
                material = newMaterial,
                materialNotes = newMaterialNotes
            )
        }
    }

    /**
     * For Other, the user's notes stand in for the name; any other material gives its localized
     * name; an unset material gives null.
     */
    fun getMaterialDisplayString(context: Context): String? {
        return when {
            this.material == TankMaterial.Other -> this.materialNotes
            this.material != null ->
                this.material.getName(context)
            else -> null
        }
    }

    /**
     * Each nullable non-string value is written as an int flag, 0 for null and 1 for present, then
     * the value; enums are written by name. materialNotes and the DateTime values skip the flag
     * because writeString and writeSerializable both accept null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.material == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.material.name)
        }
        dest.writeString(this.materialNotes)
        if (this.tankSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(this.tankSize)
        }
        if (this.tankSizeUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.tankSizeUnit.name)
        }
        if (this.operationPressure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.operationPressure)
        }
        if (this.pressureUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.pressureUnit.name)
        }
        if (this.o2ServiceFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean follows its presence flag as 1 or 0, so a present false writes 1 and
            // then 0.
            dest.writeInt(if (this.o2ServiceFlag) 1 else 0)
        }
        dest.writeSerializable(this.lastVisualInspectionDate)
        dest.writeSerializable(this.nextVisualInspectionDate)
        if (this.nextVisualInspectionDue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.nextVisualInspectionDue.name)
        }
        dest.writeSerializable(this.lastHydroServiceDate)
        dest.writeSerializable(this.nextHydroServiceDate)
        if (this.nextHydroServiceDue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.nextHydroServiceDue.name)
        }
        if (this.minBuoyancy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.minBuoyancy)
        }
        if (this.maxBuoyancy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.maxBuoyancy)
        }
    }

    companion object : GearTypeFieldInitable {
        @JvmField
        val CREATOR: Parcelable.Creator<TankField> = object : Parcelable.Creator<TankField> {
            // Reads in exactly the order writeToParcel writes, passing arguments by position in
            // constructor order, so reordering the properties breaks this. valueOf throws
            // IllegalArgumentException if a parcelled name matches no enum constant.
            override fun createFromParcel(parcel: Parcel) = TankField(
                if (parcel.readInt() == 0) null else
                    TankMaterial.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else
                    parcel.readFloat(),
                if (parcel.readInt() == 0) null else
                    Gas.TankSizeUnit.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else
                    parcel.readDouble(),
                if (parcel.readInt() == 0) null else
                    Gas.PressureUnit.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else
                    parcel.readInt() != 0,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else
                    DueDate.valueOf(parcel.readString()!!),
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else
                    DueDate.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else
                    parcel.readDouble(),
                if (parcel.readInt() == 0) null else
                    parcel.readDouble()
            )

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<TankField>(size)
        }

        /**
         * Gives an instance with every field null, which GearTypeFieldInitable callers start from.
         */
        override fun newObject(): TankField {
            return TankField()
        }
    }
}
