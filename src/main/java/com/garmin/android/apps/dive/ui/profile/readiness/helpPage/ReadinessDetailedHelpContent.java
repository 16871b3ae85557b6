/*
 * Renders one of three readiness help views inside a Compose composition, chosen by the help type
 * held since construction. Compose calls invoke with the current Composer and an integer of change
 * flags. The body either skips to the end of its group, keeping earlier output, or draws the view
 * that matches the help type inside its own keyed replace group. Trace events bracket the work
 * only while a trace is running.
 */
package com.garmin.android.apps.dive.ui.profile.readiness.helpPage;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.util8.ComposeHelpers;

import kotlin.jvm.functions.Function2;

import app.dive.readiness.ReadinessHelpViewsKt;

public final class ReadinessDetailedHelpContent implements Function2 {
    /**
     * Set once in the constructor; it decides the branch taken on every call to invoke.
     */
    public final ReadinessDetailedHelpActivity.DetailedHelpType helpType;

    public ReadinessDetailedHelpContent(ReadinessDetailedHelpActivity.DetailedHelpType detailedHelpType) {
        this.helpType = detailedHelpType;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // Only the low two bits are checked: a value of 2 there, as with flags 2 or 6, lets the
        // body be skipped, while 0, 1 or 3 always render.
        int flags = ((Number) flagsArg).intValue();
        // Skip recomposition when the inputs are unchanged and the composer allows it
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(609068965, flags, -1, "com.garmin.android.apps.dive.ui.profile.readiness.helpPage.ReadinessDetailedHelpActivity.onCreate.<anonymous> (ReadinessDetailedHelpActivity.kt:63)");
            }
            // Each case opens a replace group with its own key, so a different help type on a
            // later run replaces the old subtree instead of reusing its slots.
            switch (this.helpType) {
                case ReadinessScore:
                    composer.startReplaceGroup(576691893);
                    ReadinessHelpViewsKt.ReadinessScoreHelpView(composer, 0);
                    composer.endReplaceGroup();
                    break;
                case HowToUseReading:
                    composer.startReplaceGroup(576693814);
                    ReadinessHelpViewsKt.HowToUseReadingHelpView(composer, 0);
                    composer.endReplaceGroup();
                    break;
                case HowWeCalculateIt:
                    composer.startReplaceGroup(576695797);
                    ReadinessHelpViewsKt.HowWeCalculateHelpView(composer, 0);
                    composer.endReplaceGroup();
                    break;
                default:
                    // Any enum constant outside the three listed ends here, and the throwable
                    // returned by the helper is thrown.
                    throw ComposeHelpers.INSTANCE.noWhenBranchMatched(composer, 576690448);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Reached only when the low flag bits are 2 and the composer reports skipping.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
