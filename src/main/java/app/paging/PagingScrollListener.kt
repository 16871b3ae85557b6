/*
 * Asks the pager to load more when a downward scroll brings the last visible row near the end of
 * the list.
 */
package app.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.ui.common.paging.observable.PagingRecycler

/**
 * Scroll listener for loading more pages
 */
class PagingScrollListener(
    val recycler: PagingRecycler
) : RecyclerView.OnScrollListener() {

    /**
     * Called on scrolling to load anymore pages for this page if needed
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager ?: return

        // Upward or no vertical movement never triggers loading.
        if (dy <= 0) return

        val lastVisible: Int? = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
            else -> {
                // Any other layout manager throws IllegalStateException, which also keeps the cast
                // below valid.
                error(layoutManager.javaClass.simpleName + " paging not handled.")
            }
        }
        // The threshold widens with currentPage: with 50 items and currentPage 2, loading starts
        // once position 47 is visible.
        if (lastVisible != null && lastVisible >= ((layoutManager as LinearLayoutManager).itemCount - 1 - recycler.currentPage)) {
            recycler.pageListener?.reloadIfIdle()
        }
    }
}
