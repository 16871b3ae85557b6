package app.rensalia.proto;

import core.VoidResult;

import coroutine2.Continuation2;
import coroutineimpl.SuspendBlock;
import coroutines.Scope;

import functions2.Action2;

import intrinsics.SuspendState;

import results.Results;

public final class NoOpCoroutine extends SuspendBlock implements Action2 {
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Nothing is captured, so each copy is a new instance with arity 2 and the given
        // continuation.
        return new NoOpCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets VoidResult.
        NoOpCoroutine coroutine = (NoOpCoroutine) create((Scope) scope, (Continuation2) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        Results.throwIfFailed(result);
        // Any Exception ends the block with VoidResult; Errors still propagate.
        try {
            throw null;
        } catch (Exception e) {
            return VoidResult.INSTANCE;
        }
    }

    public NoOpCoroutine(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }
}
