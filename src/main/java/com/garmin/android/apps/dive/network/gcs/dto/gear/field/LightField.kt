/*
 * Holds a dive light's gear attributes as an immutable record that kotlinx.serialization can
 * encode and Android can pass through a Parcel. Picker screens read a field through getValue and
 * get a changed copy from updateValue, with the describer's runtime type choosing the property.
 * Parceling writes six entries in a fixed order, each behind an int presence flag. CREATOR reads
 * them back in that same order, so the two must change together. Enums travel by constant name,
 * not ordinal.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcel
import android.os.Parcelable

import app.gear.edit.AttributeTypeChips
import app.gear.edit.Bulb
import app.gear.edit.GearFieldDescriber
import app.gear.edit.LightFormatOption

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem


import kotlinx.serialization.Serializable

@Serializable
data class LightField(
    @Serializable(with = LightTypeSerializer::class)
    val type: LightType? = null,
    @Serializable(with = LightFormatSerializer::class)
    val format: LightFormat? = null,
    @Serializable(with = LightBulbSerializer::class)
    val bulb: LightBulb? = null,
    val rechargeable: Boolean? = null,
    val lumenOutput: Long? = null,
    val burnTimeMins: Long? = null
) : Parcelable, PickableValue {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Maps each describer kind to its property; any other describer throws, so a new describer
     * kind needs a branch here and in updateValue.
     */
    override fun getValue(item: GearFieldDescriber): IGenericListItem? {
        return when (item) {
            is AttributeTypeChips -> type
            is LightFormatOption -> format
            is Bulb -> bulb
            else -> {
                throw IllegalStateException("Unexpected item type: $item")
            }
        }
    }
    /**
     * Returns a copy with only the chosen property replaced. A selection of the wrong enum type
     * becomes null through the safe cast, which clears the property rather than failing.
     */
    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable {
        return when (item) {
            is AttributeTypeChips -> copy(type = selection as? LightType)
            is LightFormatOption -> copy(format = selection as? LightFormat)
            is Bulb -> copy(bulb = selection as? LightBulb)
            else -> {
                throw IllegalStateException("Unexpected item type: $item")
            }
        }
    }

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int){
        if(type == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The constant name is written so createFromParcel can call valueOf; renaming a
            // constant makes valueOf throw on parcels that carry the old name.
            dest.writeString(type.name)
        }
        if(format == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(format.name)
        }
        if(bulb == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(bulb.name)
        }
        if(rechargeable == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as an int, 1 for true; the reader treats any nonzero value as
            // true.
            dest.writeInt(if (rechargeable) 1 else 0)
        }
        if(lumenOutput == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lumenOutput)
        }
        if(burnTimeMins == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(burnTimeMins)
        }
    }

    companion object : GearTypeFieldInitable {

        /**
         * Returns an instance with every attribute null, meaning nothing has been chosen yet.
         */
        override fun newObject(): LightField {
            return LightField()
        }

        @JvmField
        val CREATOR = object: Parcelable.Creator<LightField> {
            override fun newArray(size: Int): Array<out LightField?>? {
                return arrayOfNulls(size)
            }

            // Arguments are read positionally in constructor order, matching writeToParcel. For
            // example, a light with only lumenOutput = 800 parcels as 0,0,0,0,1,800,0 and reads
            // back with the other five fields null.
            override fun createFromParcel(parcel: Parcel): LightField {
                return LightField(
                    parcel.readInt().let { if (it == 0) null else LightType.valueOf(parcel.readString()!!) },
                    parcel.readInt().let { if (it == 0) null else LightFormat.valueOf(parcel.readString()!!) },
                    parcel.readInt().let { if (it == 0) null else LightBulb.valueOf(parcel.readString()!!) },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                    parcel.readInt().let { if (it == 0) null else parcel.readLong() })
            }

        }
    }
}
