/*
 * Wraps a plain no-argument action as a coroutine body so it can be launched; GfdiWatchdog uses it
 * to run its recovery action. Each run builds a new instance for the given continuation, and that
 * instance calls the action once inside invokeSuspend.
 */
package app.rensalia.proto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ActionRunnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;

    public ActionRunnerCoroutine(Function0 action, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance tied to the new continuation; only the action reference
        // is carried over.
        return new ActionRunnerCoroutine(this.action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ActionRunnerCoroutine coroutine = (ActionRunnerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the action is called.
        ResultKt.throwOnFailure(result);
        try {
            // The catch takes Throwable, so Errors from the action are dropped as well. The caller
            // always gets Unit.
            this.action.invoke();
        } catch (Throwable e) {
            // failures of the action are ignored
        }
        return Unit.INSTANCE;
    }
}
