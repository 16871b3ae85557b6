/*
 * Coroutine body that shows a device's connection status on the home screen. It passes the device
 * record to the fragment's progress view and asks for the resulting status. The onboarding button
 * is then enabled, and drawn at full opacity, only when that status is CONNECTED. invoke builds a
 * fresh instance through create and runs invokeSuspend straight away, and the body never suspends.
 */
package com.garmin.android.apps.dive.ui.home;

import android.view.View;
import android.widget.ImageView;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.ui.ProgressImageView;

import app.ui.animation.DeviceStatus;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import deviceutil.CommonUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DeviceConnectionUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;
    /**
     * The device whose status updateDeviceStatus applies to the progress view.
     */
    public final DeviceRecord record;

    public DeviceConnectionUpdater(HomeFragment homeFragment, DeviceRecord deviceRecord, Continuation continuation2) {
        super(2, continuation2);
        this.fragment = homeFragment;
        this.record = deviceRecord;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new DeviceConnectionUpdater(this.fragment, this.record, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is created for each call so that one updater object can be launched
        // repeatedly, each run with its own continuation.
        DeviceConnectionUpdater updater = (DeviceConnectionUpdater) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean connected;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        HomeFragment homeFragment = this.fragment;
        ProgressImageView progressView = homeFragment.getProgressView();
        // A missing progress view makes the status null, which is not CONNECTED, so the button
        // ends up disabled and dimmed.
        if ((progressView != null ? CommonUtils.updateDeviceStatus(progressView, this.record) : null) == DeviceStatus.CONNECTED) {
            connected = true;
        } else {
            connected = false;
        }
        View onboardingButton = homeFragment.getOnboardingButton();
        if (onboardingButton != null) {
            onboardingButton.setEnabled(connected);
        }
        ImageView onboardingButton2 = homeFragment.getOnboardingButton();
        if (onboardingButton2 != null) {
            // The alpha is 255 when connected. Otherwise it is 0.5 × 255 = 127.5, which the int
            // cast truncates to 127.
            onboardingButton2.setImageAlpha((int) ((connected ? 1.0f : 0.5f) * 255));
        }
        return Unit.INSTANCE;
    }
}
