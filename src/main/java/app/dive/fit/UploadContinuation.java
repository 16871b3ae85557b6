/*
 * Suspended state for FitUploadService.upload. Besides label and result, it keeps the file name,
 * the file, the unit-id device info and the upload agent across suspension. invokeSuspend stores
 * the resumed value, sets label's sign bit while leaving its lower bits, and re-enters upload with
 * this continuation.
 */
package app.dive.fit;

import java.io.File;

import app.filetransfer.sync.GcUploadAgent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FitUploadService this$0;
    public String fileName;
    public File file;
    public UnitIdDeviceInfo unitInfo;
    public GcUploadAgent pendingUpload;

    public UploadContinuation(
            FitUploadService fitUploadService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = fitUploadService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.upload(0L, null, null, this);
    }
}
