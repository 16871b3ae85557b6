/*
 * Adapts three HRZonesHelpContainerActivity help pages to Compose's (composer, changed) callback,
 * choosing the page by the type code. Code 0 draws the overview page, code 1 the
 * training-with-zones page, and any other value the zones-on-device page. The activity and the
 * caller's changed flags are captured at construction, so each call re-runs the page with the same
 * inputs.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CuttingTipField implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final HRZonesHelpContainerActivity activity;
    public final int changed;

    public CuttingTipField(HRZonesHelpContainerActivity activity, int changed, int type) {
        this.type = type;
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                ((Number) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HelpFlowOverviewPage((Composer) composerArg, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Number) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HelpFlowTrainingWithZonesPage((Composer) composerArg, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HelpFlowZonesOnDevicePage((Composer) composerArg, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
