/*
 * Light bulb kinds stored under upper-case serial names, each mapped to a localized label that
 * also drives its alphabetical sort position in lists.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class LightBulb : SortableListItem {
    @SerialName("LED")
    Led,

    @SerialName("XENON")
    Xenon,

    @SerialName("HID")
    Hid,
    ;

    override fun getName(context: Context): String {
        return context.getString(
            when (this) {
                Led -> R.string.list_item_led
                Xenon -> R.string.activity_form_xenon
                Hid -> R.string.activity_form_hid
            },
        )
    }

    override fun getSortIndex(context: Context): Int? {
        // Position of this entry among all entries sorted by display name, ignoring case
        val comparator = String.CASE_INSENSITIVE_ORDER
        // Labels are looked up and every entry re-sorted on each call; e.g. if labels sort as HID,
        // LED, Xenon, then Led returns 1.
        return values().toList()
            .sortedWith { first, second -> comparator.compare(first.getName(context), second.getName(context)) }
            .indexOf(this)
    }
}
