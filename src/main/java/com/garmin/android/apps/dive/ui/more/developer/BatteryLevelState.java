package com.garmin.android.apps.dive.ui.more.developer;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.handler.MultiRoleHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dive.util3.AppLogger;

/**
 * Coroutine body that logs a failed consent-type fetch and returns a MultiRoleHandler for the same
 * activity and error.
 */
public final class BatteryLevelState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevConsentActivity activity;
    public final Exception error;

    public BatteryLevelState(DevConsentActivity devConsentActivity, Exception exc, Continuation continuation2) {
        super(2, continuation2);
        this.activity = devConsentActivity;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new BatteryLevelState(this.activity, this.error, continuation2);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BatteryLevelState) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder("Failed to get consent types: ");
        Exception exc = this.error;
        // The exception is appended through its toString, so the log holds its class and message.
        // A null error prints "null".
        sb.append(exc);
        AppLogger.error2("DevConsentActivity", sb.toString(), null);
        // Builds the same handler as ActivityAction does and differs only by the log line above.
        return new MultiRoleHandler(this.activity, exc, null, null, null);
    }
}
