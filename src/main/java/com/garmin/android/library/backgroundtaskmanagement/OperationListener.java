package com.garmin.android.library.backgroundtaskmanagement;

/**
 * When operationComplete publishes results, onResults arrives before onComplete.
 */
public interface OperationListener {

    /**
     * This is a callback used to signal that an operation has completed
     *
     * @param operation the operation that completed
     */
    void onComplete(BackgroundOperation operation);

    /**
     * This is a callback used to return the result from an operation
     *
     * @param operation the operation that generated the results
     * @param source    the source of the results
     * @param data      the results
     */
    void onResults(BackgroundOperation operation, ResultSource source, Object data);

}
