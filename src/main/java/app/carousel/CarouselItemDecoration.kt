/*
 * Adds 18 dp of horizontal gap on both sides of each carousel item except at the outer edges. The
 * first item gets no left gap and the last gets no right gap. Nothing is set unless the layout
 * manager is a LinearLayoutManager.
 */
package app.carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle3.UnitConversions

class CarouselItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager is LinearLayoutManager) {
            val lmanager = parent.layoutManager as LinearLayoutManager
            val itemCount = lmanager.itemCount

            val adapterPosition = parent.getChildAdapterPosition(view)
            val padding = UnitConversions.dpToPx(18, view.context)

            // With a single item, position 0 is also itemCount - 1, so both sides are 0.
            outRect.left = if (adapterPosition == 0) 0 else padding
            outRect.right =
                if (adapterPosition == itemCount - 1) 0 else padding
        }
    }
}
