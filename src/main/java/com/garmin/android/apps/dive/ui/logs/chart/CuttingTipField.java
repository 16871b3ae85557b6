package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes one help page with the stored changed flags. Type 0 shows the overview, 1 training
 * with zones, and any other value zones on device.
 */
public final class CuttingTipField implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final HRZonesHelpContainerActivity activity;
    public final int changed;

    public CuttingTipField(HRZonesHelpContainerActivity hRZonesHelpContainerActivity, int i, int i2) {
        this.type = i2;
        this.activity = hRZonesHelpContainerActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ((Number) obj2).intValue();
                // The stored flags are passed on with bit 0 set.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HelpFlowOverviewPage((Composer) obj, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HelpFlowTrainingWithZonesPage((Composer) obj, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HelpFlowZonesOnDevicePage((Composer) obj, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
