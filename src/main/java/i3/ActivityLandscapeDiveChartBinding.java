package i3;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView;

/**
 * Views of the landscape dive chart screen (layout activity_landscape_dive_chart): the chart. The activity finds the views and builds this holder; variant numbers which of the layouts of this shape built it.
 */
public final class ActivityLandscapeDiveChartBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DiveChartView landscapeDiveChart;

    public final int variant;

    public ActivityLandscapeDiveChartBinding(@NonNull LinearLayout rootView,
            @NonNull DiveChartView landscapeDiveChart,
            int variant) {
        this.rootView = rootView;
        this.variant = variant;
        this.landscapeDiveChart = landscapeDiveChart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
