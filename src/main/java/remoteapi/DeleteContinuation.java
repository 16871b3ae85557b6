/*
 * Resumption state for one suspended DeviceSyncClient call; invokeSuspend records the resumed
 * value and calls back in with itself.
 */
package remoteapi;

import kotlin.coroutines.Continuation;

/**
 * Keeps the locals of DeviceSyncClient.getFitDeviceMessage across a suspension.
 */
public final class DeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final DeviceSyncClient this$0;

    public DeleteContinuation(DeviceSyncClient receiver, Continuation completion) {
        super(completion);
        this.this$0 = receiver;
    }

    public String name;
    public Object first;
    public Object second;
    public Object result;
    public int labelState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as resumed. Under the Kotlin suspend-function
        // convention, the called method clears it and continues from the saved label.
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.getFitDeviceMessage(0, null, null, null, this);
    }
}
