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
import com.garmin.ui.ImageIconView;

/** View binding of layout/view_gas_row.xml, as the view-binding generator writes it. */
public final class ViewGasRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewTankStatsBinding stats;

    @NonNull
    public final TextView tankDescription;

    @NonNull
    public final TextView tankName;

    @NonNull
    public final ImageIconView tankPic;

    private ViewGasRowBinding(@NonNull LinearLayout rootView, @NonNull ViewTankStatsBinding stats, @NonNull TextView tankDescription, @NonNull TextView tankName, @NonNull ImageIconView tankPic) {
        this.rootView = rootView;
        this.stats = stats;
        this.tankDescription = tankDescription;
        this.tankName = tankName;
        this.tankPic = tankPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGasRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGasRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_gas_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGasRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.stats;
            View stats = ViewBindings.findChildViewById(rootView, id);
            if (stats == null) {
                break missingId;
            }

            id = R.id.tank_description;
            TextView tankDescription = ViewBindings.findChildViewById(rootView, id);
            if (tankDescription == null) {
                break missingId;
            }

            id = R.id.tank_name;
            TextView tankName = ViewBindings.findChildViewById(rootView, id);
            if (tankName == null) {
                break missingId;
            }

            id = R.id.tank_pic;
            ImageIconView tankPic = ViewBindings.findChildViewById(rootView, id);
            if (tankPic == null) {
                break missingId;
            }

            ViewTankStatsBinding binding_stats = ViewTankStatsBinding.bind(stats);
            return new ViewGasRowBinding((LinearLayout) rootView, binding_stats, tankDescription, tankName, tankPic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
