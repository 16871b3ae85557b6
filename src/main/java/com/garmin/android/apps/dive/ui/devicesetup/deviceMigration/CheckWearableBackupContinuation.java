package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration;

/**
 * Holds the suspended state of checkWearableBackupRestore. deviceId and deviceMigrationViewModel
 * keep the device id and the model across suspension.
 */
public final class CheckWearableBackupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public long deviceId;
    public DeviceMigrationViewModel deviceMigrationViewModel;
    public int label;
    public Object result;
    public final DeviceMigrationViewModel model;

    public CheckWearableBackupContinuation(DeviceMigrationViewModel deviceMigrationViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.model = deviceMigrationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkWearableBackupRestore with this continuation so it continues from the
        // recorded label, not from the start.
        return this.model.checkWearableBackupRestore(0L, this);
    }
}
