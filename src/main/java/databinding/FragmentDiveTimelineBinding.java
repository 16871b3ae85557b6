package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.logs.chart.FenveTixTimelineRow;

/** View binding of layout/fragment_dive_timeline.xml, as the view-binding generator writes it. */
public final class FragmentDiveTimelineBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FenveTixTimelineRow firstRow;

    @NonNull
    public final FenveTixTimelineRow secondRow;

    @NonNull
    public final FenveTixTimelineRow thirdRow;

    @NonNull
    public final FenveTixTimelineRow fourthRow;

    @NonNull
    public final FenveTixTimelineRow fifthRow;

    @NonNull
    public final FenveTixTimelineRow sixthRow;

    @NonNull
    public final FenveTixTimelineRow seventhRow;

    @NonNull
    public final ComposeView heartRateZonesComposeView;

    private FragmentDiveTimelineBinding(@NonNull ScrollView rootView, @NonNull FenveTixTimelineRow firstRow, @NonNull FenveTixTimelineRow secondRow, @NonNull FenveTixTimelineRow thirdRow, @NonNull FenveTixTimelineRow fourthRow, @NonNull FenveTixTimelineRow fifthRow, @NonNull FenveTixTimelineRow sixthRow, @NonNull FenveTixTimelineRow seventhRow, @NonNull ComposeView heartRateZonesComposeView) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.heartRateZonesComposeView = heartRateZonesComposeView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiveTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiveTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dive_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiveTimelineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.timeline_first_row;
            FenveTixTimelineRow firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.timeline_second_row;
            FenveTixTimelineRow secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.timeline_third_row;
            FenveTixTimelineRow thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.timeline_fourth_row;
            FenveTixTimelineRow fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.timeline_fifth_row;
            FenveTixTimelineRow fifthRow = ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.timeline_sixth_row;
            FenveTixTimelineRow sixthRow = ViewBindings.findChildViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            id = R.id.timeline_seventh_row;
            FenveTixTimelineRow seventhRow = ViewBindings.findChildViewById(rootView, id);
            if (seventhRow == null) {
                break missingId;
            }

            id = R.id.heart_rate_zones_compose_view;
            ComposeView heartRateZonesComposeView = ViewBindings.findChildViewById(rootView, id);
            if (heartRateZonesComposeView == null) {
                break missingId;
            }

            return new FragmentDiveTimelineBinding((ScrollView) rootView, firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, heartRateZonesComposeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
