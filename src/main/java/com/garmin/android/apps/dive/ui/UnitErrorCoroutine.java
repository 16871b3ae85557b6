/*
 * Runs a coroutine body that reports a stored exception to a SaveCallback by calling onError with
 * null and the error. create copies the callback and the exception into a new instance for each
 * run. invoke creates that instance, runs invokeSuspend once and always returns Unit, whatever
 * invokeSuspend gives back.
 */
package com.garmin.android.apps.dive.ui;

import app.settings4.SaveCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UnitErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveCallback callback;
    public final Exception error;

    public UnitErrorCoroutine(SaveCallback saveCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.callback = saveCallback;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UnitErrorCoroutine(this.callback, this.error, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UnitErrorCoroutine unitErrorCoroutine = (UnitErrorCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        unitErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the callback is reached, so onError is not called
        // in that case.
        ResultKt.throwOnFailure(outcome);
        // Always passes null as the first argument; only the stored exception carries information.
        this.callback.onError(null, this.error);
        return Unit.INSTANCE;
    }
}
