package com.garmin.android.apps.dive.ui.profile.readiness.helpPage;

import Se.B_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import helpers.ComposeHelpers;

import functions2.n_2;

import app.dive.readiness.ReadinessHelpViewsKt;

/**
 * Compose content for the detailed help screen. It shows exactly one help view, chosen by
 * helpType.
 */
public final class ReadinessDetailedHelpContent implements n_2 {
    public final ReadinessDetailedHelpActivity.DetailedHelpType helpType;

    public ReadinessDetailedHelpContent(ReadinessDetailedHelpActivity.DetailedHelpType detailedHelpType) {
        this.helpType = detailedHelpType;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        // Skip recomposition when the inputs are unchanged and the composer allows it
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(609068965, flags, -1, "com.garmin.android.apps.dive.ui.profile.readiness.helpPage.ReadinessDetailedHelpActivity.onCreate.<anonymous> (ReadinessDetailedHelpActivity.kt:63)");
            }
            // Each case sits in its own replace group, so changing helpType swaps the whole
            // subtree instead of reusing slots from another view.
            switch (this.helpType) {
                case ReadinessScore:
                    composer.startReplaceGroup(576691893);
                    ReadinessHelpViewsKt.readinessScoreHelpView(composer, 0);
                    composer.endReplaceGroup();
                    break;
                case HowToUseReading:
                    composer.startReplaceGroup(576693814);
                    ReadinessHelpViewsKt.howToUseReadingHelpView(composer, 0);
                    composer.endReplaceGroup();
                    break;
                case HowWeCalculateIt:
                    composer.startReplaceGroup(576695797);
                    ReadinessHelpViewsKt.howWeCalculateHelpView(composer, 0);
                    composer.endReplaceGroup();
                    break;
                // Reached only by an enum constant with no case above. The call's result is
                // thrown, so such a constant fails at composition.
                default:
                    throw ComposeHelpers.noMatchingBranch(composer, 576690448);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return B_2.a;
        }
        // Skipped path: the previous output is kept and nothing is rebuilt.
        composer.skipToGroupEnd();
        return B_2.a;
    }
}
