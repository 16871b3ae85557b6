/*
 * Runs the manager's prefetch check on every scroll event.
 */
package paging

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(val manager: RvPagingManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        manager.checkPrefetch()
    }
}
