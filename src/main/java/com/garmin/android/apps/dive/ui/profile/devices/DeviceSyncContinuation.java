/*
 * Carries resume state for removeWithReplacements: a value saved across the suspension, the last
 * result and the step label, and each resumption re-enters that method on its owner.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

// Continuation state for DeviceRemovalUtil.removeWithReplacements.
public final class DeviceSyncContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final DeviceRemovalUtil owner;

    public DeviceSyncContinuation(DeviceRemovalUtil deviceRemovalUtil, Continuation completion) {
        super(completion);
        owner = deviceRemovalUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks resumption by setting the sign bit of label while keeping its step bits, and
        // re-enters with null for both leading arguments.
        this.label |= Integer.MIN_VALUE;
        return owner.removeWithReplacements(null, null, this);
    }
}
