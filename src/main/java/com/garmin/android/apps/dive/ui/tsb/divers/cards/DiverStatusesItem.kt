/*
 * Wraps one diver's DiverModel, a Tsb, a current time in seconds and a radar viewpoint as a list
 * item that a diffing list can compare. Plain equality and hashing cover all four fields. Row
 * identity compares only the diver model, and content sameness delegates the diver part to its own
 * areContentsTheSame. No change payload is produced.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import app.dive.util.CommonUtils

/**
 * List item for a diver's status.
 */
class DiverStatusesItem(
    val status: DiverModel,
    val tsb: Tsb,
    private val currentGarminTimeSeconds: Long,
    val viewpoint: TsbRadarContainerView.Viewpoint
) : IDiffItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiverStatusesItem) return false

        if (status != other.status) return false
        if (tsb != other.tsb) return false
        // An item built with a different current time is unequal even when the diver, tsb and
        // viewpoint match.
        if (currentGarminTimeSeconds != other.currentGarminTimeSeconds) return false
        if (viewpoint != other.viewpoint) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with the usual 31 multiplier, so equal items
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + tsb.hashCode()
        result = 31 * result + currentGarminTimeSeconds.hashCode()
        result = 31 * result + viewpoint.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiverStatusesItem(status=$status, tsb=$tsb, currentGarminTimeSeconds=$currentGarminTimeSeconds, viewpoint=$viewpoint)"
    }

    override fun areContentsTheSame(item: Any): Boolean {
        return item is DiverStatusesItem &&
                status.areContentsTheSame(item.status) &&
                tsb == item.tsb &&
                currentGarminTimeSeconds == item.currentGarminTimeSeconds &&
                viewpoint == item.viewpoint
    }

    override fun getChangePayload(oldItem: IDiffItem, newItem: IDiffItem): Any? {
        CommonUtils.checkDiffItems(oldItem, newItem)
        // Always return null: payloads are not used.
        return null
    }

    /**
     * Two items count as the same row whenever their diver models match, regardless of tsb, time
     * or viewpoint.
     */
    override fun isItemTheSameAs(item: Any): Boolean {
        return item is DiverStatusesItem && status.isItemTheSameAs(item.status)
    }
}
