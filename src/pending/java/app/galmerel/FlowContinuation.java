package app.galmerel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for flow.invokeFlow. result holds the value delivered on resume, and invokeSuspend passes
 * this same frame back to invokeFlow.
 */
public final class FlowContinuation extends ContinuationImpl {
    public final BadgeClickListener flow;
    public Object result;
    public int state;

    public FlowContinuation(BadgeClickListener flow, ContinuationImpl continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag so the suspend function continues from its saved state.
        this.state |= Integer.MIN_VALUE;
        return this.flow.invokeFlow(this);
    }
}
