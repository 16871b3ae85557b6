/*
 * Runs a coroutine body that tells a SaveCallback a save succeeded by calling onSuccess with Unit.
 * create builds a fresh instance holding the same callback. invoke runs that instance through
 * invokeSuspend once, drops that call's return and answers Unit.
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

public final class UnitSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveCallback callback;

    public UnitSuccessCoroutine(SaveCallback saveCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = saveCallback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UnitSuccessCoroutine(this.callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UnitSuccessCoroutine unitSuccessCoroutine = (UnitSuccessCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        unitSuccessCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value first, so onSuccess is only called when the coroutine
        // resumed normally.
        ResultKt.throwOnFailure(outcome);
        this.callback.onSuccess(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
