package com.garmin.android.gfdi.protobuf.state;

import androidx.annotation.Nullable;

/**
 * Receives a fully assembled incoming protobuf request; returning false makes the request manager
 * answer it with UNKNOWN_PROTOBUF_MESSAGE.
 */
public interface ProtobufRequestListener {
    boolean onProtobufRequest(int requestId, @Nullable byte[] protobufData);
}
