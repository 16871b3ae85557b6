/*
 * Exception that carries a SyncFailureCode; when the message is null or empty, the code's enum
 * name becomes the message.
 */
package com.garmin.android.lib.connectdevicesync.exception;

import app.sync.SyncFailureCode;

import android.text.TextUtils;

public class ServerException extends Exception {
    public final SyncFailureCode code;
    public ServerException(SyncFailureCode failureCode, String message) {
        super(TextUtils.isEmpty(message) ? failureCode.name() : message);
        this.code = failureCode;
    }

}
