/*
 * Renders the calibration status view for a Compose composition. It reads the status from the
 * fragment given at construction each time the body is not skipped. When the low flag bits are 2
 * and the composer is skipping, it keeps the earlier output instead. Trace events wrap the
 * rendering only while tracing is active.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class TsbCalibrationStatusContent implements Function2 {
    /**
     * Kept for the lifetime of this lambda; the status is read from it on every composition that
     * is not skipped.
     */
    public final TsbCalibrationStatusFragment fragment;

    public TsbCalibrationStatusContent(TsbCalibrationStatusFragment tsbCalibrationStatusFragment) {
        this.fragment = tsbCalibrationStatusFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) flagsArg).intValue();
        TsbCalibrationStatusFragment.Status status;
        // Skip recomposition when the inputs are unchanged and the composer allows it
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-222699505, flags, -1, "com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationStatusFragment.onViewCreated.<anonymous>.<anonymous> (TsbCalibrationStatusFragment.kt:120)");
            }
            // The value is re-read on every run of this block; the lazy status is computed once.
            status = this.fragment.getStatus$main();
            // The status is passed straight through with zero flags; no remembering or change
            // check happens here.
            TsbCalibrationStatusViewKt.TsbCalibrationStatusView(status, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        // A skipped run does not read the status again, so the view keeps showing the status from
        // the last run.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
