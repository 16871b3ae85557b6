/*
 * Forms the top-level composable body of the QR screen by placing QrScanContentLambda as the
 * content of ChartScaffold.Scaffold, with true as the first argument. It skips under the same
 * flag-and-skipping test as its content lambda.
 */
package com.garmin.android.apps.dive.ui.common.qr;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;


import app.ui.compose.ChartScaffold;

public final class QrScanScreenLambda implements Function2 {
    public final BaseQrScanCameraFragment $fragment;

    public QrScanScreenLambda(BaseQrScanCameraFragment baseQrScanCameraFragment) {
        this.$fragment = baseQrScanCameraFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    private void invoke(Composer composer, int i) {
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-990408835, i, -1, "com.garmin.android.apps.dive.ui.common.qr.BaseQrScanCameraFragment.onViewCreated.<anonymous> (BaseQrScanCameraFragment.kt:123)");
            }
            // rememberComposableLambda keeps one lambda instance under a fixed key across
            // recompositions and uses the same key as the trace event that QrScanContentLambda
            // starts.
            ChartScaffold.Scaffold(true, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1237661236, true, new QrScanContentLambda(this.$fragment), composer, 54), composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached only when the low two bits of i equal 2 and the composer is skipping, so the
            // Scaffold and its content keep their previous output.
            composer.skipToGroupEnd();
        }
    }
}
