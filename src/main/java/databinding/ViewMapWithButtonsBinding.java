package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout/view_map_with_buttons.xml, as the view-binding generator writes it. */
public final class ViewMapWithButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mapConstraintLayout;

    @NonNull
    public final FrameLayout mapFragmentContainer;

    @NonNull
    public final ComposeView mapHeatmapLegend;

    @NonNull
    public final FloatingActionButton mapLayersButton;

    @NonNull
    public final FloatingActionButton mapLocationButton;

    private ViewMapWithButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mapConstraintLayout,
            @NonNull FrameLayout mapFragmentContainer, @NonNull ComposeView mapHeatmapLegend,
            @NonNull FloatingActionButton mapLayersButton, @NonNull FloatingActionButton mapLocationButton) {
        this.rootView = rootView;
        this.mapConstraintLayout = mapConstraintLayout;
        this.mapFragmentContainer = mapFragmentContainer;
        this.mapHeatmapLegend = mapHeatmapLegend;
        this.mapLayersButton = mapLayersButton;
        this.mapLocationButton = mapLocationButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMapWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMapWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_map_with_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMapWithButtonsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout mapConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.map_fragment_container;
            FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapFragmentContainer == null) {
                break missingId;
            }

            id = R.id.map_heatmap_legend;
            ComposeView mapHeatmapLegend = ViewBindings.findChildViewById(rootView, id);
            if (mapHeatmapLegend == null) {
                break missingId;
            }

            id = R.id.map_layers_button;
            FloatingActionButton mapLayersButton = ViewBindings.findChildViewById(rootView, id);
            if (mapLayersButton == null) {
                break missingId;
            }

            id = R.id.map_location_button;
            FloatingActionButton mapLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (mapLocationButton == null) {
                break missingId;
            }

            return new ViewMapWithButtonsBinding((ConstraintLayout) rootView, mapConstraintLayout, mapFragmentContainer,
                    mapHeatmapLegend, mapLayersButton, mapLocationButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
