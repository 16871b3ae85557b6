package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes a heart-rate zone section with the stored title and subtitle. Type 0 shows the list
 * row section, and any other value the overview section.
 */
public final class BannerItem implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final HRZonesHelpContainerActivity activity;
    public final int changed;
    public final String subtitle;
    public final String title;

    public BannerItem(HRZonesHelpContainerActivity hRZonesHelpContainerActivity, String str, String str2, int i, int i2) {
        this.type = i2;
        this.activity = hRZonesHelpContainerActivity;
        this.title = str;
        this.subtitle = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ((Number) obj2).intValue();
                // The stored changed flags are passed on with bit 0 set, as in the other branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HRZoneListRowSection(this.title, this.subtitle, (Composer) obj, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.activity.HRZoneOverviewSection(this.title, this.subtitle, (Composer) obj, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
