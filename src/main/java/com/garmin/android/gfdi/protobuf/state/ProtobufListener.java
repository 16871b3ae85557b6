package com.garmin.android.gfdi.protobuf.state;

/**
 * Combines the request and response callbacks into one listener type, with a nested checked
 * exception that wraps another exception as its cause.
 */
public interface ProtobufListener extends ProtobufRequestListener, ProtobufResponseListener {
    class InvalidProtobufException extends Exception {
        public InvalidProtobufException(Exception ex) {
            super(ex);
        }
    }
}
