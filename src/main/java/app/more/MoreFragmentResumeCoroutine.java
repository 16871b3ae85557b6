/*
 * Runs a coroutine body that refreshes a MoreFragment. invoke builds a fresh instance through
 * create, bound to the same fragment and the given completion, then runs invokeSuspend once. The
 * body has no suspension point, so it finishes in that one step and returns Unit.
 */
package app.more;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.proxy.AppUtils;

import com.garmin.android.apps.dive.ui.more.MoreFragment;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class MoreFragmentResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MoreFragment fragment;

    public MoreFragmentResumeCoroutine(MoreFragment moreFragment, Continuation completion) {
        super(2, completion);
        this.fragment = moreFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        return new MoreFragmentResumeCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is not kept by create; only the fragment and the completion carry
        // over.
        MoreFragmentResumeCoroutine coroutine = (MoreFragmentResumeCoroutine) this.create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If this call throws on a failed result, refresh is never reached.
        AppUtils.throwIfFailed(result);
        this.fragment.refresh();
        return Unit.INSTANCE;
    }
}
