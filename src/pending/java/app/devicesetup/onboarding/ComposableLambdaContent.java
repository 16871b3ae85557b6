/*
 * Supplies two composable bodies as Function2 singletons: kind 0 draws
 * LoadDeviceSettingsComposables.contentLambda, and kind 1 draws
 * SaveDeviceSettingsComposables.contentLambda, each inside DiveTheme.Theme. Each body either skips
 * its group or draws, and it brackets the drawing with trace events when tracing is active. The
 * two kinds differ only in the trace key and in which contentLambda they draw.
 */
package app.devicesetup.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import theme.DiveTheme;

public final class ComposableLambdaContent implements Function2 {
    /**
     * INSTANCE (kind 0) backs LoadDeviceSettingsComposables.previewLambda, and INSTANCE1 (kind 1)
     * backs SaveDeviceSettingsComposables.previewLambda.
     */
    public static final ComposableLambdaContent INSTANCE = new ComposableLambdaContent(0);
    public static final ComposableLambdaContent INSTANCE1 = new ComposableLambdaContent(1);
    public final int kind;

    public ComposableLambdaContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // The body is skipped only when the low two bits of the flags equal 2 and the
                    // composer reports skipping; for example, flags 6 give 6 & 3 = 2, while flags
                    // 3 give 3 and the body runs.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // The key 562147902 matches the key given to
                            // LoadDeviceSettingsComposables.previewLambda.
                            ComposerKt.traceEventStart(562147902, intValue, -1,
                                    "com.garmin.android.apps.dive.ui.devicesetup.onboarding.ComposableSingletons$LoadDeviceSettingsFragmentKt.lambda-2.<anonymous> (LoadDeviceSettingsFragment.kt:102)");
                        }
                        DiveTheme.Theme(false, LoadDeviceSettingsComposables.contentLambda, composer, 48, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            // Likewise, -883313506 matches the key of
                            // SaveDeviceSettingsComposables.previewLambda.
                            ComposerKt.traceEventStart(-883313506, intValue, -1,
                                    "com.garmin.android.apps.dive.ui.devicesetup.onboarding.ComposableSingletons$SaveDeviceSettingsFragmentKt.lambda-2.<anonymous> (SaveDeviceSettingsFragment.kt:101)");
                        }
                        DiveTheme.Theme(false, SaveDeviceSettingsComposables.contentLambda, composer, 48, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
