package app.onboarding;

import certifications.ui.SwitchCollector;

/**
 * Continuation for emit on a SwitchCollector. On resumption it keeps the outcome in result, sets
 * the sign bit of label and calls emit again with itself; no other state is saved.
 */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SwitchCollector this$0;

    public EmitContinuation(SwitchCollector switchCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = switchCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
