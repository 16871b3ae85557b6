/*
 * Resumption state for a suspended DeviceSyncClient call; invokeSuspend records the resumed value
 * and re-enters the client with itself.
 */
package remoteapi;

import kotlin.coroutines.Continuation;

import java.util.Map;

/**
 * Keeps the locals of DeviceSyncClient.getDeviceMessages across a suspension, including the key and
 * values.
 */
public final class PutMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public PutMapContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public long timestamp;
    public String key;
    public Map values;
    public DeviceServiceApi request;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as resumed. Under the Kotlin suspend-function convention,
        // getDeviceMessages clears it and continues from the saved label.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.getDeviceMessages(0, null, null, this);
    }
}
