/*
 * Keeps the suspended state of FitFileSyncManager.deleteFitFile, and session holds a
 * TsbSonarFitRecord across the pause. value receives the resumed result and label holds the resume
 * point. invokeSuspend re-enters deleteFitFile with a null first argument and this object.
 */
package app.dive.sync;

import dive.records.TsbSonarFitRecord;

public final class SyncUploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FitFileSyncManager result;
    public TsbSonarFitRecord session;
    public Object value;
    public int label;
    public final FitFileSyncManager repository;

    public SyncUploadContinuation(FitFileSyncManager fitFileSyncManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = fitFileSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.repository.deleteFitFile(null, this);
    }
}
