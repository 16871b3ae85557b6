/*
 * Holds the state of a suspended ButtonComponent.handleResult call. On resumption it stores the
 * result, sets the label's sign bit while leaving its lower bits as they were, and calls
 * handleResult with null and itself.
 */
package app.dive.util3;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ButtonComponent owner;

    public ResultContinuation(ButtonComponent owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object 
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.handleResult(null, this);
    }
}
