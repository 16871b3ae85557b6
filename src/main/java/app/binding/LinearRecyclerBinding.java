/*
 * Binds a LinearLayout tree holding a RecyclerView with id recycler_view and records which layout
 * variant produced it. bind records variant 0 and throws a NullPointerException naming
 * recycler_view when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class LinearRecyclerBinding implements ViewBinding {

    // Layout variant; every variant uses the same root.
    public final int variant;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The constructor stores whatever variant number it is given without checking it; only bind
     * pins it to 0.
     */
    public LinearRecyclerBinding(@NonNull LinearLayout layout, @NonNull RecyclerView recyclerView,
            int variant) {
        this.variant = variant;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    /** Binds layout/linear_recycler.xml (variant 0). */
    @NonNull
    public static LinearRecyclerBinding bind(@NonNull View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a LinearLayout root; a root of another type throws ClassCastException.
        return new LinearRecyclerBinding((LinearLayout) rootView, recyclerView, 0);
    }

    @Override
    @NonNull
    public View getRoot() {
        // The switch returns layout for 0 and for any other number alike.
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

}
