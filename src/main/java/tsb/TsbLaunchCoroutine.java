/*
 * Coroutine body that builds a MultiRoleHandler for a TsbMainActivity from a primary and a
 * secondary text. create copies the activity and both texts into a fresh instance and ignores the
 * scope argument. invoke runs that instance's invokeSuspend and returns what it returns, which is
 * the new handler rather than Unit.
 */
package tsb;

import app.handler.MultiRoleHandler;

import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity;

public final class TsbLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TsbMainActivity activity;
    public final String primaryText;
    public final String secondaryText;

    public TsbLaunchCoroutine(TsbMainActivity activity, String primaryText, String secondaryText,
            kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        return new TsbLaunchCoroutine(activity, primaryText, secondaryText, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((TsbLaunchCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before the handler is built.
        kotlin.ResultKt.throwOnFailure(result);
        String primaryText = this.primaryText;
        String secondaryText = this.secondaryText;
        TsbMainActivity activity = this.activity;
        // The second and fifth handler arguments are passed as null.
        return new MultiRoleHandler(activity, null, primaryText, secondaryText, null);
    }
}
