package app.dive.sync;

/**
 * Holds the state of OfflineFenveTixManager.processIndex across a suspension. index keeps the
 * position, and the call is re-entered with 0.
 */
public final class ProcessIndexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final OfflineFenveTixManager owner;
    public Object result;
    public int index;
    public int label;

    public ProcessIndexContinuation(OfflineFenveTixManager offlineFenveTixManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = offlineFenveTixManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.owner.processIndex(0, this);
    }
}
