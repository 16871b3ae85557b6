/*
 * Base listener that cancels operations through OperationRegistry by id; its callbacks ignore null
 * or canceled operations.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseOperationListener implements OperationListener {

    /**
     * Handler bound to the main thread's looper, created with each listener.
     */
    private Handler mHandler;

    public BaseOperationListener() {

        mHandler = new Handler(Looper.getMainLooper());

    }

    /**
     * Cancels the registered operation with this id and removes it; an unknown or finished id does
     * nothing, because operationComplete also removes the entry.
     */
    public void cancel(long operationId) {

        ConcurrentHashMap operations = OperationRegistry.INSTANCE.operations;

        BackgroundOperation operation;

        operation = (BackgroundOperation) operations.get(operationId);

        if (operation != null) {

            operation.cancel();

            operations.remove(operationId);

        }

    }

    @Override
    public void onComplete(@NonNull final BackgroundOperation operation) {

        if (operation == null) {
            return;
        }

        if (!operation.isCanceled()) {

            operation.getResultListener();

        }

    }

    @Override
    public void onResults(@NonNull final BackgroundOperation operation, @NonNull final ResultSource source, @NonNull final Object data) {

        if (operation == null) {
            return;
        }

        if (!operation.isCanceled()) {

            operation.getResultListener();

        }

    }

}
