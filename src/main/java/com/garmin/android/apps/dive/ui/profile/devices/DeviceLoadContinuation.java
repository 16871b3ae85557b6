/*
 * Holds the resume state for removeDeviceFromServer, namely the last result and a step label, and
 * routes each resumption back into that method on its owner.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Continuation state for DeviceRemovalUtil.removeDeviceFromServer.
public final class DeviceLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final DeviceRemovalUtil owner;

    public DeviceLoadContinuation(DeviceRemovalUtil deviceRemovalUtil, Continuation completion) {
        super(completion);
        owner = deviceRemovalUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the step bits, then re-enters with a null first argument
        // and this object.
        this.label |= Integer.MIN_VALUE;
        return owner.removeDeviceFromServer(null, this);
    }
}
