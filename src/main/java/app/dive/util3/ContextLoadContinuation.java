/*
 * Holds the state of a suspended DiveUtil.sendLogs call: the context, the latest result and a
 * label. On resumption it stores the result, sets the label's sign bit without touching its lower
 * bits (label 1 becomes 0x80000001), and calls sendLogs again with null and itself.
 */
package app.dive.util3;

import android.content.Context;

public final class ContextLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public Object result;
    public int label;
    public final DiveUtil owner;

    public ContextLoadContinuation(DiveUtil owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.sendLogs(null, this);
    }
}
