/*
 * Lists the spool kinds offered in the gear editor. @SerialName keeps the uppercase wire names
 * such as STANDARD_REEL apart from the Kotlin constant names. Each value maps to a localized
 * display name. Sorting by those names gives each value a locale-dependent position in pick lists.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context

import app.util6.SortableListItem

import com.garmin.android.apps.dive.R

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SpoolType : SortableListItem {
    @SerialName("STANDARD_REEL")
    StandardReel,

    @SerialName("FINGER_SPOOL")
    FingerSpool,

    @SerialName("JUMP_SPOOL")
    JumpSpool,

    @SerialName("EXPLORATION")
    Exploration,
    ;

    override fun getName(context: Context): String {
        // The when has no else branch, so adding a constant fails to compile until it gets a
        // string resource.
        return context.getString(
            when (this) {
                StandardReel -> R.string.fragment_gear_detail_spool_type_standard
                FingerSpool -> R.string.fragment_gear_detail_spool_type_finger
                JumpSpool -> R.string.fragment_gear_detail_spool_type_jump
                Exploration -> R.string.fragment_gear_detail_spool_type_exploration
            }
        )
    }

    // Position of this value when all values are sorted case-insensitively by their display name
    override fun getSortIndex(context: Context): Int? {
        // All four names are resolved and sorted on each call. The result is 0 to 3, and it can
        // differ between locales.
        return values().toList()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.getName(context) })
            .indexOf(this)
    }
}
