package app.dive.readiness;

import kotlin.Unit;

import com.garmin.android.apps.dive.ui.profile.readiness.helpPage.ReadinessDetailedHelpActivity;
import com.garmin.android.apps.dive.ui.profile.readiness.helpPage.ReadinessHelpActivity;

/** Opens one of the detailed readiness help pages; the action index selects which one. */
public final class ReadinessHelpClickAction implements kotlin.jvm.functions.Function0 {
    public final ReadinessHelpActivity activity;
    public final int action;

    /**
     * The action is stored unchecked, so any out-of-range value, including negatives, is accepted
     * here.
     */
    public ReadinessHelpClickAction(ReadinessHelpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 opens ReadinessScore and 1 opens HowToUseReading. Every other value opens
        // HowWeCalculateIt, and all branches return Unit.
        switch (this.action) {
            case 0:
                this.activity.launchDetailedHelp(ReadinessDetailedHelpActivity.DetailedHelpType.ReadinessScore);
                return Unit.INSTANCE;
            case 1:
                this.activity.launchDetailedHelp(ReadinessDetailedHelpActivity.DetailedHelpType.HowToUseReading);
                return Unit.INSTANCE;
            default:
                this.activity.launchDetailedHelp(ReadinessDetailedHelpActivity.DetailedHelpType.HowWeCalculateIt);
                return Unit.INSTANCE;
        }
    }
}
