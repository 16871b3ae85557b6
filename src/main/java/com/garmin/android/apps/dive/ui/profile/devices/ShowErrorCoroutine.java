/*
 * Shows an error from a suspend block: the captured exception is wrapped in a LoggedErrorException
 * tied to the DeviceActivity and handed to BaseActivity.showBottomBanner. invoke builds a fresh
 * instance through create, which copies the activity and the error, and runs it at once; the body
 * has no suspension point.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import com.garmin.android.apps.dive.ui.BaseActivity;
import com.garmin.android.apps.dive.ui.common.LoggedErrorException;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.proxy.AppUtils;

import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceActivity activity;
    public final Exception error;

    public ShowErrorCoroutine(DeviceActivity activity, Exception error, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowErrorCoroutine(this.activity, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowErrorCoroutine coroutine = (ShowErrorCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown first, so no banner appears in that case.
        kotlin.ResultKt.throwOnFailure(result);
        // The activity serves both as the banner host and as the first argument of the wrapping
        // exception.
        BaseActivity.showBottomBanner(this.activity, new LoggedErrorException(this.activity, this.error));
        return Unit.INSTANCE;
    }
}
