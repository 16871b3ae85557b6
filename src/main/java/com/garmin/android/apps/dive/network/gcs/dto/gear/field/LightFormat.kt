/*
 * Lists the light mounting formats, each with a fixed JSON name and a localized label from
 * getName. LightField uses it as its format picker value. getSortIndex ranks a constant by its
 * label in case-insensitive alphabetical order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context

import com.garmin.android.apps.dive.R

import app.util6.SortableListItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LightFormat : SortableListItem {
    @SerialName("WRIST_MOUNT") WristMount, // - Wrist Mount,
    @SerialName("HEAD_MOUNT") HeadMount, // - Head Mount,
    @SerialName("CANISTER") Canister, // - Canister
    @SerialName("HANDHELD") Handheld; // - Handheld

    override fun getName(context: Context): String {
        return context.getString(
            when (this) {
                WristMount -> R.string.gear_light_format_wrist_mount_name
                HeadMount -> R.string.gear_light_format_head_mount_name
                Canister -> R.string.gear_light_format_canister_name
                Handheld -> R.string.gear_light_format_handheld_name
            }
        )
    }

    /**
     * Sorts all constants by localized label on each call, so the index follows the current locale
     * rather than declaration order. For example, if the labels sort as Canister, Handheld, Head
     * Mount, Wrist Mount, then HeadMount gets 2.
     */
    override fun getSortIndex(context: Context): Int? {
        return values()
            .sortedWith(
                compareBy(
                    String.CASE_INSENSITIVE_ORDER
                ) { it: LightFormat -> it.getName(context) })
            .indexOf(this)

    }

}
