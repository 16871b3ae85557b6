/*
 * Supplies one of two values for TsbStatsFragment, picked by tag. Tag 0 reads the IncludedDivers
 * parcelable from the fragment's arguments, and any other tag builds an empty diver stats adapter.
 */
package app.dive.tsbstats

import androidx.core.os.BundleCompat
import app.chips.DiffItemCallback
import com.garmin.android.apps.dive.ui.tsb.stats.TableSortMode
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsFragment

class StatsProvider(
    private val fragment: TsbStatsFragment,
    private val tag: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (tag) {
            0 -> {
                // Missing arguments and a missing IncludedDiversKey entry both throw
                // IllegalArgumentException.
                fragment.arguments?.let {
                    BundleCompat.getParcelable(
                        it,
                        "IncludedDiversKey",
                        TsbStatsFragment.IncludedDivers::class.java
                    )
                } ?: throw IllegalArgumentException("IncludedDivers not provided")
            }

            else -> {
                DiverStatsAdapter(
                    fragment.requireContext(),
                    DiffItemCallback()
                ).apply {
                    // With an empty list the sort compares nothing, so the submitted list holds
                    // only HeaderItem.
                    this.items = emptyList()
                    submitItems()
                    this.items = emptyList()
                    sortMode = TableSortMode.DiverAscending
                }
            }
        }
    }
}
