package app.rensalia.proto;

import core.VoidResult;

import coroutine2.Continuation2;
import coroutineimpl.SuspendBlock;
import coroutines.Scope;

import functions2.Action0;
import functions2.Action2;

import intrinsics.SuspendState;

import results.Results;

public final class ActionRunnerCoroutine extends SuspendBlock implements Action2 {
    public final Action0 action;

    public ActionRunnerCoroutine(Action0 action, Continuation2 continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ActionRunnerCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ActionRunnerCoroutine coroutine = (ActionRunnerCoroutine) create((Scope) scope, (Continuation2) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        Results.throwIfFailed(result);
        try {
            // The catch takes Throwable, so Errors from the action are dropped as well. The caller
            // always gets VoidResult.
            this.action.invoke();
        } catch (Throwable e) {
            // failures of the action are ignored
        }
        return VoidResult.INSTANCE;
    }
}
