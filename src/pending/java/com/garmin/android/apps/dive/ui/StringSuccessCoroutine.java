/*
 * Runs a coroutine body that hands a stored string to a ServiceHandler through onSuccess. create
 * carries the handler and the string into a new instance for each run. invoke builds that
 * instance, runs invokeSuspend once with Unit and always returns Unit.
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

public final class StringSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ServiceHandler callback;
    /**
     * Holds the string forwarded unchanged to onSuccess, whatever its value.
     */
    public final String result;

    public StringSuccessCoroutine(ServiceHandler serviceHandler, String str, Continuation continuation) {
        super(2, continuation);
        this.callback = serviceHandler;
        this.result = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StringSuccessCoroutine(this.callback, this.result, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StringSuccessCoroutine stringSuccessCoroutine = (StringSuccessCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        stringSuccessCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the callback, so onSuccess runs only after a
        // normal resume.
        ResultKt.throwOnFailure(outcome);
        this.callback.onSuccess(this.result);
        return Unit.INSTANCE;
    }
}
