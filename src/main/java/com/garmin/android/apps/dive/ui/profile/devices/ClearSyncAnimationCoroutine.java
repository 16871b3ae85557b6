/*
 * Runs as a two-argument suspend block over a DeviceActivity that stops the animation on the
 * action view of its fit menu item and resets that view's content description to the sync_now
 * string. invoke builds a fresh instance through create and runs its body at once, and the body
 * has no suspension point.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import android.view.MenuItem;
import android.view.View;

import com.garmin.android.apps.dive.R;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.proxy.AppUtils;

import kotlinx.coroutines.CoroutineScope;

public final class ClearSyncAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceActivity activity;

    public ClearSyncAnimationCoroutine(DeviceActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearSyncAnimationCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create copies only the activity into the new instance, so every call works against the
        // same activity.
        ClearSyncAnimationCoroutine coroutine = (ClearSyncAnimationCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        MenuItem menuItem = this.activity.getFitMenuItem();
        View actionView = menuItem != null ? menuItem.getActionView() : null;
        if (actionView != null) {
            actionView.clearAnimation();
        }
        // The menu item is looked up a second time, and each step is skipped when the item or its
        // action view is null, so a missing menu item leaves nothing to clear.
        MenuItem menuItem2 = this.activity.getFitMenuItem();
        View actionView2 = menuItem2 != null ? menuItem2.getActionView() : null;
        if (actionView2 != null) {
            actionView2.setContentDescription(this.activity.getString(R.string.sync_now));
        }
        return Unit.INSTANCE;
    }
}
