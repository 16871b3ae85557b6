package cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/details_card_stats.xml, as the view-binding generator writes it. */
public final class DetailsCardStatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView decoIcon;

    @NonNull
    public final ImageView tsbIcon;

    @NonNull
    public final TextView topLeftValue;

    @NonNull
    public final TextView topLeftLabel;

    @NonNull
    public final TextView topMiddleValue;

    @NonNull
    public final TextView topMiddleLabel;

    @NonNull
    public final TextView topRightValue;

    @NonNull
    public final TextView topRightLabel;

    @NonNull
    public final TextView bottomLeftValue;

    @NonNull
    public final TextView bottomLeftLabel;

    @NonNull
    public final TextView bottomMiddleValue;

    @NonNull
    public final TextView bottomMiddleLabel;

    @NonNull
    public final TextView bottomRightValue;

    @NonNull
    public final TextView bottomRightLabel;

    public DetailsCardStatsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView decoIcon, @NonNull ImageView tsbIcon, @NonNull TextView topLeftValue, @NonNull TextView topLeftLabel, @NonNull TextView topMiddleValue, @NonNull TextView topMiddleLabel, @NonNull TextView topRightValue, @NonNull TextView topRightLabel, @NonNull TextView bottomLeftValue, @NonNull TextView bottomLeftLabel, @NonNull TextView bottomMiddleValue, @NonNull TextView bottomMiddleLabel, @NonNull TextView bottomRightValue, @NonNull TextView bottomRightLabel) {
        this.rootView = rootView;
        this.decoIcon = decoIcon;
        this.tsbIcon = tsbIcon;
        this.topLeftValue = topLeftValue;
        this.topLeftLabel = topLeftLabel;
        this.topMiddleValue = topMiddleValue;
        this.topMiddleLabel = topMiddleLabel;
        this.topRightValue = topRightValue;
        this.topRightLabel = topRightLabel;
        this.bottomLeftValue = bottomLeftValue;
        this.bottomLeftLabel = bottomLeftLabel;
        this.bottomMiddleValue = bottomMiddleValue;
        this.bottomMiddleLabel = bottomMiddleLabel;
        this.bottomRightValue = bottomRightValue;
        this.bottomRightLabel = bottomRightLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailsCardStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsCardStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.details_card_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsCardStatsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.deco_icon;
            ImageView decoIcon = ViewBindings.findChildViewById(rootView, id);
            if (decoIcon == null) {
                break missingId;
            }

            id = R.id.tsb_icon;
            ImageView tsbIcon = ViewBindings.findChildViewById(rootView, id);
            if (tsbIcon == null) {
                break missingId;
            }

            id = R.id.top_left_value;
            TextView topLeftValue = ViewBindings.findChildViewById(rootView, id);
            if (topLeftValue == null) {
                break missingId;
            }

            id = R.id.top_left_label;
            TextView topLeftLabel = ViewBindings.findChildViewById(rootView, id);
            if (topLeftLabel == null) {
                break missingId;
            }

            id = R.id.top_middle_value;
            TextView topMiddleValue = ViewBindings.findChildViewById(rootView, id);
            if (topMiddleValue == null) {
                break missingId;
            }

            id = R.id.top_middle_label;
            TextView topMiddleLabel = ViewBindings.findChildViewById(rootView, id);
            if (topMiddleLabel == null) {
                break missingId;
            }

            id = R.id.top_right_value;
            TextView topRightValue = ViewBindings.findChildViewById(rootView, id);
            if (topRightValue == null) {
                break missingId;
            }

            id = R.id.top_right_label;
            TextView topRightLabel = ViewBindings.findChildViewById(rootView, id);
            if (topRightLabel == null) {
                break missingId;
            }

            id = R.id.bottom_left_value;
            TextView bottomLeftValue = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeftValue == null) {
                break missingId;
            }

            id = R.id.bottom_left_label;
            TextView bottomLeftLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeftLabel == null) {
                break missingId;
            }

            id = R.id.bottom_middle_value;
            TextView bottomMiddleValue = ViewBindings.findChildViewById(rootView, id);
            if (bottomMiddleValue == null) {
                break missingId;
            }

            id = R.id.bottom_middle_label;
            TextView bottomMiddleLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomMiddleLabel == null) {
                break missingId;
            }

            id = R.id.bottom_right_value;
            TextView bottomRightValue = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightValue == null) {
                break missingId;
            }

            id = R.id.bottom_right_label;
            TextView bottomRightLabel = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightLabel == null) {
                break missingId;
            }

            return new DetailsCardStatsBinding((ConstraintLayout) rootView, decoIcon, tsbIcon, topLeftValue, topLeftLabel, topMiddleValue, topMiddleLabel, topRightValue, topRightLabel, bottomLeftValue, bottomLeftLabel, bottomMiddleValue, bottomMiddleLabel, bottomRightValue, bottomRightLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

