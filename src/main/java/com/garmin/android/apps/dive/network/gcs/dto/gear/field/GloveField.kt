/*
 * Holds a glove's type and thickness in millimetres and can be parcelled and serialized; the type
 * is exposed as a pickable value, and each edit returns a new copy.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import app.gear.edit.GearFieldDescriber
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GloveField(
    @Serializable(with = GloveTypeSerializer::class) val type: GloveType? = null,
    override val thicknessInMM: Int? = null
) : Parcelable, ThicknessInMM, PickableValue {

    override fun getValue(item: GearFieldDescriber): IGenericListItem? = type

    /**
     * Any selection that is not a GloveType, including null, clears the type, and copy keeps the
     * thickness unchanged.
     */
    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable {
        val selectedType = if (selection is GloveType) selection else null
        return copy(type = selectedType)
    }

    companion object : GearTypeFieldInitable {
        override fun newObject() = GloveField()
    }
}
