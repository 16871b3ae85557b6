/*
 * Returns one of several objects for the list fragment depending on kind: 0 gives the list's
 * RecyclerView, 1 a list delegate, 2 a ReorderableAdapter, and any other value opens the filter
 * screen instead. Each call builds a new delegate, adapter or intent, so callers that need one
 * shared instance must keep the first result.
 */
package explore.drawer.compose

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReorderableAdapter
import app.dive.callbacks.CallbackDispatcher
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreFilterActivity
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment

class ExploreSearchListProvider(
    private val fragment: ExploreSearchListFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // requireView throws while the fragment has no view, so kind 0 works only after the
            // view is created.
            0 -> fragment.requireView().findViewById<RecyclerView>(R.id.explore_list__list)
            // The dispatcher only carries the fragment: row clicks reach it through ClickDispatcher
            // (case 6), which reads dependency.target.
            1 -> PelsaLinListDelegate(CallbackDispatcher(fragment, 6))
            2 -> {
                val adapter = ReorderableAdapter(
                    fragment.requireContext(),
                    listOfNotNull(fragment.headerView.value, fragment.scrollState),
                    null
                )
                adapter
            }
            else -> {
                val intent = Intent(fragment.requireContext(), ExploreFilterActivity::class.java).apply {
                    // The filter screen is seeded with the current depth, only the SiteTag entries
                    // of the filters, and the minimum rating.
                    val selection = fragment.viewModel.filterState
                    putExtra("SelectedDepthKey", selection.filter)
                    putExtra("SelectedSiteTagsKey", selection.filters.filterIsInstance<SiteTag>().toTypedArray())
                    putExtra("SelectedMinRatingKey", selection.ratingFilter)
                }
                // This branch yields Unit, not an object; the chosen filters come back through
                // depthFilterRequestCode.
                fragment.startActivityForResult(intent, fragment.depthFilterRequestCode)
            }
        }
    }
}
