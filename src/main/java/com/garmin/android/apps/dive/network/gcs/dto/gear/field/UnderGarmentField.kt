/*
 * Holds a gear item's undergarment kind and, when that kind is Other, free text that is serialized
 * under the key "notes". A picker edit goes through updateCustomValue, which returns a new copy
 * and never changes this instance. The companion supplies an empty field for new gear.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.GearFieldDescriber
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UnderGarmentField(
    @Serializable(with = UnderGarmentTypeSerializer::class)
    val type: UnderGarmentType? = null,
    @SerialName("notes")
    val customType: String? = null) : Parcelable, CustomPickableValue {

    /**
     * Pairs the enum choice with its free text for the picker to display.
     */
    override fun getCustomValue(item: GearFieldDescriber) =
        Pair(type, customType)

    override fun updateCustomValue(
        item: GearFieldDescriber,
        selection: IGenericListItem?,
        customValue: String?
    ): Parcelable {
        // A null selection, or one that is not an UnderGarmentType, becomes a null type. The typed
        // text is kept only when the new type is Other.
        val newCustomType = selection.takeIf { it is UnderGarmentType } as? UnderGarmentType?
        val newCustomText = customValue.takeIf { newCustomType == UnderGarmentType.Other }


        // Other with blank or null text clears both fields: Other with "  " gives (null, null),
        // while Wool with "x" gives (Wool, null).
        return when {
            (newCustomType == UnderGarmentType.Other && newCustomText.isNullOrBlank()) -> copy(type = null, customType = null)
            else -> copy(type = newCustomType, customType = newCustomText)
        }
    }

    /**
     * Gives new gear entries an undergarment field with no type and no text.
     */
    companion object : GearTypeFieldInitable {
        override fun newObject() =
            UnderGarmentField(type = null, customType = null)
    }
}
