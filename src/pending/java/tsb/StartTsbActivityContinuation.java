/*
 * Suspend block that opens the item screen for one Tsb from TsbMainActivity. invoke creates a
 * fresh copy bound to the given continuation, runs its body at once and returns Unit. The body
 * reads the navigation view's selected item, builds the intent with
 * DiveHelpers.createTsbItemIntent and starts it for a result with a scene-transition animation.
 */
package tsb;

import app.dive.helpers.DiveHelpers;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.app.ActivityOptions;

import app.proxy.AppUtils;
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity;

public final class StartTsbActivityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TsbMainActivity activity;
    public final Tsb tsb;

    public StartTsbActivityContinuation(TsbMainActivity tsbMainActivity, Tsb tsb, Continuation continuation) {
        super(2, continuation);
        this.activity = tsbMainActivity;
        this.tsb = tsb;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; only the captured activity and Tsb carry over to the new
        // copy.
        return new StartTsbActivityContinuation(this.activity, this.tsb, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartTsbActivityContinuation continuation = (StartTsbActivityContinuation) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailed(obj);
        TsbMainActivity tsbMainActivity = this.activity;
        int selectedItemId = tsbMainActivity.getNavigationView().getSelectedItemId();
        Integer selectedItem = Integer.valueOf(selectedItemId);
        // The selected item id is passed in boxed form. The result comes back under the activity's
        // requestCode, and the animation bundle names no shared elements.
        tsbMainActivity.startActivityForResult(DiveHelpers.createTsbItemIntent(tsbMainActivity, this.tsb, selectedItem, false, 8), tsbMainActivity.requestCode, ActivityOptions.makeSceneTransitionAnimation(tsbMainActivity).toBundle());
        return Unit.INSTANCE;
    }
}
