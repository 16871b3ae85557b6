package com.garmin.android.apps.dive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/offline_mode_map_view.xml, as the view-binding generator writes it. */
public final class OfflineModeMapViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtOfflineMap;

    private OfflineModeMapViewBinding(@NonNull LinearLayout rootView, @NonNull TextView txtOfflineMap) {
        this.rootView = rootView;
        this.txtOfflineMap = txtOfflineMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineModeMapViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineModeMapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.offline_mode_map_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineModeMapViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.txt_offline_map;
            TextView txtOfflineMap = ViewBindings.findChildViewById(rootView, id);
            if (txtOfflineMap == null) {
                break missingId;
            }

            return new OfflineModeMapViewBinding((LinearLayout) rootView, txtOfflineMap);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
