package app.dive.sync;

/**
 * Holds the state of OfflineFenveTixManager.clearDive across a suspension. diveId keeps the dive,
 * and the call is re-entered with 0L.
 */
public final class ClearDiveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final OfflineFenveTixManager owner;
    public long diveId;
    public OfflineFenveTixManager repository;
    public Object result;
    public int label;

    public ClearDiveContinuation(OfflineFenveTixManager offlineFenveTixManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = offlineFenveTixManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.owner.clearDive(0L, this);
    }
}
