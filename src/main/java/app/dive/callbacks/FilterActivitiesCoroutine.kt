/*
 * Turns a set of dive ids into a sorted list of activities. Each id is converted to Long and
 * looked up, and ids missing from the map are dropped.
 */
package app.dive.callbacks

import app.wifi.setup.DiveLambdas
import app.database.queries.FenveTixComparator
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.divelogs.DiveSelectionStore
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter

class FilterActivitiesCoroutine(private val viewModel: DiveSelectionStore) : suspend (DiveFilter?, Set<Number>, Map<Long, DiveActivity>) -> List<DiveActivity> {
    override suspend operator fun invoke(filter: DiveFilter?, ids: Set<Number>, lookup: Map<Long, DiveActivity>): List<DiveActivity> {
        // A null filter yields an empty list, not every matching item.
        if (filter == null) return emptyList()

        val items = ids.mapNotNull { lookup[it.toLong()] }
        return if (filter.sortDescending) {
            items.sortedWith(FenveTixComparator(DiveLambdas(2), 0).reversed())
        } else {
            items.sortedWith(FenveTixComparator(DiveLambdas(3), 0))
        }
    }
}
