/*
 * Combines a SyncStatus, an enabled flag and a Message2 into a DeviceRowState for a DeviceRowView.
 * invoke receives the three values plus a continuation, stores them on a new instance and runs its
 * body, which returns the state object itself rather than Unit.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import app.devicesync2.SyncStatus;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import messages.Message2;

import app.proxy.AppUtils;

public final class DeviceRowStateCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * invoke sets these fields on the new instance before invokeSuspend reads them, and the fields
     * of the instance that called invoke stay unchanged.
     */
    public SyncStatus syncStatus;
    public boolean enabled;
    public Message2 message;
    public final DeviceRowView owner;

    public DeviceRowStateCoroutine(DeviceRowView deviceRowView, Continuation continuation) {
        super(4, continuation);
        owner = deviceRowView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SyncStatus status = (SyncStatus) obj;
        // The second argument must be a Boolean, and a null there throws when unboxed.
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        Message2 rowMessage = (Message2) obj3;
        Continuation continuation = (Continuation) obj4;
        // Each call gets its own instance, so one call's values never overwrite another's.
        DeviceRowStateCoroutine deviceRowStateCoroutine = new DeviceRowStateCoroutine(owner, continuation);
        deviceRowStateCoroutine.syncStatus = status;
        deviceRowStateCoroutine.enabled = booleanValue;
        deviceRowStateCoroutine.message = rowMessage;
        return deviceRowStateCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SyncStatus status = this.syncStatus;
        boolean isEnabled = this.enabled;
        Message2 rowMessage = this.message;
        // The message is only shown when the row allows it and one is present.
        return new DeviceRowState(status, isEnabled, DeviceRowView.canShowMessage(owner) && rowMessage != null);
    }
}
