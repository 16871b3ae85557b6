/*
 * Wraps an empty suspend body as a one-argument function: each invoke makes a new instance tied to
 * the given continuation, runs the body straight away and returns Unit.
 */
package app.transfer3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.proxy.AppUtils;

// Suspend block that completes without doing any work.
public final class ReleaseCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public ReleaseCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ReleaseCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Continuation, so anything else throws; the body's own return
        // value is ignored and Unit goes back.
        ReleaseCoroutine coroutine = (ReleaseCoroutine) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
