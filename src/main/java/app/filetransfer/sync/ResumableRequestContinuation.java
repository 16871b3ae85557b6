/*
 * Keeps the state of a suspended GcUploadAgent.monitorProcessingUrl call: device, endpoint,
 * metadata, location and the startTime long survive across suspensions. invokeSuspend records the
 * outcome of the awaited step and re-enters monitorProcessingUrl with this object.
 */
package app.filetransfer.sync;

import app.rensalia.proto.DeviceInfo2;
import app.transfer.FileMetadata;

/**
 * Saved state for a suspended monitorProcessingUrl, holding device info, strings, file metadata
 * and a long across suspensions.
 */
public final class ResumableRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GcUploadAgent gcUploadAgent;
    public DeviceInfo2 device;
    public String endpoint;
    public FileMetadata metadata;
    public Object L$4;
    public String location;
    public long startTime;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public ResumableRequestContinuation(GcUploadAgent gcUploadAgent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so monitorProcessingUrl continues from its saved state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.monitorProcessingUrl(null, null, null, null, this);
    }
}
