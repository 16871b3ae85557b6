/*
 * Holds the saved locals of a suspended GcUploadAgent.processResponse call: device, file metadata,
 * result status, response, two strings and the notify flag. When the awaited step completes,
 * invokeSuspend stores its outcome and calls processResponse again with this object so that it
 * continues from the recorded label.
 */
package app.filetransfer.sync;

import app.filetransfer2.ResultStatus;
import app.rensalia.proto.DeviceInfo2;
import app.transfer.FileMetadata;

import remoteapi.ApiResponse;

/**
 * Saved state for a suspended processResponse: device info, file metadata, result status,
 * response, strings and a flag.
 */
public final class ConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GcUploadAgent gcUploadAgent;
    public DeviceInfo2 device;
    public FileMetadata metadata;
    public ResultStatus status;
    public String L$4;
    public ApiResponse response;
    public String L$6;
    public boolean notify;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public ConfigContinuation(GcUploadAgent gcUploadAgent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label tells the re-entered processResponse that this object is a
        // resumption and not a fresh call. The stored result is then read as the outcome of the
        // step it was waiting on.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processResponse(null, null, null, null, false, this);
    }
}
