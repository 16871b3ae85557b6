/*
 * Wraps a call to finish on a DeviceActivity in a two-argument suspend block; invoke makes a fresh
 * instance through create and runs the body right away, and the body never suspends.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.proxy.AppUtils;

import kotlinx.coroutines.CoroutineScope;

public final class FinishActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceActivity activity;

    public FinishActivityCoroutine(DeviceActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FinishActivityCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Only the activity is carried into the new instance, and the scope argument serves solely
        // as input to create.
        FinishActivityCoroutine coroutine = (FinishActivityCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the activity is finished only on a successful
        // resume.
        kotlin.ResultKt.throwOnFailure(result);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
