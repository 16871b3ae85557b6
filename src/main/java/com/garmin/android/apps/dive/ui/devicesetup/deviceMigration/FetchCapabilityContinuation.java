/*
 * Keeps the resume state of the suspending fetchDeviceCapability call on one
 * DeviceMigrationViewModel. invokeSuspend saves the incoming value in result and flags label, then
 * calls fetchDeviceCapability again, passing this object as its continuation.
 */
package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration;

public final class FetchCapabilityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public Object result;
    public final DeviceMigrationViewModel model;

    public FetchCapabilityContinuation(DeviceMigrationViewModel deviceMigrationViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.model = deviceMigrationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.model.fetchDeviceCapability(0L, this);
    }
}
