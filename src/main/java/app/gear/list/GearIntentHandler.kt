/*
 * Applies a returned Intent carrying a Gear under GearKey to the gear list view model. A changed
 * gear, or one duplicated outside the user tab, is inserted as a summary. A deleted one is removed
 * by gear id. Without GearKey nothing happens.
 */
package app.gear.list

import android.content.Intent
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel

abstract class GearIntentHandler {

    companion object {
        fun applyResult(
            intent: Intent?,
            viewModel: GearListViewModel,
            isNotUserTab: Boolean
        ) {
            val gearItem =
                intent?.getParcelableExtra<Gear>("GearKey") ?: return
            val hasDeleted =
                intent.getBooleanExtra("HasDeletedKey", false)
            val hasDuplicated =
                intent.getBooleanExtra("HasDuplicatedKey", false)
            val hasChanged =
                intent.getBooleanExtra("HasChangedKey", false)
            val fromGear = GearSummary.fromGear(gearItem)
            // && binds tighter than ||, so this reads (hasDuplicated && isNotUserTab) ||
            // hasChanged. When both changed and deleted are set, the insert wins and nothing is
            // removed.
            if (hasDuplicated && isNotUserTab || hasChanged) {
                viewModel.insertSummary(null, fromGear)
            } else {
                if (!hasDeleted) {
                    return
                }
                // With no cached summaries there is nothing to remove, so no update is posted.
                val listCache = viewModel.currentSummaries
                if (listCache != null) {
                    val mutableList = listCache.toMutableList()
                    mutableList.removeAll { summary -> summary is GearSummary && summary.gearId == fromGear.gearId }
                    viewModel.postSummaries(mutableList)
                }
            }
        }
    }
}
