package app.dive.sync;

/**
 * Holds the state of OfflineFenveTixManager.resolveAll across a suspension. result carries the
 * resumed value back into that call.
 */
public final class ResolveAllContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final OfflineFenveTixManager owner;
    public OfflineFenveTixManager repository;
    public Object result;
    public int label;

    public ResolveAllContinuation(OfflineFenveTixManager offlineFenveTixManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = offlineFenveTixManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.owner.resolveAll(this);
    }
}
