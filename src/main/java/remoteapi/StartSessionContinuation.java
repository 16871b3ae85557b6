/*
 * Resumption state for a suspended DeviceSyncClient call; invokeSuspend records the resumed value
 * and re-enters the client with itself.
 */
package remoteapi;

import kotlin.coroutines.Continuation;

/**
 * Keeps the locals of DeviceSyncClient.ackDeviceMessage across a suspension.
 */
public final class StartSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public StartSessionContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public long timestamp;
    public String sessionId;
    public String token;
    public DeviceServiceApi request;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as resumed. Under the Kotlin suspend-function convention,
        // ackDeviceMessage clears it and continues from the saved label.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.ackDeviceMessage(0, 0, null, null, this);
    }
}
