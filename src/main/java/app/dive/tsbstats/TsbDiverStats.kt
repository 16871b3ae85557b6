/*
 * One row of the diver stats table, compared for list diffing.
 */
package app.dive.tsbstats

import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel

data class TsbDiverStats(
    val chartIndex: Int,
    val diverModel: DiverModel
) : IDiffItem {
    /**
     * Rows count as the same item when their divers share an antId, so a changed chartIndex or
     * model updates that row rather than replacing it.
     */
    override fun isItemTheSameAs(item: Any): Boolean =
        item is TsbDiverStats && item.diverModel.antId == this.diverModel.antId

    override fun getChangePayload(
        other: IDiffItem,
        modifiedOther: IDiffItem
    ): Any? {
        CommonUtils.checkDiffItems(other, modifiedOther)
        return null
    }

    override fun areContentsTheSame(item: Any): Boolean =
        item is TsbDiverStats
                && item.chartIndex == this.chartIndex
                && item.diverModel.areContentsTheSame(this.diverModel)
}
