package app.chips

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a list at its top when new items arrive there: an insertion at position 0 scrolls back to
 * the first item, so the newest entries are seen.
 */
class RecyclerViewObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        if (positionStart == 0) {
            recyclerView.scrollToPosition(0)
        }
    }
}
