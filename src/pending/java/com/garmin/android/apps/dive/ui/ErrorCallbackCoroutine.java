/*
 * Runs a coroutine body that passes a stored exception to a ServiceHandler's onConsumeError, with
 * null as the first argument. create copies the handler and the exception into a fresh instance
 * for each run. invoke builds that instance, runs invokeSuspend once with Unit and returns Unit
 * whatever that call gives.
 */
package com.garmin.android.apps.dive.ui;

import animation.period.ServiceHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceHandler callback;
    public final Exception error;

    public ErrorCallbackCoroutine(ServiceHandler serviceHandler, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = serviceHandler;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorCallbackCoroutine(this.callback, this.error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ErrorCallbackCoroutine errorCallbackCoroutine = (ErrorCallbackCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        errorCallbackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before onConsumeError, so the handler does not see the
        // stored exception in that case.
        ResultKt.throwOnFailure(outcome);
        this.callback.onConsumeError(null, this.error);
        return Unit.INSTANCE;
    }
}
