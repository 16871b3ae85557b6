/*
 * Wraps the divers reported for one transmitter owner, with a time and a radar viewpoint, as a
 * diff item. Two rows count as the same row when their transmitterOwnerAntId matches, and as
 * unchanged only when all four fields are equal.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import app.dive.util.CommonUtils

data class DiverModels(
    val transmitterOwnerAntId: Long,
    val models: List<DiverModel>,
    val currentGarminTimeSeconds: Long,
    val viewpoint: TsbRadarContainerView.Viewpoint
) : IDiffItem {

    override fun areContentsTheSame(item: Any): Boolean =
        item is DiverModels && item == this

    override fun getChangePayload(
        old: IDiffItem,
        new: IDiffItem
    ): Any? {
        CommonUtils.checkDiffItems(old, new)
        // No change payload is ever returned, whatever checkDiffItems finds.
        return null
    }

    override fun isItemTheSameAs(item: Any): Boolean =
        item is DiverModels && item.transmitterOwnerAntId == this.transmitterOwnerAntId
}
