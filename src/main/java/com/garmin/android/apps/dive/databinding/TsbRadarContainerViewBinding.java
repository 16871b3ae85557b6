package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarView;

/** View binding of layout/tsb_radar_container_view.xml (a merge layout), as the view-binding generator writes it. */
public final class TsbRadarContainerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TsbRadarView tsbRadar;

    private TsbRadarContainerViewBinding(@NonNull View rootView, @NonNull TsbRadarView tsbRadar) {
        this.rootView = rootView;
        this.tsbRadar = tsbRadar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TsbRadarContainerViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.tsb_radar_container_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TsbRadarContainerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tsb_radar;
            TsbRadarView tsbRadar = ViewBindings.findChildViewById(rootView, id);
            if (tsbRadar == null) {
                break missingId;
            }

            return new TsbRadarContainerViewBinding(rootView, tsbRadar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
