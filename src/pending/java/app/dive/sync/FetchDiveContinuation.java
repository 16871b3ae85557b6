package app.dive.sync;

import app.device2.OfflineDiveDetailRecord;

/**
 * Holds the state of OfflineFenveTixManager.fetchDive across a suspension. The call is re-entered
 * with 0L, and the dive id it needs is kept in diveId, alongside session.
 */
public final class FetchDiveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final OfflineFenveTixManager owner;
    public OfflineFenveTixManager repository;
    public long diveId;
    public OfflineDiveDetailRecord session;
    public Object result;
    public int label;

    public FetchDiveContinuation(OfflineFenveTixManager offlineFenveTixManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = offlineFenveTixManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.owner.fetchDive(0L, this);
    }
}
