/*
 * Keeps the suspended state of FitFileSyncManager.clearFitFiles. value receives the resumed result
 * and label holds the resume point. invokeSuspend calls clearFitFiles again with this object, so
 * the call continues where it stopped.
 */
package app.dive.sync;

public final class SyncStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FitFileSyncManager result;
    public final FitFileSyncManager repository;
    public Object value;
    public int label;

    public SyncStateContinuation(FitFileSyncManager fitFileSyncManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = fitFileSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.repository.clearFitFiles(this);
    }
}
