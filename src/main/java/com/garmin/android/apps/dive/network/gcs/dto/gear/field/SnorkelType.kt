/*
 * Defines the snorkel kinds stored in gear data, each with an upper-case wire name and a localized
 * display name; a kind's sort position is its place among all kinds ordered by those names.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import app.util6.SortableListItem
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SnorkelType : SortableListItem {
    @SerialName("TRADITIONAL")
    Traditional {
        override fun getName(context: Context): String {
            return context.getString(R.string.snorkel_traditional)
        }
    },
    @SerialName("SEMI_DRY")
    SemiDry {
        override fun getName(context: Context): String {
            return context.getString(R.string.snorkel_semidry)
        }
    },

    @SerialName("DRY")
    Dry {
        override fun getName(context: Context): String {
            return context.getString(R.string.snorkel_dry)
        }
    },

    @SerialName("ROLL_UP")
    RollUp {
        override fun getName(context: Context): String {
            return context.getString(R.string.snorkel_rollup);
        }
    },
    @SerialName("FULL_FACE")
    FullFace {
        override fun getName(context: Context): String {
            return context.getString(R.string.snorkel_fullface);
        }
    };

    /**
     * Finds this constant in the sorted list and maps a not-found -1 to null, as the nullable
     * return type allows.
     */
    override fun getSortIndex(context: Context): Int? {
        val index = getSortedValidCases(context).indexOf(this)
        return if (index == -1) {
            null
        } else {
            index
        }
    }

    companion object {
        /**
         * Sorts every constant by localized name, ignoring case, so the order follows the
         * Context's locale and is rebuilt on each call.
         */
        fun getSortedValidCases(context: Context): List<SnorkelType> {
            return SnorkelType.values()
                .toList()
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
        }
    }

}
