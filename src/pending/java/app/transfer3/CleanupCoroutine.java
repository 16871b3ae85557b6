package app.transfer3;

import coroutine2.Continuation2;
import coroutine3.SuspendLambda;
import functions2.Function1;
import kotlin.Unit;

import app.proxy.AppUtils;

// Suspend block that completes without doing any work.
public final class CleanupCoroutine extends SuspendLambda implements Function1 {

    public CleanupCoroutine(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // Arity 1 matches Function1: the only argument is the continuation.
        return new CleanupCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh instance for the given continuation, runs its body at once and always
        // returns Unit.
        CleanupCoroutine coroutine = (CleanupCoroutine) create((Continuation2) obj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // AppUtils.throwIfFailed sees the resume value; if it returns, the block finishes with
        // Unit.
        AppUtils.throwIfFailed(obj);
        return Unit.INSTANCE;
    }
}
