/*
 * Stores the arguments of one composable call and replays that call whenever it is invoked with a
 * composer, dispatching on kind to one of nine callees. Each kind reads target, argument and
 * enabled as its own types and in its own positions, so the constructor used and the kind given
 * must match the case that later reads them. On every replay the stored flags get their lowest bit
 * set and pass through updateChangedFlags before they reach the callee.
 */
package app.valmerel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.readiness2.ReadinessCardData;
import app.readiness2.ReadinessCardKt;
import app.passcode.ui2.DigitInputKeyboardKt;
import tsb.TsbStatusState;

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.DeviceSettingsIntroFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectHeightFragment;
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectWeightFragment;
import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksFragment;
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity;
import com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationFragmentKt;
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no composer, so the same instance can be invoked again with a new composer, each time
 * rebuilding the call from the stored fields.
 */
public final class ScreenContentLambda implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final Object argument;
    public final Object target;
    public final int kind;

    /**
     * Parameter order is target, argument, enabled; kind chooses the branch in invoke and must
     * agree with what target and argument hold.
     */
    public ScreenContentLambda(Object target, Object argument, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * Stores the same fields as the other general constructor, with enabled and argument swapped
     * in the parameter list, so callers can pass them in either order without changing what is
     * stored.
     */
    public ScreenContentLambda(Object target, boolean enabled, Object argument, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.argument = argument;
        this.flags = flags;
    }

    /**
     * Fixes kind to 6; both callbacks are stored as Object and cast back to Function0 only when
     * invoked.
     */
    public ScreenContentLambda(boolean enabled, Function0 target, Function0 argument, int flags) {
        this.kind = 6; // TsbCalibrationView
        this.enabled = enabled;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object argument = this.argument;
        boolean enabled = this.enabled;
        int flags = this.flags;
        int kind = this.kind;

        // Any kind outside 0 to 8 falls to the default branch.
        switch (kind) {
            case 0: { // AccessibilitySettingsActivity Content
                ((Integer) changed).intValue();
                AccessibilitySettingsActivity self = (AccessibilitySettingsActivity) target;
                Function1 callback = (Function1) argument;
                // flags | 1 sets the lowest bit before updateChangedFlags; with saved flags 4 the
                // callee receives the result of updateChangedFlags(5).
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                self.Content(enabled, callback, (Composer) composer, changedFlags);
                return unit;
            }
            case 1: { // DeviceSettingsIntroFragment ContentView
                ((Integer) changed).getClass();
                // Here argument must be an ArrayList, not just any list, or the cast fails.
                ArrayList list = (ArrayList) argument;
                ((DeviceSettingsIntroFragment) target).ContentView(list, enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            case 2: { // SelectHeightFragment ContentView
                ((Integer) changed).intValue();
                SelectHeightFragment self = (SelectHeightFragment) target;
                MutableState state = (MutableState) argument;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                self.ContentView(state, enabled, (Composer) composer, changedFlags);
                return unit;
            }
            case 3: { // SelectWeightFragment ContentView
                ((Integer) changed).intValue();
                SelectWeightFragment self = (SelectWeightFragment) target;
                MutableState state = (MutableState) argument;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                self.ContentView(state, enabled, (Composer) composer, changedFlags);
                return unit;
            }
            case 4: { // WifiScannedNetworksFragment previewableContent
                ((Integer) changed).intValue();
                WifiScannedNetworksFragment self = (WifiScannedNetworksFragment) target;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // This callee takes the flags first and enabled last, unlike the other cases.
                self.previewableContent(changedFlags, (Composer) composer, (List)argument, enabled);
                return unit;
            }
            case 5: { // ReadinessCard
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // target is the card data passed as the first argument rather than a receiver, and
                // argument is the callback.
                ReadinessCardKt.ReadinessCard((ReadinessCardData) target, enabled, (Function0) argument, (Composer) composer, changedFlags);
                return unit;
            }
            case 6: { // TsbCalibrationView
                ((Integer) changed).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Both target and argument are callbacks here, passed after enabled in their
                // stored order.
                TsbCalibrationFragmentKt.TsbCalibrationView(enabled, (Function0) target, (Function0) argument, (Composer) composer, changedFlags);
                return unit;
            }
            case 7: { // FullScreenDiveChartActivity overlayMenuRow
                ((Integer) changed).getClass();
                FullScreenDiveChartActivity self = (FullScreenDiveChartActivity) target;
                // argument carries the row label as a String.
                String label = (String) argument;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                self.overlayMenuRow(enabled, label, (Composer) composer, changedFlags);
                return unit;
            }
            case 8: { // S1ConnectionStatusActivity sessionStatusSection
                ((Integer) changed).getClass();
                S1ConnectionStatusActivity self = (S1ConnectionStatusActivity) target;
                TsbStatusState state = (TsbStatusState) argument;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // The state comes before enabled here, in the same order as the height and weight
                // cases.
                self.sessionStatusSection(state, enabled, (Composer) composer, changedFlags);
                return unit;
            }
            default: { // DigitInputKeyboardKt DoneButton
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // argument holds the Modifier and is passed first, ahead of the callback stored in
                // target.
                DigitInputKeyboardKt.DoneButton((Modifier) argument, (Function0) target, enabled, (Composer) composer, changedFlags);
                return unit;
            }
        }
    }
}
