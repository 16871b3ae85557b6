/*
 * A no-argument callback whose effect is fixed at construction by an integer kind: kind 0 builds a
 * new FinishSetupAdapter for the activity, and every other kind closes the activity and returns
 * Unit.
 */
package app.onboarding2;

import com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishSetupAction implements Function0 {
    public final int kind;
    public final FinishSetupActivity activity;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FinishSetupActivity finishSetupActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The same activity is passed as both constructor arguments.
                return new FinishSetupAdapter(finishSetupActivity, finishSetupActivity);
            case 1:
                finishSetupActivity.finish();
                return unit;
            default:
                finishSetupActivity.finish();
                return unit;
        }
    }

    public FinishSetupAction(FinishSetupActivity finishSetupActivity, int i) {
        this.kind = i;
        this.activity = finishSetupActivity;
    }
}
