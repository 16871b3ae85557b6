/*
 * Wraps one apnea dive and its set of highlight types as a diff item for a list. Item identity
 * compares only the highlight types, while content equality goes through equals, which compares
 * both the dive and the types. hashCode agrees with that equals. getChangePayload returns no
 * payload after checking the two items.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.dive.util.CommonUtils

class DiveHighlightItem(
    val miniDive: ApneaDive,
    val highlightTypes: Set<FenveTixItems.HighlightType>,
) : IDiffItem {
    /**
     * If item is the same as this highlight
     */
    override fun isItemTheSameAs(item: Any): Boolean =
        item is DiveHighlightItem && item.highlightTypes == highlightTypes

    /**
     * If item is same as the content of this highlight
     */
    override fun areContentsTheSame(item: Any): Boolean = item.equals(this)

    override fun getChangePayload(
        alternateItem: IDiffItem,
        currentItem: IDiffItem,
    ): Any? {
        CommonUtils.checkDiffItems(alternateItem, currentItem)
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiveHighlightItem) return false
        if (miniDive != other.miniDive) return false
        if (highlightTypes != other.highlightTypes) return false
        return true
    }

    override fun hashCode(): Int {
        var result = miniDive.hashCode()
        // Mixes both fields with the usual multiplier 31, so items that are equal by equals also
        // get equal hashes.
        result = 31 * result + highlightTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiveHighlight(miniDive=$miniDive, highlightTypes=$highlightTypes)"
    }
}
