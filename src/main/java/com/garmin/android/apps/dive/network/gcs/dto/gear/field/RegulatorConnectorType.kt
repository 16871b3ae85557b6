/*
 * Lists the two regulator connector types, serialized under the names YOKE and DIN. Each supplies
 * a localized display name and a sort position for list display.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RegulatorConnectorType : SortableListItem {
    @SerialName("YOKE")
    Yoke,

    @SerialName("DIN")
    Din;

    /**
     * The when is exhaustive, so any new constant must be given a string resource here.
     */
    override fun getName(context: Context): String {
        val resId = when (this) {
            Yoke -> R.string.connector_type_yoke
            Din -> R.string.connector_type_din
        }
        return context.getString(resId)
    }

    /**
     * Ranks the constants by their localized names, ignoring case, so the order can change with
     * the locale. Each call rebuilds and sorts the list, and since this is always in it, the
     * result is never null or -1.
     */
    override fun getSortIndex(context: Context): Int? {
        return values().asIterable()
            .sortedWith { first, second ->
                String.CASE_INSENSITIVE_ORDER.compare(first.getName(context), second.getName(context))
            }.indexOf(this)
    }
}
