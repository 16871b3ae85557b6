/*
 * Lists undergarment materials by their wire names and maps each one to a localized label. The
 * companion orders the cases for a picker, and getSortIndex finds a value's position in that
 * order.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util6.SortableListItem

@Serializable
enum class UnderGarmentType : SortableListItem {
    @SerialName("FLEECE")
    Fleece,

    @SerialName("LOFT")
    Loft,

    @SerialName("WOOL")
    Wool,

    @SerialName("LYCRA")
    Lycra,

    @SerialName("OTHER")
    Other;

    override fun getName(context: Context) = context.getString(
        when (this) {
            Fleece -> R.string.under_garment_type_fleece
            Loft -> R.string.under_garment_type_loft
            Wool -> R.string.under_garment_type_wool
            Lycra -> R.string.under_garment_type_lycra
            Other -> R.string.other
        }
    )

    companion object {
        // Other always comes first, because only the four materials after it are sorted
        // alphabetically by label, ignoring case.
        fun getSortedValidCases(context: Context) = listOf(Other) + listOfNotNull(
                Fleece,
                Loft,
                Wool,
                Lycra)
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { c ->
                    c.getName(
                        context
                    )
                })
    }

    /**
     * All five cases are in the list, so this index is never null.
     */
    override fun getSortIndex(context: Context) = getSortedValidCases(context)
        .indexOf(this)
        .takeIf { it != -1 }
}
