/*
 * Keeps the suspended state of FitFileSyncManager.uploadNext. value receives the resumed result
 * and label holds the resume point. invokeSuspend re-enters uploadNext with a null first argument
 * and this object, so the call picks up its saved state.
 */
package app.dive.sync;

public final class SyncSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FitFileSyncManager result;
    public final FitFileSyncManager repository;
    public Object value;
    public int label;

    public SyncSaveContinuation(FitFileSyncManager fitFileSyncManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = fitFileSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.repository.uploadNext(null, this);
    }
}
