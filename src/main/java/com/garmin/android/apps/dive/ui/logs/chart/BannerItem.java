/*
 * Adapts two of HRZonesHelpContainerActivity's composable sections to Compose's two-argument
 * (composer, changed) callback, choosing the section by the type code. Code 0 draws the list-row
 * section and any other code draws the overview section. The title, subtitle and the caller's
 * changed flags are captured at construction and passed again on every call, so the same section
 * can be re-run with identical inputs.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BannerItem implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final HRZonesHelpContainerActivity activity;
    public final int changed;
    public final String subtitle;
    public final String title;

    public BannerItem(HRZonesHelpContainerActivity activity, String title, String subtitle, int changed, int type) {
        this.type = type;
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                ((Number) changedArg).intValue();
                // Bit 0 is set whatever the stored value holds before updateChangedFlags adjusts
                // it, so stored flags of 6 become 7.
                int listRowChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HRZoneListRowSection(this.title, this.subtitle, (Composer) composerArg, listRowChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                int overviewChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HRZoneOverviewSection(this.title, this.subtitle, (Composer) composerArg, overviewChangedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
