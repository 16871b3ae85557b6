/*
 * Coroutine body that never suspends. It passes the resumed result to AppUtils.throwIfFailed and
 * then returns ComposableSingletons.getGdprDeleteBlockedView. invoke builds a fresh instance
 * through create and runs it with Unit.
 */
package app.gdpr;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.proxy.AppUtils;

public final class GdprDeleteBlockedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public GdprDeleteBlockedCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GdprDeleteBlockedCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GdprDeleteBlockedCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        return ComposableSingletons.getGdprDeleteBlockedView();
    }
}
