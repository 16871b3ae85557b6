/*
 * Recomposition callback that redraws one alert row of the dive events list. It captures the row
 * index, the alert, two float values x and y, and the caller's changed flags. On invoke it calls
 * the activity's eventRow with them, using the first argument as the Composer and ignoring the
 * second.
 */
package app.dive.events;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert;
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity;

import kotlin.jvm.functions.Function2;

public final class AlertItemLambda implements Function2 {

    public AlertItemLambda(DiveEventsListActivity diveEventsListActivity, int i, DiveAlert diveAlert, float f, float f2, int i2) {
        activity = diveEventsListActivity;
        index = i;
        alert = diveAlert;
        x = f;
        y = f2;
        changed = i2;
    }

    public final DiveAlert alert;
    public final DiveEventsListActivity activity;
    public final int changed;
    public final int index;
    public final float x;
    public final float y;

    public final Object invoke(Object object, Object object2) {
        DiveEventsListActivity activity = this.activity;
        Composer composer = (Composer)object;
        int stable = DiveEventsListActivity.stable;
        int i = this.index;
        DiveAlert alert = this.alert;
        float x = this.x;
        float y = this.y;
        // ORing 1 into the captured flags marks the restarted call as forced, and
        // updateChangedFlags adapts the remaining bits before eventRow receives them.
        activity.eventRow(i, alert, x, y, (Composer) composer, (int) (RecomposeScopeImplKt.updateChangedFlags(changed | 1)));
        return Unit.INSTANCE;
    }
}
