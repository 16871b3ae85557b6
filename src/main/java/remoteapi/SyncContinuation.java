package remoteapi;

import kotlin.coroutines.Continuation;

import app.io.RandomAccessStream;

import java.util.List;

/**
 * Keeps the locals of DeviceSyncClient.uploadFile across a suspension, including the source stream and
 * items.
 */
public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public SyncContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public boolean force;
    public String target;
    public String mode;
    public String name;
    public List items;
    public RandomAccessStream source;
    public Object result;
    public Object result2;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value goes into result2, not this.result, which is a separate field here.
        this.result2 = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.uploadFile(0, null, null, null, null, false, null, this);
    }
}
