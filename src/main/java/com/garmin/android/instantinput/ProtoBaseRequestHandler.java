/*
 * Base state for Runnable handlers of a Smart protobuf request: the constructor captures the
 * device id, request id and message for a subclass's run, and holds the context only weakly.
 */
package com.garmin.android.instantinput;

import android.content.Context;

import com.garmin.proto.generated.GDISmartProto;

import java.lang.ref.WeakReference;

/**
 * Base class for runnable handlers of a Smart protobuf request from a device
 */
public abstract class ProtoBaseRequestHandler implements Runnable {

    /**
     * The garbage collector can clear this reference, so get() may return null by the time run
     * executes.
     */
    protected WeakReference<Context> contextRef;
    protected long deviceId;
    protected int requestId;

    protected GDISmartProto.Smart requestMsg;
    public ProtoBaseRequestHandler(Context context, long deviceId, int requestId, GDISmartProto.Smart requestMsg) {
        contextRef = new WeakReference<>(context);
        this.deviceId = deviceId;
        this.requestId = requestId;
        this.requestMsg = requestMsg;
    }
}
