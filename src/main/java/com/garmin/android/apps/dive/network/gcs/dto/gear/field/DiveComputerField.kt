/*
 * Holds the dive-computer-specific gear field, which says whether the computer is air integrated
 * and stays null when unset. The companion gives an empty instance through GearTypeFieldInitable.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiveComputerField(
    val airIntegrated: Boolean? = null,
) : Parcelable {
    companion object : GearTypeFieldInitable {
        override fun newObject(): DiveComputerField = DiveComputerField()
    }
}
