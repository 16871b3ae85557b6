/*
 * One overlay choice in the share list, with its data and its selected flag.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter.RecyclerModel
import app.dive.transform.ShareData

data class OverlayModel(
    val type: DiveShareStatsViewModel.OverlayType,
    val shareData: ShareData,
    val selected: Boolean,
) : RecyclerModel {
    /**
     * Identity is the type alone, so changed data or selection keeps the same item.
     */
    override fun isTheSameAs(other: RecyclerModel): Boolean {
        return other is OverlayModel && (this.type == other.type)
    }

    override fun toString(): String {
        return "Overlay(type=$type, shareData=$shareData, isSelected=$selected)"
    }
}
