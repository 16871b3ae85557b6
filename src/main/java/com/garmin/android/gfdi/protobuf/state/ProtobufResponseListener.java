package com.garmin.android.gfdi.protobuf.state;

import androidx.annotation.Nullable;

/**
 * Receives assembled protobuf responses, plus the request id of any transfer that failed or could
 * not be delivered.
 */
public interface ProtobufResponseListener {
    void onMessageFailed(int requestId);

    void onProtobufResponse(int requestId, @Nullable byte[] protobufData);
}
