/*
 * Gives LargeCardConfigModel rows 16 dp of space above and below and every other row none. Each
 * child's item is looked up through the fragment's adapter.
 */
package app.tsb.messaging

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment

fun TsbMessagingFragment.messagingItemDecoration(): RecyclerView.ItemDecoration =
    object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // A child without an adapter position, such as one being removed, returns early and
            // leaves outRect as passed in.
            if (position == RecyclerView.NO_POSITION) return

            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, view.context.resources.displayMetrics
            ).toInt()
            when (adapter.getItem(position)) {
                is LargeCardConfigModel ->
                    outRect.set(0, padding, 0, padding)
                else -> outRect.set(0, 0, 0, 0)
            }
        }
    }
