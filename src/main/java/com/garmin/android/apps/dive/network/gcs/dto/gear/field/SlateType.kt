/*
 * Lists slate kinds with their serialized names and localized display names. A case's sort index
 * is its position among all cases ordered by display name, ignoring case, and it is rebuilt on
 * each call.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class SlateType : SortableListItem {
    @SerialName("STANDARD")
    Standard,
    @SerialName("SCUBA_NOTE")
    ScubaNote,
    @SerialName("MULTI_PAGE_WRIST")
    MultiPageWrist,
    @SerialName("AQUASKETCH_WRIST")
    AquasketchWrist,
    @SerialName("MAGNETIC")
    Magnetic;

    override fun getName(context: Context): String = context.getString(
        when (this) {
            Standard -> R.string.TXT_slateConfigSelection_slateOption
            ScubaNote -> R.string.TXT_SCUBA_NOTE
            MultiPageWrist -> R.string.TXT_multipageWristSlate
            AquasketchWrist -> R.string.TXT_aquaSketchSlate
            Magnetic -> R.string.TXT_magneticWristSlate_slateTypeMagnetic
        }
    )

    override fun getSortIndex(context: Context): Int? {
        // All five cases are sorted, so the result always lies in 0 to 4. Because sortedWith is
        // stable, cases with equal names keep their declaration order.
        return values().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
    }
}
