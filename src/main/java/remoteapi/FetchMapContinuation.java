/*
 * Resumption state for one suspended DeviceSyncClient call; invokeSuspend records the resumed
 * value and re-enters the owning client with itself.
 */
package remoteapi;

import kotlin.coroutines.Continuation;

import java.util.Map;

/**
 * Keeps the locals of DeviceSyncClient.getBinaryFile across a suspension, including the request and
 * headers.
 */
public final class FetchMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public FetchMapContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public DeviceServiceApi request;
    public Map headers;
    public String value;
    public String key;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as being resumed. Under the Kotlin suspend-function
        // convention, the callee clears it and continues from the label kept in the lower bits.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.getBinaryFile(0, null, null, null, this);
    }
}
