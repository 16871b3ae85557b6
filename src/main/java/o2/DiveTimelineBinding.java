package o2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garmin.android.apps.dive.ui.logs.chart.FenveTixTimelineRow;

/**
 * Views of the dive timeline screen (layout activity_dive_timeline): one chart row per metric inside a scroll view. The activity finds the views and builds this holder; the root scroll view fills two slots.
 */
public final class DiveTimelineBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final FenveTixTimelineRow timelineDepthChart;

    @NonNull
    public final FenveTixTimelineRow timelineGasChart;

    @NonNull
    public final FenveTixTimelineRow timelineHeartrateChart;

    @NonNull
    public final LinearLayout timelineLayout;

    @NonNull
    public final FenveTixTimelineRow timelinePo2Chart;

    @NonNull
    public final ScrollView timelineScrollView;

    @NonNull
    public final FenveTixTimelineRow timelineTankChart;

    @NonNull
    public final FenveTixTimelineRow timelineTemperatureChart;

    public DiveTimelineBinding(@NonNull ScrollView rootView,
            @NonNull FenveTixTimelineRow timelineDepthChart,
            @NonNull FenveTixTimelineRow timelineGasChart,
            @NonNull FenveTixTimelineRow timelineHeartrateChart,
            @NonNull LinearLayout timelineLayout,
            @NonNull FenveTixTimelineRow timelinePo2Chart,
            @NonNull ScrollView timelineScrollView,
            @NonNull FenveTixTimelineRow timelineTankChart,
            @NonNull FenveTixTimelineRow timelineTemperatureChart) {
        this.rootView = rootView;
        this.timelineDepthChart = timelineDepthChart;
        this.timelineGasChart = timelineGasChart;
        this.timelineHeartrateChart = timelineHeartrateChart;
        this.timelineLayout = timelineLayout;
        this.timelinePo2Chart = timelinePo2Chart;
        this.timelineScrollView = timelineScrollView;
        this.timelineTankChart = timelineTankChart;
        this.timelineTemperatureChart = timelineTemperatureChart;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
