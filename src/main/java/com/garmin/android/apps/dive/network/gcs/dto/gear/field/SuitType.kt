/*
 * Lists wetsuit kinds by their uppercase wire names and maps each to a localized label through
 * string resources. The companion builds the picker order from those labels, and getSortIndex
 * finds a value's position in that order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class SuitType : SortableListItem {
    @SerialName("WET")
    Wet,

    @SerialName("DRY")
    Dry,

    @SerialName("SEMI_DRY")
    SemiDry,

    @SerialName("SHORTY")
    Shorty,

    @SerialName("NO_SUIT")
    NoSuit,

    @SerialName("OTHER")
    Other;

    override fun getName(context: Context) = context.getString(
        when (this) {
            Wet -> R.string.suit_type_wet
            Dry -> R.string.suit_type_dry
            SemiDry -> R.string.suit_type_semi_dry
            Other -> R.string.other
            else -> R.string.suit_type_no_suit
        }
    )

    companion object {
        // The sort applies only to the listOfNotNull part, so Other always comes first and Dry,
        // SemiDry and Wet follow alphabetically by label, ignoring case.
        fun getSortedValidCases(context: Context) = listOf(Other) + listOfNotNull(
                Dry, SemiDry, Wet
            )
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { c ->
                    c.getName(
                        context
                    )
                })
    }

    /**
     * Shorty and NoSuit are not in that list, so indexOf returns -1 and their sort index is null.
     */
    override fun getSortIndex(context: Context) = getSortedValidCases(context)
        .indexOf(this)
        .takeIf { it != -1 }
}
