package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.common.map.MapWithButtonsView;
import com.garmin.android.apps.dive.ui.divelogs.OfflineModeMapView;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniDiveRow;

/**
 * Views of the mini dive map screen (layout mini_fenve_tix_map): the header layout, the selected mini dive row, the map with its buttons and the offline-mode overlay. The fragment finds the views and builds this holder.
 */
public final class MiniFenveTixMapBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final MiniDiveRow row;

    @NonNull
    public final MapWithButtonsView mapView;

    @NonNull
    public final OfflineModeMapView offlineModeMapView;

    public MiniFenveTixMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layout,
            @NonNull MiniDiveRow row,
            @NonNull MapWithButtonsView mapView,
            @NonNull OfflineModeMapView offlineModeMapView) {
        this.rootView = rootView;
        this.layout = layout;
        this.row = row;
        this.mapView = mapView;
        this.offlineModeMapView = offlineModeMapView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
