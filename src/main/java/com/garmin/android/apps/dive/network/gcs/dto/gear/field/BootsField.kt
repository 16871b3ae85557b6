/*
 * Boots gear field holding only an optional thickness in millimetres, both serializable and
 * parcelable. The companion's newObject gives an empty instance whose thickness is null.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFieldInitable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BootsField(
    override val thicknessInMM: Int? = null
) : Parcelable, ThicknessInMM {
    companion object : GearTypeFieldInitable {
        override fun newObject(): BootsField {
            return BootsField()
        }
    }
}
