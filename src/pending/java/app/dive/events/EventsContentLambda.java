/*
 * Recomposition callback for the dive events screen that redraws either the event list or the
 * whole activity layout, depending on kind. Kind 1 calls activityLayout, while kind 0 and every
 * other value call eventList. The first argument is the Composer and the second is ignored.
 */
package app.dive.events;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity;

import kotlin.jvm.functions.Function2;

public final class EventsContentLambda implements Function2 {

    public EventsContentLambda(DiveEventsListActivity diveEventsListActivity, int i, int i2) {
        kind = i2;
        activity = diveEventsListActivity;
        changed = i;
    }

    public final int kind;
    public final DiveEventsListActivity activity;
    public final int changed;

    public final Object invoke(Object object, Object object2) {

        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer)object;
        DiveEventsListActivity activity = this.activity;
        int changed = this.changed;
        int stable = DiveEventsListActivity.stable;
        switch (kind) {
            case 0 :
                activity.eventList(
                        (Composer) composer,
                        (int) (RecomposeScopeImplKt.updateChangedFlags(changed | 1)));
                break;
            case 1:
                // Only this branch redraws the full layout, so it recomposes more than the list
                // branches do.
                activity.activityLayout(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                activity.eventList(
                        (Composer) composer,
                        (int) (RecomposeScopeImplKt.updateChangedFlags(changed | 1)));
                break;
        }
        return unit;
    }
}
