/*
 * Receives the outcome of a message send as one of three statuses.
 */
package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;

public interface SendMessageStatusCallback {
    public enum Status {
        OK, FAILED, NOT_SUPPORTED
    }
    
    void onSendResult(@NonNull Status status);
}
