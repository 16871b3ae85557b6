package com.garmin.android.apps.dive.ui.more.developer;

import android.widget.Toast;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body used by ButtonComponent's catch to toast a failed device removal. It takes an
 * Exception rather than a Throwable.
 */
public final class Callbacks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevDevicesActivity activity;
    public final Exception exception;

    public Callbacks(DevDevicesActivity devDevicesActivity, Exception exc, Continuation continuation2) {
        super(2, continuation2);
        this.activity = devDevicesActivity;
        this.exception = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new Callbacks(this.activity, this.exception, continuation2);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        Callbacks callbacks = (Callbacks) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        callbacks.invokeSuspend(unit);
        // The result of invokeSuspend is discarded, and invoke always returns Unit.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT. An exception with no message shows "Remove device
        // failed: null".
        Toast.makeText(this.activity, "Remove device failed: " + this.exception.getMessage(), 0).show();
        return Unit.INSTANCE;
    }
}
