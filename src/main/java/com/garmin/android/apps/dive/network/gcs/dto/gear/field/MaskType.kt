/*
 * Lists the mask kinds with their serialized names, a localized display name for each, and each
 * one's position in a list sorted by that name. The order depends on the context's language, so
 * getSortIndex rebuilds the full sorted list on every call.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.content.Context

import com.garmin.android.apps.dive.R

import app.util6.SortableListItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MaskType : SortableListItem {
    @SerialName("SINGLE_LENS")
    SingleLens,

    @SerialName("TWIN_LENS")
    TwinLens,

    @SerialName("FULL_FACE")
    FullFace;

    companion object {
        // Sorted case-insensitively by the localized display name.
        fun getSortedValidCases(context: Context): List<MaskType> {
            return values().asList().sortedWith(Comparator { v1, v2 ->
                String.CASE_INSENSITIVE_ORDER.compare(v1.getName(context),
                        v2.getName(context))
            })
        }
    }

    override fun getSortIndex(context: Context): Int? {
        val selectedIndex = getSortedValidCases(context).indexOf(this)
        // Not found (-1) is reported as null rather than as an index.
        return if (selectedIndex == -1) {
            null
        } else selectedIndex
    }

    override fun getName(context: Context): String {
        // The when has no else branch, so a new constant will not compile until it gets a string
        // here.
        return when (this) {
            SingleLens -> context.getString(R.string.mask_type_single_lens)
            TwinLens -> context.getString(R.string.mask_type_twin_lens)
            FullFace -> context.getString(R.string.mask_type_full_face)
        }
    }
}
