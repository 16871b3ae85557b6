// Indexes 1 to 5 of MiniFenveTixLazyProvider: no file creates a MiniFenveTixLazyProvider with them, so
// they are kept here, out of the build.
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dive.util3.CoroutineScopeFactory;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsViewModel;
import com.garmin.android.apps.dive.ui.logs.details.ExportDiveViewModel;

/**
 * Supplies the activity's lazily built values. The index picks which value is built.
 */
public final class MiniFenveTixLazyProviderUnusedRoles implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final MiniFenveTixActivity activity;

    public MiniFenveTixLazyProviderUnusedRoles(MiniFenveTixActivity miniFenveTixActivity, int i) {
        this.index = i;
        this.activity = miniFenveTixActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 1:
                MiniFenveTixActivity miniFenveTixActivity2 = this.activity;
                // Combines the edit-log data flow with the export state flow into one source.
                return CoroutineScopeFactory.combine(miniFenveTixActivity2.getEditFenveTixViewModel().dataFlow, ((ExportDiveViewModel) miniFenveTixActivity2.exportDiveViewModel.getValue()).exportStateFlow);
            case 2:
                MiniFenveTixActivity miniFenveTixActivity3 = this.activity;
                DiveDetail diveDetail2 = miniFenveTixActivity3.getDiveDetail();
                // Built from the values current at call time: the dive detail, the latest dive
                // state, and the initial activity id and dive index.
                return new DiveShareStatsViewModel.ShareFenveTixData(diveDetail2, (ApneaDive) miniFenveTixActivity3.getDiveState().getValue(), miniFenveTixActivity3.getDiveDataViewModel().initialData.activityId, miniFenveTixActivity3.getDiveDataViewModel().initialData.miniDiveIndex);
            case 3:
                MiniFenveTixActivity miniFenveTixActivity4 = this.activity;
                kotlinx.coroutines.flow.StateFlow flowHolder = miniFenveTixActivity4.getDiveDataViewModel().flowHolder;
                // Case 3 hands the collector to the activity's lifecycle scope. Cases 4 and
                // default only construct collectors.
                return kotlinx.coroutines.flow.FlowKt.stateIn(new FenveTixFlowCollector(flowHolder, miniFenveTixActivity4, 0), LifecycleOwnerKt.getLifecycleScope(miniFenveTixActivity4), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), null);
            case 4:
                MiniFenveTixActivity miniFenveTixActivity5 = this.activity;
                kotlinx.coroutines.flow.StateFlow flowHolder2 = miniFenveTixActivity5.getDiveDataViewModel().flowHolder;
                // All three collectors share the same flowHolder. They differ only by mode 0, 1 or
                // 2.
                return new FenveTixFlowCollector(flowHolder2, miniFenveTixActivity5, 1);
            default:
                MiniFenveTixActivity miniFenveTixActivity6 = this.activity;
                kotlinx.coroutines.flow.StateFlow flowHolder3 = miniFenveTixActivity6.getDiveDataViewModel().flowHolder;
                return new FenveTixFlowCollector(flowHolder3, miniFenveTixActivity6, 2);
        }
    }
}
