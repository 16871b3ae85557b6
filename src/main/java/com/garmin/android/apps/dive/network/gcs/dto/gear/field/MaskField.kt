/*
 * Holds an optional mask type for a gear record and links it to a list picker: getValue hands out
 * the current type, updateValue returns a copy holding the picked one, and the companion builds an
 * empty field.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem

import app.gear.edit.GearFieldDescriber

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A field which represents a mask field, and its details.
 */
@Serializable
@Parcelize
data class MaskField(
        @Serializable(with = MaskTypeSerializer::class) val type: MaskType? = null
) : Parcelable, PickableValue {

    override fun getValue(item: GearFieldDescriber): IGenericListItem? {
        return type
    }

    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable {
        // A selection that is null or not a MaskType leaves the copy with no type.
        return copy(type = selection as? MaskType)
    }

    companion object : GearTypeFieldInitable {
        override fun newObject(): MaskField {
            return MaskField()
        }
    }
}
