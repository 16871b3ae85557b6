package app.dive.sync;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;

/**
 * Holds the state of OfflineFenveTixManager.saveDetail across a suspension. detail keeps the
 * DiveDetail, and the call is re-entered with null arguments.
 */
public final class SaveDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final OfflineFenveTixManager owner;
    public DiveDetail detail;
    public Object result;
    public int label;

    public SaveDetailContinuation(OfflineFenveTixManager offlineFenveTixManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = offlineFenveTixManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.owner.saveDetail(null, null, this);
    }
}
