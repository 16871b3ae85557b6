/*
 * Lists the two speargun kinds, pneumatic and band, with upper-case wire names and localized
 * display names; getSortIndex ranks a kind by its place among those names sorted without regard to
 * case.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SpearType : SortableListItem {
    @SerialName("PNEUMATIC")
    Pneumatic {
        override fun getName(context: Context): String {
            return context.getString(R.string.speartype_pneumatic)
        }
    },
    @SerialName("BAND")
    Band {
        override fun getName(context: Context): String {
            return context.getString(R.string.speartype_band)
        }
    };

    /**
     * Recomputes the order from the Context's strings on each call, so a kind's index can differ
     * between locales.
     */
    override fun getSortIndex(context: Context): Int? {
        return enumValues<SpearType>().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
    }
}
