/*
 * Coroutine body run when loading consent types fails. It logs the error under the tag
 * "DevConsentActivity" and returns a new MultiRoleHandler wrapping the activity and that error. It
 * has the same shape as ActivityAction, except that it writes the log line first.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.handler.MultiRoleHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dive.util3.AppLogger;

public final class BatteryLevelState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevConsentActivity activity;
    public final Exception error;

    public BatteryLevelState(DevConsentActivity activity, Exception error, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BatteryLevelState(this.activity, this.error, completion);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        // As in ActivityAction, the MultiRoleHandler built by invokeSuspend is returned to the
        // caller rather than replaced with Unit.
        return ((BatteryLevelState) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        StringBuilder sb = new StringBuilder("Failed to get consent types: ");
        Exception error = this.error;
        // Appending the Exception uses its toString, the class name plus message, for example
        // "Failed to get consent types: java.io.IOException: timeout"; a null error appends
        // "null".
        sb.append(error);
        AppLogger.error2("DevConsentActivity", sb.toString(), null);
        return new MultiRoleHandler(this.activity, error, null, null, null);
    }
}
