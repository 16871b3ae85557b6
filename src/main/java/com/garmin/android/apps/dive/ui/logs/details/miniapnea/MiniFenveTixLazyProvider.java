package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import app.dive.util3.DeepCopyCache;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModelFactory;
import com.garmin.android.apps.dive.ui.logs.details.InitialData;

/**
 * Supplies the activity's view-model factory, built from the cached detail and the intent extras.
 */
public final class MiniFenveTixLazyProvider implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final MiniFenveTixActivity activity;

    public MiniFenveTixLazyProvider(MiniFenveTixActivity miniFenveTixActivity, int i) {
        this.index = i;
        this.activity = miniFenveTixActivity;
    }

    @Override
    public final Object invoke() {
        // Only index 0 is created (by MiniFenveTixActivity); the other indexes are in
        // MiniFenveTixLazyProviderUnusedRoles.
        MiniFenveTixActivity miniFenveTixActivity = this.activity;
        // The cached entry is used only if it is a DiveDetail. Otherwise the detail is
        // null.
        Object take = DeepCopyCache.INSTANCE.take("MiniFenveTixActivity_diveDetail");
        DiveDetail diveDetail = take instanceof DiveDetail ? (DiveDetail) take : null;
        long longExtra = miniFenveTixActivity.getIntent().getLongExtra("DiveActivityIdKey", -1L);
        // -1 means no activity id was passed
        Long activityId = longExtra != -1L ? Long.valueOf(longExtra) : null;
        // A missing position stays -1, unlike the activity id, which becomes null.
        return new DiveDataViewModelFactory(new InitialData(diveDetail, null, activityId, miniFenveTixActivity.getOfflineId(), null, Integer.valueOf(miniFenveTixActivity.getIntent().getIntExtra("PositionKey", -1)), null));
    }
}
