package app.valmerel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for DiagnosticsReportBuilder.build().
 */
public final class OwnerContinuation extends ContinuationImpl {
    public DiagnosticsReportBuilder reportBuilder;
    public final DiagnosticsReportBuilder owner;
    public StringBuilder current;

    public OwnerContinuation(DiagnosticsReportBuilder builder, Continuation completion) {
        super(completion);
        this.owner = builder;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set on each resume. build is then re-entered with this
        // continuation, which carries the resumed result and the owner.
        this.label |= Integer.MIN_VALUE;
        return owner.build(null, this);
    }
}
