/*
 * Suspension state for AdHocQueue.runItem, with slots for a callback, a TransferItem and a queue.
 * On resume it stores the result and sets the top bit of label. It then calls the static runItem
 * with the owning queue, two nulls and itself.
 */
package adhoc;

import kotlin.jvm.functions.Function1;

public final class ProgressContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
        public Object result;

    public int label;

    public Function1 callback;

    public TransferItem state;

    public AdHocQueue step;

    public final AdHocQueue outer;

    public ProgressContinuation(AdHocQueue adHocQueue2,  kotlin.coroutines.Continuation continuation)
    {
        super(continuation);
        this.outer = adHocQueue2;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdHocQueue.runItem(this.outer, null, null, this);
    }
}
