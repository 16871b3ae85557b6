/*
 * Lists the weight belt styles with their wire names and localized labels. Labels come from string
 * resources through the given Context, and both sorting and sort indexes are computed from those
 * labels, so results can differ between locales.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class WeightBeltType : SortableListItem {
    @SerialName("WEIGHT_BELT")
    WeightBelt,

    @SerialName("POCKET_BELT")
    PocketBelt,

    @SerialName("HARNESS_SYSTEM")
    HarnessSystem,

    @SerialName("BCD_INTEGRATED")
    BcdIntegrated,

    @SerialName("TRIM")
    Trim,

    @SerialName("TAIL")
    Tail,

    @SerialName("ANKLE")
    Ankle,

    @SerialName("NECK")
    Neck,

    @SerialName("BACK_PLATE")
    BackPlate;

    override fun getName(context: Context): String {
        val nameId = when (this) {
            WeightBelt -> R.string.weight_belt
            PocketBelt -> R.string.pocket_belt
            HarnessSystem -> R.string.latch_style
            BcdIntegrated -> R.string.bcd_integrated
            Trim -> R.string.trim
            Tail -> R.string.tail
            Ankle -> R.string.ankle
            Neck -> R.string.neck
            BackPlate -> R.string.back_plate
        }
        return context.getString(nameId)
    }

    companion object {
        // Sorted by localized name, ignoring case
        fun getSortedValidCases(context: Context): List<WeightBeltType> =
            values().asIterable().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
    }

    /**
     * Gives this value's position in the label-sorted list, for example 0 for the alphabetically
     * first label; a value not in the list maps to null rather than -1.
     */
    override fun getSortIndex(context: Context) = getSortedValidCases(context).indexOf(this).let { if (it >= 0) it else null }
}
