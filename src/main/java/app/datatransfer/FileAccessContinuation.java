/*
 * Holds the suspended state of DataDownloadTask.handleFileAccessItemRequest: the saved
 * DrasaTroService, task, UUID and file access request, a partly built response, the value it
 * resumes with and its state label.
 */
package app.datatransfer;

import com.garmin.proto.generated.GDIDataTransferProto;

import app.drasatro.DrasaTroService;

import java.util.UUID;

import kotlin.coroutines.Continuation;

public final class FileAccessContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DrasaTroService savedService;
    public DataDownloadTask savedTask;
    public UUID savedId;
    public GDIDataTransferProto.FileAccessItemRequest savedRequest;
    public GDIDataTransferProto.FileAccessItemResponse.Builder responseBuilder;
    public Object result;
    public int label;
    public final DataDownloadTask task;

    public FileAccessContinuation(DataDownloadTask dataDownloadTask, Continuation continuation2) {
        super(continuation2);
        this.task = dataDownloadTask;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marking the label with the sign bit before re-entering tells handleFileAccessItemRequest
        // that this is a resumed call carrying saved state.
        this.label |= Integer.MIN_VALUE;
        return this.task.handleFileAccessItemRequest(null, null, null, this);
    }
}
