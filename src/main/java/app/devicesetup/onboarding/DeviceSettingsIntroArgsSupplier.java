/*
 * Reads one value from a DeviceSettingsIntroFragment's argument bundle on each invoke, and the
 * kind fixed at construction picks which one. Kind 0 returns the ArrayList of visible steps and
 * throws IllegalStateException when it is missing. Every other kind returns the areStepsSkippable
 * flag as a boxed Boolean. Nothing is cached, so each call rereads the fragment's current
 * arguments.
 */
package app.devicesetup.onboarding;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import app.ui.selection.IntentExtras;

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.DeviceSettingsIntroFragment;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.ArrayList;

public final class DeviceSettingsIntroArgsSupplier implements Function0 {
    public final int kind;
    public final DeviceSettingsIntroFragment onboardingIntroFragment;

    public DeviceSettingsIntroArgsSupplier(DeviceSettingsIntroFragment onboardingIntroFragment2, int i) {
        this.kind = i;
        this.onboardingIntroFragment = onboardingIntroFragment2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Bundle arguments = this.onboardingIntroFragment.getArguments();
                    if (arguments != null) {
                        Serializable serializable;
                        // From API 33 the lookup goes through IntentExtras; below that the untyped
                        // getSerializable is used, and a value that is not an ArrayList is treated
                        // as absent.
                        if (Build.VERSION.SDK_INT >= 33) {
                            serializable = IntentExtras.visibleStepsFromBundle(arguments);
                        } else {
                            Serializable serializable1 = arguments.getSerializable("visibleSteps");
                            serializable = (ArrayList) (!(serializable1 instanceof ArrayList) ? null : serializable1);
                        }
                        ArrayList list = (ArrayList) serializable;
                        if (list != null) {
                            return list;
                        }
                    }
                    // Reached when the bundle is null or no list was found.
                    throw new IllegalStateException("Missing visible steps.");
                }
            default:
                {
                    BaseBundle arguments = this.onboardingIntroFragment.getArguments();
                    // A null bundle and a missing key both give false.
                    return arguments != null ? arguments.getBoolean("areStepsSkippable") : false;
                }
        }
    }
}
