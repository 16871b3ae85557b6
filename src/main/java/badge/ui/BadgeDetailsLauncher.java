/*
 * A zero-argument callback that opens the badge details screen for one badge. When invoked with a
 * non-null badge, it builds the details intent from the stored context and badge and starts it,
 * then returns Unit. The variant passed at construction picks a switch branch, and both branches
 * take the same steps, so every variant value behaves alike.
 */
package badge.ui;

import android.content.Context;

import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO;
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util7.BadgeIntentsKt;

public final class BadgeDetailsLauncher implements Function0 {
    /**
     * A value of 0 takes the first case, and any other value falls to the default branch.
     */
    public final int variant;
    public final Context context;
    public final DetailedBadgeDTO badge;

    public BadgeDetailsLauncher(Context context, DetailedBadgeDTO badge, int variant) {
        this.variant = variant;
        this.context = context;
        this.badge = badge;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        DetailedBadgeDTO detailedBadgeDTO = this.badge;
        switch (this.variant) {
            case 0:
                // A null badge starts nothing, and the call still returns Unit.
                if (detailedBadgeDTO != null) {
                    int shareMenuItemId = BadgeDetailsActivity.Companion.getShareMenuItemId();
                    // The third argument of createBadgeDetailsIntent is passed as null, and the
                    // activity is started from the captured context.
                    context.startActivity(BadgeIntentsKt.createBadgeDetailsIntent(context, detailedBadgeDTO, null));
                }
                return unit;
            default:
                if (detailedBadgeDTO != null) {
                    int shareMenuItemId = BadgeDetailsActivity.Companion.getShareMenuItemId();
                    context.startActivity(BadgeIntentsKt.createBadgeDetailsIntent(context, detailedBadgeDTO, null));
                }
                return unit;
        }
    }
}
