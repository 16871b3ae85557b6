/*
 * Resumption state for a suspended DeviceSyncClient call; invokeSuspend records the resumed value,
 * then re-enters the client.
 */
package remoteapi;

import kotlin.coroutines.Continuation;

/**
 * Keeps the locals of DeviceSyncClient.createApi across a suspension.
 */
public final class GetStatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public GetStatusContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public long since;
    public String id;
    public DeviceSyncClient service;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags resumption. Under the Kotlin suspend-function convention, createApi
        // clears it and continues from the saved label.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.createApi(0, this);
    }
}
