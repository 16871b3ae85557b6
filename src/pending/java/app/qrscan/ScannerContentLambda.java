/*
 * Compose content for the full-screen scanner. It reads the current scanner strings from a state
 * and builds four callbacks tied to the activity. It then passes them, with the scan config and
 * enabled flag, to QrScannerScreen. Each callback is cached in the composition and rebuilt only
 * when the activity instance changes, so recompositions reuse the same objects.
 */
package app.qrscan;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.FullScreenQrCodeScannerActivity;

import lambdas.ActivityCallback;

public final class ScannerContentLambda implements kotlin.jvm.functions.Function2 {
    public final QrScanConfig params;
    public final State scanState;
    public final boolean enabled;
    public final FullScreenQrCodeScannerActivity activity;

    public ScannerContentLambda(QrScanConfig config, State state, boolean enabled, FullScreenQrCodeScannerActivity activity) {
        this.params = config;
        this.scanState = state;
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2 and the composer reports it may skip, the previous output
        // is kept by jumping to the group end. Flags of 6 give 6 & 3 = 2 and may skip, while 3 or
        // 0 always run the body.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls happen only while a trace is recording, and the start and end calls are
            // paired by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(164374353, intValue, -1, "com.garmin.android.apps.dive.ui.profile.certifications.edit.qr.FullScreenQrCodeScannerActivity.onCreate.<anonymous>.<anonymous> (FullScreenQrCodeScannerActivity.kt:171)");
            }
            // Reading the state inside the body makes this content recompose when the strings
            // change.
            ScannerStrings value = (ScannerStrings) this.scanState.getValue();
            composer.startReplaceGroup(852514849);
            FullScreenQrCodeScannerActivity fullScreenQrCodeScannerActivity = this.activity;
            boolean changedInstance = composer.changedInstance(fullScreenQrCodeScannerActivity);
            Object rememberedValue = composer.rememberedValue();
            // The cached callback is replaced when the activity instance differs from the last
            // composition or when nothing is stored yet.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActivityCallback(fullScreenQrCodeScannerActivity, 28);
                composer.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(852516690);
            boolean changedInstance2 = composer.changedInstance(fullScreenQrCodeScannerActivity);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                // Ids 0, 1 and 2 give, in order, the callbacks that finish the activity, call
                // pendingResult with null, and open manual entry.
                rememberedValue2 = new ScannerAction(fullScreenQrCodeScannerActivity, 0);
                composer.updateRememberedValue(rememberedValue2);
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(852518594);
            boolean changedInstance3 = composer.changedInstance(fullScreenQrCodeScannerActivity);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new ScannerAction(fullScreenQrCodeScannerActivity, 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(852521061);
            boolean changedInstance4 = composer.changedInstance(fullScreenQrCodeScannerActivity);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new ScannerAction(fullScreenQrCodeScannerActivity, 2);
                composer.updateRememberedValue(rememberedValue4);
            }
            kotlin.jvm.functions.Function0 function03 = (kotlin.jvm.functions.Function0) rememberedValue4;
            composer.endReplaceGroup();
            // The trailing 16 is 1 shifted left by 4, which marks the fifth argument, the null, to
            // take its default. The 0 before it passes no changed flags.
            BatteryLevelState.QrScannerScreen(this.params, value, this.enabled, function1, null, function0, function02, function03, composer, 0, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
