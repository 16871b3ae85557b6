/*
 * Gear field data class carrying an optional hood thickness in millimetres, serializable to JSON
 * and passable between Android components as a Parcelable.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
internal data class HoodField(
    override val thicknessInMM: Int? = null,
) : Parcelable, ThicknessInMM {

    companion object : GearTypeFieldInitable {
        /**
         * Thickness is left null, since the no-argument constructor uses every default.
         */
        override fun newObject(): HoodField = HoodField()
    }
}
