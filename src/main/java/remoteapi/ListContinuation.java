/*
 * Resumption state for a suspended DeviceSyncClient call; invokeSuspend records the resumed value,
 * then calls back into the client.
 */
package remoteapi;

import kotlin.coroutines.Continuation;

/**
 * Keeps the locals of DeviceSyncClient.fetchFile across a suspension.
 */
public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public ListContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public String name;
    public String id;
    public DeviceServiceApi request;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags resumption. Under the Kotlin suspend-function convention, fetchFile
        // clears it and continues from the saved label.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.fetchFile(0, null, null, this);
    }
}
