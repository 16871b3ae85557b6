package app.dive.sync;

import app.device2.OfflineDiveDetailRecord;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState;

/**
 * Holds the state of OfflineFenveTixManager.applyDetailState across a suspension. The resumed value
 * goes into result2, not result or value. The other fields keep the call's own data.
 */
public final class ApplyDetailStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Object value;
    public final OfflineFenveTixManager owner;
    public DiveDetail detail;
    public OfflineDiveDetailRecord session;
    public OfflineFenveTixManager.OfflineDiveState state;
    public long diveId;
    public Object result2;
    public int label;

    public ApplyDetailStateContinuation(OfflineFenveTixManager offlineFenveTixManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = offlineFenveTixManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.owner.applyDetailState(null, null, null, null, this);
    }
}
