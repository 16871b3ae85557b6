/*
 * Composable body that shows one of three HRZonesHelpContainerActivity help pages, chosen by the
 * current value of the activity's pageType. The page type's ordinal goes through
 * HelpPageTypeSwitchMaps to a case number. Each case then draws its page inside its own replace
 * group with changed flags 0.
 */
package com.garmin.android.apps.dive.ui.logs.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import outline.ComposerUtils;

public final class HelpPageContent implements kotlin.jvm.functions.Function2 {
    public final HRZonesHelpContainerActivity activity;

    public HelpPageContent(HRZonesHelpContainerActivity hRZonesHelpContainerActivity) {
        this.activity = hRZonesHelpContainerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HRZonesHelpContainerActivity.HelpPageType helpPageType;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole group when the low two bits of the flags equal 2 and the composer is
        // skipping. For example, flags of 2 or 6 can skip.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(360754449, intValue, -1, "com.garmin.android.apps.dive.ui.logs.chart.HRZonesHelpContainerActivity.onCreate.<anonymous> (HRZonesHelpContainerActivity.kt:100)");
            }
            helpPageType = (HRZonesHelpContainerActivity.HelpPageType) this.activity.pageType.getValue();
            int i = HelpPageTypeSwitchMaps.$SwitchMap$com$garmin$android$apps$dive$ui$logs$chart$HRZonesHelpContainerActivity$HelpPageType[helpPageType.ordinal()];
            if (i == 1) {
                // Each branch has its own group key, so a change of page type replaces the content
                // rather than reusing the previous page's slots.
                composer.startReplaceGroup(1880433331);
                this.activity.HelpFlowOverviewPage(composer, 0);
                composer.endReplaceGroup();
            } else if (i == 2) {
                composer.startReplaceGroup(1880435544);
                this.activity.HelpFlowZonesOnDevicePage(composer, 0);
                composer.endReplaceGroup();
            } else if (i != 3) {
                throw ComposerUtils.noWhenBranchMatched(composer, 1880431672);
            } else {
                composer.startReplaceGroup(1880438044);
                this.activity.HelpFlowTrainingWithZonesPage(composer, 0);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
