/*
 * Runs a coroutine body that calls TrueTimeHelper.initialize and logs any Exception under the
 * MainActivity tag instead of letting it end the coroutine. create carries the activity into each
 * new instance. invoke runs that instance once with Unit and returns Unit.
 */
package com.garmin.android.apps.dive.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.dive.util3.AppLogger;
import time.TrueTimeHelper;

public final class TrueTimeInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public TrueTimeInitCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TrueTimeInitCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TrueTimeInitCoroutine trueTimeInitCoroutine = (TrueTimeInitCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        trueTimeInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Sits outside the try, so a failed resume value is rethrown rather than logged.
        ResultKt.throwOnFailure(outcome);
        // Catches Exception only: a failed initialization is logged and the body still returns
        // Unit, while Errors still propagate.
        try {
            TrueTimeHelper.initialize();
        } catch (Exception e) {
            AppLogger.error("MainActivity", "Failed to initialize TrueTime", e);
        }
        return Unit.INSTANCE;
    }
}
