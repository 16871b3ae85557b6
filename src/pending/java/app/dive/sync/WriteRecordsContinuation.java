package app.dive.sync;

import app.device2.OfflineDiveDetailRecord;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords;

/**
 * Holds the state of OfflineFenveTixManager.writeRecords across a suspension. records and session
 * keep the call's data, and the call is re-entered with null arguments.
 */
public final class WriteRecordsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final OfflineFenveTixManager owner;
    public DiveRecords records;
    public OfflineDiveDetailRecord session;
    public Object result;
    public int label;

    public WriteRecordsContinuation(OfflineFenveTixManager offlineFenveTixManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = offlineFenveTixManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the label so the suspend function resumes from its saved state
        this.label |= 0x80000000;
        return this.owner.writeRecords(null, null, this);
    }
}
