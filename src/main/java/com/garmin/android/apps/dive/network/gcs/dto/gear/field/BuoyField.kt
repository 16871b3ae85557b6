/*
 * Holds a buoy's gear attributes, each null until set, as a data class that can be serialized and
 * parcelled. getValue and updateValue pick one of three properties by the runtime type of the
 * GearFieldDescriber: type for AttributeTypeChips, color for BuoyColorOption and flagType for
 * BuoyFlagTypeOption. reflective is not reached by either method. The companion creates the empty
 * starting object through GearTypeFieldInitable.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.AttributeTypeChips
import app.gear.edit.BuoyFlagTypeOption
import app.gear.edit.BuoyColorOption
import app.gear.edit.GearFieldDescriber
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BuoyField(
    @Serializable(with = BuoyTypeSerializer::class) val type: BuoyType? = null,
    @Serializable(with = BuoyColorSerializer::class) val color: BuoyColor? = null,
    val reflective: Boolean? = null,
    @Serializable(with = BuoyFlagTypeSerializer::class) val flagType: BuoyFlagType? = null
) : Parcelable, PickableValue {
    /**
     * Returns null when the matching property has not been set. Any other describer type throws.
     */
    override fun getValue(item: GearFieldDescriber): IGenericListItem? {
        return when (item) {
            is AttributeTypeChips -> this.type
            is BuoyColorOption -> this.color
            is BuoyFlagTypeOption -> this.flagType
            else -> throw IllegalStateException("Unexpected item type: " + item)
        }
    }

    override fun updateValue(
        item: GearFieldDescriber,
        selection: IGenericListItem?
    ): Parcelable {
        // Returns a changed copy and leaves this one as it is. Because of as?, a null or wrongly
        // typed selection clears the field instead of throwing: a BuoyColor passed with
        // AttributeTypeChips sets type to null.
        return when (item) {
            is AttributeTypeChips -> copy(type = selection as? BuoyType)
            is BuoyColorOption -> copy(color = selection as? BuoyColor)
            is BuoyFlagTypeOption -> copy(flagType = selection as? BuoyFlagType)
            else -> throw IllegalStateException("Unexpected item type: " + item)
        }
    }

    companion object : GearTypeFieldInitable {
        override fun newObject(): BuoyField {
            return BuoyField()
        }
    }
}
