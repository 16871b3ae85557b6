package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * contentBinding is a nested LayoutBinding, not a View. getRoot returns only the
 * CoordinatorLayout.
 */
public final class CoordinatorBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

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

}
