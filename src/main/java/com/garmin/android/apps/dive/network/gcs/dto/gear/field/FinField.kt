/*
 * Holds the fin types chosen for a gear item as a nullable list that is serialized through
 * FinTypeListSerializer and can be parcelled; updateTypes returns an edited copy, and the
 * companion builds an empty instance.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FinField(
    @Serializable(with = FinTypeListSerializer::class)
    val type: List<FinType?>? = null
) : Parcelable, SelectableTypes {

    /**
     * Empty selections store null rather than an empty list; otherwise the cast is unchecked, so
     * callers must pass only FinType values.
     */
    override fun updateTypes(selections: List<Any>): FinField {
        return if (selections.isEmpty()) {
            copy(type = null)
        } else {
            copy(type = selections as List<FinType>)
        }
    }

    companion object : GearTypeFieldInitable {
        override fun newObject(): FinField {
            return FinField()
        }
    }
}
