/*
 * Coroutine body with no stored state, used as a launchable block. invoke builds a new instance
 * for the given continuation and runs invokeSuspend at once.
 */
package app.rensalia.proto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class NoOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies always get arity 2, whatever arity this instance was built with.
        return new NoOpCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets Unit.
        NoOpCoroutine coroutine = (NoOpCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the try block.
        ResultKt.throwOnFailure(result);
        // Any Exception ends the block with Unit; Errors still propagate.
        try {
            throw null;
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }

    /**
     * The caller picks the arity; create passes 2 to match invoke's scope and continuation.
     */
    public NoOpCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
