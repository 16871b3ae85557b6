package com.garmin.android.apps.dive.ui.devicesetup.deviceMigration;

/**
 * Holds the suspended state of loadBackups. deviceMigrationViewModel keeps the model across a
 * suspension.
 */
public final class LoadBackupsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public DeviceMigrationViewModel deviceMigrationViewModel;
    public int label;
    public Object result;
    public final DeviceMigrationViewModel model;

    public LoadBackupsContinuation(DeviceMigrationViewModel deviceMigrationViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.model = deviceMigrationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        // This object is passed back in as the continuation so the call resumes from its saved
        // label.
        return this.model.loadBackups(null, this);
    }
}
