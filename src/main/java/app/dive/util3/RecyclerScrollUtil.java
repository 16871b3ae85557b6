/*
 * Smoothly scrolls a RecyclerView to a position so that the target item lines up with the start
 * edge.
 */
package app.dive.util3;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollUtil {

    public static void smoothScrollToPosition(RecyclerView recyclerView, int targetPosition) {
        Context context = recyclerView.getContext();
        // -1 is LinearSmoothScroller.SNAP_TO_START and applies to both axes, so the target stops
        // at the top or left edge.
        RecyclerView.SmoothScroller smoothScroller = new SnapPreferenceScroller(-1, context);
        smoothScroller.setTargetPosition(targetPosition);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // If no layout manager is attached, nothing scrolls and no error is raised.
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }
}
