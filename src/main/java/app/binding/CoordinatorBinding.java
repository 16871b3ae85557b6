/*
 * Binds a CoordinatorLayout tree whose content is described by a nested LayoutBinding. bind finds
 * the FrameLayout stats_container_content and throws a NullPointerException naming that id if it
 * is absent. Otherwise it hands the frame to LayoutBinding.bindPagedTabs and stores the result as
 * contentBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class CoordinatorBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * This nested binding is built from the content frame found under rootView; the views inside
     * that frame are reached through this field.
     */
    @NonNull
    public final LayoutBinding contentBinding;

    public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LayoutBinding contentBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds fragment_stats_container: the content frame holds the stats tabs and their pager.
     */
    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        int id = R.id.stats_container_content;
        FrameLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Arguments are evaluated left to right, so the root is cast before bindPagedTabs runs.
        // Nothing here catches exceptions from either step.
        return new CoordinatorBinding((CoordinatorLayout) rootView, LayoutBinding.bindPagedTabs(content));
    }
}
