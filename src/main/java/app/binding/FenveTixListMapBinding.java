package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView;

/** View binding of layout/dive_log_list_map.xml, as the view-binding generator writes it. */
public final class FenveTixListMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CoordinatorLayout layout;

    @NonNull
    public final MapWithButtonsView mapWithButtonsView;

    private FenveTixListMapBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout layout, @NonNull MapWithButtonsView mapWithButtonsView) {
        this.rootView = rootView;
        this.layout = layout;
        this.mapWithButtonsView = mapWithButtonsView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FenveTixListMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FenveTixListMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dive_log_list_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FenveTixListMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout;
            CoordinatorLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.map_with_buttons_view;
            MapWithButtonsView mapWithButtonsView = ViewBindings.findChildViewById(rootView, id);
            if (mapWithButtonsView == null) {
                break missingId;
            }

            return new FenveTixListMapBinding((FrameLayout) rootView, layout, mapWithButtonsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
