/*
 * Receives the outcome of a sync-now request, matched by its request id, as a single
 * ResponseStatus value.
 */
package com.garmin.device.pairing.impl.fullsync;

public interface SyncNowResponseListener {
    enum ResponseStatus {
        UNKNOWN_ERROR,
        PROTOBUF_REQUEST_FAILED,
        INVALID_RESPONSE,
        OK,
        BUSY
    }

    public void onSyncNowRequestCompleted(long requestId, ResponseStatus responseStatus);
}
