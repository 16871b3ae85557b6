package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.ui.pickers.IGenericListItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BCDType : IGenericListItem {
    /**
     * These SerialName strings are the serialized form. Renaming cases is harmless, but changing
     * them breaks reading existing data.
     */
    @SerialName("SINGLE_BLADDER")
    SingleBladder,

    @SerialName("DOUBLE_BLADDER")
    DoubleBladder;

    override fun getName(context: Context): String {
        // String resource ids of the localized type names
        val resId = when (this) {
            SingleBladder -> 2131955114
            DoubleBladder -> 2131952695
        }
        return context.getString(resId)
    }
}
