/*
 * Lists the regulator types, which serialize as PISTON and DIAPHRAGM. Display names come from
 * string resources, and sorting those names case-insensitively gives each type's sort index.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class RegulatorType : SortableListItem {
    @SerialName("PISTON")
    Piston,
    @SerialName("DIAPHRAGM")
    Diaphragm;

    override fun getName(context: Context): String {
        // String resource ids of the display names
        val resId = when (this) {
            Piston -> R.string.regulator_type_piston
            Diaphragm -> R.string.regulator_type_diaphragm
        }
        return context.getString(resId)
    }

    /**
     * This sorts every case again on each call, so the index follows the context's language. It is
     * never -1.
     */
    override fun getSortIndex(context: Context): Int? = getSortedValidCases(context).indexOf(this)

    companion object {
        fun getSortedValidCases(context: Context): List<RegulatorType> =
            values().asList().sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
    }
}
