/*
 * Picks which dialog DeviceRemovalUtil shows for a device key: the removal dialog named after
 * device, else the removal dialog named after fallbackDevice, else an error dialog. invoke creates
 * a fresh instance through create, which copies all four captured values, and runs the body at
 * once without suspending.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import android.content.Context;

import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.proxy.AppUtils;

import kotlinx.coroutines.CoroutineScope;

public final class DeviceNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeviceDTOMini device;
    public final Context context;
    public final String deviceKey;
    public final DeviceDTOMini fallbackDevice;

    public DeviceNotifyCoroutine(DeviceDTOMini device, Context context, String deviceKey, DeviceDTOMini fallbackDevice, Continuation continuation) {
        super(2, continuation);
        this.device = device;
        this.context = context;
        this.deviceKey = deviceKey;
        this.fallbackDevice = fallbackDevice;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceNotifyCoroutine(this.device, this.context, this.deviceKey, this.fallbackDevice, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DeviceNotifyCoroutine coroutine = (DeviceNotifyCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any dialog is chosen.
        kotlin.ResultKt.throwOnFailure(result);
        // The trailing flag is true only when device supplies the name; with device null and
        // fallbackDevice present, the same dialog opens with false.
        if (this.device != null) {
            DeviceRemovalUtil.INSTANCE.showRemoveDeviceDialog(this.context, this.deviceKey, this.device.getDisplayName(), true);
        } else if (this.fallbackDevice != null) {
            DeviceRemovalUtil.INSTANCE.showRemoveDeviceDialog(this.context, this.deviceKey, this.fallbackDevice.getDisplayName(), false);
        } else {
            // Reached only when both device and fallbackDevice are null; context and deviceKey are
            // passed through as given.
            DeviceRemovalUtil.INSTANCE.showRemoveErrorDialog(this.context, this.deviceKey);
        }
        return Unit.INSTANCE;
    }
}
