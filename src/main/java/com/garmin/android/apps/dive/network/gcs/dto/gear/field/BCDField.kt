/*
 * Holds the optional BCD design and type, serialized through nullable enum serializers and passed
 * between screens as a Parcelable. As a PickableValue it gives the generic picker only the type
 * and returns an updated copy with the chosen type. The design is changed separately, by matching
 * a localized display string.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.GearFieldDescriber
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BCDField(
    @Serializable(with = BcdDesignSerializer::class)
    val design: BCDDesign? = null,
    @Serializable(with = BcdTypeSerializer::class)
    val type: BCDType? = null,
) : Parcelable, PickableValue {
    override fun getValue(item: GearFieldDescriber): IGenericListItem? = type

    override fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable {
        // The cast accepts null, which clears the type, but a selection that is not a BCDType
        // throws ClassCastException.
        return copy(type = selection as BCDType?)
    }

    fun updateDesign(context: Context, selectionString: String): BCDField {
        return if (selectionString.isNotEmpty()) {
            // Matching is by exact localized name, so a string in another language or casing gives
            // a null design, the same result as empty input.
            val matchingDesign = BCDDesign.getSortedValidCases(context).find { it.getName(context) == selectionString }
            copy(design = matchingDesign)
        } else {
            copy(design = null)
        }
    }

    companion object : GearTypeFieldInitable {
        override fun newObject(): BCDField {
            return BCDField()
        }
    }
}
