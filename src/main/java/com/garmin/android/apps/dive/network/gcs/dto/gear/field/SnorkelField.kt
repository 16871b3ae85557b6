/*
 * Holds a gear item's optional snorkel type and lets a picker read it and replace it through
 * PickableValue, returning new copies.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.GearFieldDescriber
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SnorkelField(
    @Serializable(with = SnorkelTypeSerializer::class)
    val type: SnorkelType? = null
) : Parcelable,
    PickableValue {
    /**
     * Returns type directly as the list item, and item is not consulted.
     */
    override fun getValue(item: GearFieldDescriber): IGenericListItem? {
        return type
    }

    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable {
        // Any selection that is not a SnorkelType, including null, sets type to null. copy returns
        // a new instance and leaves this one unchanged.
        return copy(type = selection as? SnorkelType)
    }

    companion object : GearTypeFieldInitable {
        override fun newObject(): SnorkelField {
            return SnorkelField()
        }
    }
}
