/*
 * A coroutine body that resubmits the fragment's dive logs. Each launch gets a fresh copy through
 * create, and invokeSuspend checks the incoming result and then calls submitDiveLogs once, without
 * ever suspending.
 */
package app.dive.callbacks;

import app.proxy.AppUtils;

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment;

public final class FenveTixListRefreshContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FenveTixListFragment fragment;

    public FenveTixListRefreshContinuation(FenveTixListFragment fenveTixListFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fenveTixListFragment;
    }

    @Override // Ze.i
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each launch gets its own instance, bound to the same fragment and to the given
        // completion.
        return new FenveTixListRefreshContinuation(this.fragment, continuation);
    }

    @Override // if_.n_2
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once with Unit as its input, so the Unit returned here is the finished
        // result and not a suspension marker.
        FenveTixListRefreshContinuation fenveTixListRefreshContinuation = (FenveTixListRefreshContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        fenveTixListRefreshContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // Ze.i
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        FenveTixListFragment.submitDiveLogs(this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
