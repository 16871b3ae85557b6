/*
 * Base for tasks of a BackgroundOperation: each takes its priority from the operation and reports
 * back through taskComplete, which counts down the active unit. Subclasses supply cancelTask, run
 * before the inherited cancel flag and interrupt.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public abstract class OperationTask extends ExecutableTask {

    /**
     * When false, this task's completion resets the operation status to SUCCESS instead of raising
     * it.
     */
    protected boolean mFailOnError;
    protected boolean mIsComplete;
    protected BackgroundOperation mOperation;

    public OperationTask(@NonNull BackgroundOperation op) {
        super(op.mPriority);
        mIsComplete = false;
        mOperation = op;
        mFailOnError = true;
    }

    public abstract void cancelTask();

    @Override
    public void cancel() {
        cancelTask();
        super.cancel();
    }

    public void closeSilently(@Nullable Cursor c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            // ok to ignore
        }
    }

    /**
     * Only the first report reaches the operation, so the remaining-task count can't drop twice.
     */
    public void taskComplete(@NonNull OperationStatus status) {
        if ((mOperation != null) && (mIsComplete == false)) {
            mOperation.taskComplete(this, status);
            mIsComplete = true;
        }
    }

}
