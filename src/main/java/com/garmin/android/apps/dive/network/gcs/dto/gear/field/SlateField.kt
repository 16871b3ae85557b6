/*
 * Holds a gear item's optional slate type, serialized through SlateTypeSerializer and passed
 * between components as a Parcelable.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SlateField(
    @Serializable(with = SlateTypeSerializer::class)
    val type: SlateType? = null
) : Parcelable {

    /**
     * newObject returns an empty field whose type is null.
     */
    companion object : GearTypeFieldInitable {
        override fun newObject(): SlateField {
            return SlateField()
        }
    }
}
