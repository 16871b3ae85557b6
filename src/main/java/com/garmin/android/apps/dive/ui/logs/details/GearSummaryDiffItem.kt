/*
 * Wraps one gear summary for list diffing, where rows are matched by the summary's gearId.
 */
package com.garmin.android.apps.dive.ui.logs.details

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

class GearSummaryDiffItem(val cert: GearSummary) : IDiffItem {

    override fun getChangePayload(old: IDiffItem, new: IDiffItem): Any? {
        CommonUtils.checkDiffItems(old, new)
        return null
    }

    override fun isItemTheSameAs(item: Any) = item is GearSummaryDiffItem && item.cert.gearId == cert.gearId

    /**
     * This class does not override equals, so contents count as the same only when the very same
     * instance is compared.
     */
    override fun areContentsTheSame(item: Any) = item == this

}
