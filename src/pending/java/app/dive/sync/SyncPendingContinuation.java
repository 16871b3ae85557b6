package app.dive.sync;

import app.device2.OfflineDiveDetailRecord;

/**
 * Holds the state of OfflineFenveTixManager.syncPending across a suspension. The function is
 * static, so no owner is kept, and it resumes with null.
 */
public final class SyncPendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OfflineFenveTixManager repository;
    public OfflineDiveDetailRecord session;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        OfflineFenveTixManager offlineFenveTixManager = OfflineFenveTixManager.INSTANCE;
        return OfflineFenveTixManager.syncPending(null, this);
    }

    public SyncPendingContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
