package com.garmin.android.apps.dive.ui.profile.devices;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.proxy.AppUtils;

import kotlinx.coroutines.CoroutineScope;

/**
 * Finishes the activity when the coroutine runs; nothing is returned but Unit.
 */
public final class FinishActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceActivity activity;

    public FinishActivityCoroutine(DeviceActivity deviceActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = deviceActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishActivityCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance on each call; the scope argument is only cast, never used by the
        // body.
        FinishActivityCoroutine coroutine = (FinishActivityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
