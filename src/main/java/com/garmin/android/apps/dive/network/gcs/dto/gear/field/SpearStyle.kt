/*
 * Lists speargun styles with upper-case wire names and localized display names, and ranks each
 * style by its place among those names sorted alphabetically, ignoring case.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SpearStyle : SortableListItem {
    @SerialName("AMERICAN")
    American {
        override fun getName(context: Context): String {
            return context.getString(R.string.spearstyle_american)
        }
    },
    @SerialName("EURO")
    Euro {
        override fun getName(context: Context): String {
            return context.getString(R.string.spearstyle_euro)
        }
    },
    @SerialName("RAIL")
    Rail {
        override fun getName(context: Context): String {
            return context.getString(R.string.spearstyle_rail)
        }
    };

    /**
     * Rebuilds the sorted list on every call, so the index depends on the Context's locale and
     * matches the order shown to the user.
     */
    override fun getSortIndex(context: Context): Int? {
        return enumValues<SpearStyle>().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
    }
}
