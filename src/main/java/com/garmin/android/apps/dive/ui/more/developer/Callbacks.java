/*
 * Coroutine body that shows a short toast of "Remove device failed: " followed by the stored
 * exception's message. ButtonComponent uses it when removal throws at once. invoke creates a copy
 * bound to the continuation, runs it and returns Unit.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class Callbacks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevDevicesActivity activity;
    public final Exception exception;

    public Callbacks(DevDevicesActivity activity, Exception exception, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new Callbacks(this.activity, this.exception, completion);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        Callbacks callbacks = (Callbacks) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        callbacks.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // 0 is Toast.LENGTH_SHORT, and a null message prints as "Remove device failed: null". A
        // Toast needs a thread with a Looper, which the main-dispatcher launch in ButtonComponent
        // gives.
        Toast.makeText(this.activity, "Remove device failed: " + this.exception.getMessage(), 0).show();
        return Unit.INSTANCE;
    }
}
