/*
 * ServerException whose failure code is always SERVER_PROCESS_TIMEOUT, so a null or empty message
 * falls back to that name.
 */
package com.garmin.android.lib.connectdevicesync.exception;

import app.sync.SyncFailureCode;

public class ServerProcessingTimeoutException extends ServerException {

    /**
     * Constructor.
     *
     * @param message the detail message
     */
    public ServerProcessingTimeoutException(String message) {
        super(SyncFailureCode.SERVER_PROCESS_TIMEOUT, message);
    }

}
