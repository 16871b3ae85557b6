/*
 * Serializable two-case BCD bladder type, listed in pickers under a localized name that getName
 * picks per case from string resources.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BCDType : IGenericListItem {
    /**
     * The serial names are the stored values, so renaming the Kotlin cases leaves the stored form
     * unchanged.
     */
    @SerialName("SINGLE_BLADDER")
    SingleBladder,

    @SerialName("DOUBLE_BLADDER")
    DoubleBladder;

    override fun getName(context: Context): String {
        // String resource ids of the localized type names
        val resId = when (this) {
            SingleBladder -> R.string.bcd_type_single_bladder
            DoubleBladder -> R.string.bcd_type_double_bladder
        }
        return context.getString(resId)
    }
}
