/*
 * Tracks how far the gallery list has scrolled from its top and passes that offset to the detail
 * fragment as its header height. The callbacks are looked up on the parent fragment first and on
 * the activity second.
 */
package explore.drawer.compose

import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment
import kotlin.math.max

class GalleryScrollListener(val fragment: ExploreSearchGalleryFragment
               ):RecyclerView.OnScrollListener() {
    var scrollOffset = 0

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        fragment .let {

            // Reset the offset once the list is back at its top
            scrollOffset = if (recyclerView.canScrollVertically(-1)) {
                max(scrollOffset + dy, 0) // Don't allow negatives
            } else {
                0
            }
            val detailCallbacks = fragment.getParentFragment().let {
                it as? DetailCallbacks ?: fragment.activity as? DetailCallbacks
            }
            if (null != detailCallbacks) {
                (detailCallbacks as? ExploreSearchDetailFragment)?.setHeaderHeight(scrollOffset)
            }
        }
    }
}
