/*
 * Wraps a DiveChartView in a no-argument callback whose behaviour depends on the type code given
 * at construction. Type 0 forwards to the view's optional touch listener and returns Unit. Any
 * other code returns the content_frame container looked up from the view's root view.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import android.view.ViewGroup;
import com.garmin.android.apps.dive.R;

public final class ActivityLambda implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final DiveChartView view;

    public ActivityLambda(DiveChartView diveChartView, int i) {
        this.type = i;
        this.view = diveChartView;
    }

    @Override
    public final Object invoke() {
        DiveChartView diveChartView;
        switch (this.type) {
            case 0:
                kotlin.jvm.functions.Function0 function0 = (diveChartView = this.view).getTouchListener();
                // The touch listener is optional. When it is null nothing runs, but the call still
                // returns Unit.
                if (function0 != null) {
                    function0.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                DiveChartView diveChartView2 = this.view;
                // findViewById gives null when the root view has no content_frame child, so this
                // branch can return null.
                return (ViewGroup) diveChartView2.getRootView().findViewById(R.id.content_frame);
        }
    }
}
