/*
 * Scrolls the fragment's list back to its first item; every binding value leads to the same
 * scrollToPosition(0) call.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment

class ScrollToTopRunnable(
    private val list: ExploreSearchListFragment,
    private val binding: Int
) : Runnable {
    override fun run() {
        when (binding) {
            0 -> list.mList.scrollToPosition(0)
            else -> list.mList.scrollToPosition(0)
        }
    }
}
