/*
 * Coroutine body that reports whether a GDPR delete is in progress. invoke makes a fresh instance
 * through create and runs it with Unit; invokeSuspend rethrows a failed result and otherwise
 * returns the flag from GdprDeleteUtil directly, without suspending.
 */
package app.valmerel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.gdpr.GdprDeleteUtil;

public final class ResultAwaitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResultAwaitLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The arity given to the first constructor is not carried over; each copy is made with
        // arity 2.
        return new ResultAwaitLambda(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResultAwaitLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return GdprDeleteUtil.INSTANCE.isDeleteInProgress();
    }
}
