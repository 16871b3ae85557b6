/*
 * Groups three no-argument callbacks on a FullScreenDiveChartActivity, chosen by the type code.
 * Type 0 builds a DiveDataViewModelFactory from objects handed over through DeepCopyCache and from
 * intent extras, and returns that factory. Type 1 only clears the overlay request. Any other type
 * clears the overlay request and then redraws the chart from the view model's initial data and
 * current dive state; both of these return Unit.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory;
import com.garmin.android.apps.dive.ui.logs.details.InitialData;
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity;
import app.dive.util3.DeepCopyCache;
import app.dive.util3.ServerResponse;

public final class ChartBackCallback implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final FullScreenDiveChartActivity activity;

    public ChartBackCallback(FullScreenDiveChartActivity fullScreenDiveChartActivity, int i) {
        this.type = i;
        this.activity = fullScreenDiveChartActivity;
    }

    @Override
    public final Object invoke() {
        FullScreenDiveChartActivity diveChartActivity;
        MiniFenveTixActivity.MiniDiveData miniDiveData;
        switch (this.type) {
            case 0:
                DeepCopyCache deepCopyCache = DeepCopyCache.INSTANCE;
                // take runs for both keys regardless of what the other returns. A value of the
                // wrong type becomes null instead of failing a cast.
                Object objTake = deepCopyCache.take("LandscapeDiveChartActivity_diveDetail");
                DiveDetail diveDetail = objTake instanceof DiveDetail ? (DiveDetail) objTake : null;
                Object objTake2 = deepCopyCache.take("ApneaKey");
                if (objTake2 instanceof MiniFenveTixActivity.MiniDiveData) {
                    miniDiveData = (MiniFenveTixActivity.MiniDiveData) objTake2;
                } else {
                    miniDiveData = null;
                }
                diveChartActivity = this.activity;
                // -1 is the sentinel for a missing extra and maps to null, so an id of -1 cannot
                // be passed through the intent. For example, with no ApneaDiveIdKey extra, num is
                // null.
                int intExtra = diveChartActivity.getIntent().getIntExtra("ApneaDiveIdKey", -1);
                Integer num = intExtra == -1 ? null : intExtra;
                long longExtra = diveChartActivity.getIntent().getLongExtra("diveActivityIdKey", -1L);
                Long lValueOf = longExtra == -1 ? null : Long.valueOf(longExtra);
                long longExtra2 = diveChartActivity.getIntent().getLongExtra("OfflineIdKey", -1L);
                // The offline id is mapped inline in the same way. The other nulls in the
                // InitialData call are passed as given.
                return new DiveDataViewModelFactory(new InitialData(diveDetail, miniDiveData, lValueOf, longExtra2 != -1 ? Long.valueOf(longExtra2) : null, null, num, null));
            case 1:
                diveChartActivity = this.activity;
                // Only the overlay flag changes, and the chart keeps what it already shows.
                diveChartActivity.getOverlayRequested().setValue(Boolean.FALSE);
                break;
            default:
                diveChartActivity = this.activity;
                diveChartActivity.getOverlayRequested().setValue(Boolean.FALSE);
                // The redraw runs after the overlay flag is cleared. It casts the current
                // dive-state value to ServerResponse and passes null as the third argument.
                diveChartActivity.updateChartForDive$main(diveChartActivity.getDataViewModel$main().getInitialData(), (ServerResponse) diveChartActivity.getDataViewModel$main().getDiveStateFlow().getValue(), null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
