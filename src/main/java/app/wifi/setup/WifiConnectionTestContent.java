/*
 * Renders the connection-test fragment's Compose content. It loads the critical Wi-Fi error string
 * and passes it to AncsProtoHelper.composeWithTrace, together with a remembered navigation
 * callback. The callback is a WifiConnectionTestNavigation of kind 1, which moves the wizard
 * forward with empty step data. All of this work is skipped when Compose reports unchanged inputs.
 */
package app.wifi.setup;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment;

public final class WifiConnectionTestContent implements kotlin.jvm.functions.Function2 {
    public final WifiConnectionTestFragment fragment;

    public WifiConnectionTestContent(WifiConnectionTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override // if_.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(274804158, changed, -1, "com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment.PreviewableContent.<anonymous> (WifiConnectionTestFragment.kt:278)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.Error_WiFiCriticalError, composer, 6);
            // The replace group keeps the remembered callback in a stable slot. The callback is
            // rebuilt only when the fragment instance changes or nothing is stored yet, so
            // recompositions reuse one object.
            composer.startReplaceGroup(2038596619);
            WifiConnectionTestFragment wifiConnectionTestFragment = this.fragment;
            boolean changedInstance = composer.changedInstance(wifiConnectionTestFragment);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new WifiConnectionTestNavigation(wifiConnectionTestFragment, 1);
                composer.updateRememberedValue(rememberedValue);
            }
            // traceEventEnd runs only when composeWithTrace returns true.
            if (AncsProtoHelper.composeWithTrace(composer, stringResource, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
