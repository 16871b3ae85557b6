/*
 * Holds a spool's optional type, length, length unit and line color; it is serialized with
 * per-field enum serializers and parcelable between Android components. The gear editor reads and
 * writes it through GearFieldDescriber items. getValue returns the field an item shows, and
 * updateValue returns a modified copy, leaving this instance unchanged.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable

import app.gear.edit.AttributeTypeChips
import app.gear.edit.GearFieldDescriber
import app.gear.edit.SpoolLineColorOption

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SpoolField(
    @Serializable(with = SpoolTypeSerializer::class)
    val type: SpoolType? = null,
    val length: Int? = null,
    @Serializable(with = DepthUnitSerializer::class)
    val lengthUnit: DepthUnit? = null,
    @Serializable(with = SpoolLineColorSerializer::class)
    val lineColor: SpoolLineColor? = null,
) : Parcelable, PickableValue {
    /**
     * Only type and lineColor are reachable here. Any other describer throws IllegalStateException
     * from error().
     */
    override fun getValue(item: GearFieldDescriber): IGenericListItem? {
        return when (item) {
            is AttributeTypeChips -> type
            is SpoolLineColorOption -> lineColor
            else -> error("Unexpected item type: $item")
        }
    }

    /**
     * The safe casts turn a null or mismatched selection into null, so passing a SpoolLineColor
     * with AttributeTypeChips sets type to null.
     */
    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable {
        return when (item) {
            is AttributeTypeChips -> copy(type = selection as? SpoolType)
            is SpoolLineColorOption -> copy(lineColor = selection as? SpoolLineColor)
            else -> error("Unexpected item type: $item")
        }
    }

    companion object: GearTypeFieldInitable {
        override fun newObject() = SpoolField()
    }
}
