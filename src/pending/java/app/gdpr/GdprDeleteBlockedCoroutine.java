package app.gdpr;

import coroutine2.Continuation2;
import coroutine3.SuspendLambda;
import coroutine4.CoroutineSingletons;
import functions2.Function2;
import kotlinlang.Unit;
import app.proxy.AppUtils;

public final class GdprDeleteBlockedCoroutine extends SuspendLambda implements Function2 {
    public GdprDeleteBlockedCoroutine(int arity, Continuation2 completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new GdprDeleteBlockedCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores the incoming scope; a fresh instance always starts with Unit as its
        // resumed result.
        return ((GdprDeleteBlockedCoroutine) create(scope, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        // This never suspends: the view is returned directly in the first call and is never
        // COROUTINE_SUSPENDED.
        return ComposableSingletons.getGdprDeleteBlockedView();
    }
}
