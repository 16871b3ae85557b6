/*
 * Holds a gear item's optional weight belt type, serialized through WeightBeltTypeSerializer; the
 * companion builds an empty instance.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WeightBeltField(@Serializable(with = WeightBeltTypeSerializer::class) val type: WeightBeltType? = null) : Parcelable, TypeWithoutOther {

    companion object : GearTypeFieldInitable {
        override fun newObject() = WeightBeltField()
    }

    /**
     * Matches the label against each type's localized name in sorted order; the first equal name
     * wins, and no match sets the type to null.
     */
    override fun updateType(context: Context, selectionString: String): WeightBeltField =
        copy(type = WeightBeltType.getSortedValidCases(context).firstOrNull { it.getName(context) == selectionString })
}
