package app.filetransfer5;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import animation.period.DeviceSyncWorker;
import app.filetransfer3.FileTransferListener;
import app.filetransfer3.FileTransferProgress;
import app.rensalia.proto.DeviceInfo2;
import app.proxy.AppUtils;
import app.transfer.FileMetadata;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that notifies the listener of transfer progress
 * with a FileTransferProgress containing bytes-so-far and file size.
 */
public final class NotifyProgressLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    private final DeviceSyncWorker transfer;

    /** The FileMetadata describing the file being transferred. */
    private final FileMetadata request;

    /** The cumulative byte count transferred so far. */
    private final long bytes;

    /**
     * bytes is captured per instance, so each progress report needs its own lambda. request must
     * not be null because its size is read when the body runs.
     */
    public NotifyProgressLambda(final DeviceSyncWorker transfer,
                                final FileMetadata request,
                                final long bytes,
                                final Continuation completion) {
        super(2, completion);
        this.transfer = transfer;
        this.request = request;
        this.bytes = bytes;
    }

    @Override
    public Continuation create(final Object value,
                               final Continuation completion) {
        return new NotifyProgressLambda(transfer, request, bytes, completion);
    }

    @Override
    public Object invoke(final Object scope,
                         final Object completion) {
        return ((NotifyProgressLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // This has no null check, so a missing listener throws NullPointerException. first
        // must be a DeviceInfo2.
        FileTransferListener listener = (FileTransferListener) transfer.fourth;
        // Reports a cumulative count against the whole file. After 512 bytes of a 2048-byte file
        // it sends (512, 2048).
        listener.onFileTransferProgress(new FileTransferProgress(
                (DeviceInfo2) transfer.first,
                LegacySyncManager.DEFAULT_POLICY,
                request,
                bytes,
                request.getSize()
        ));
        return Unit.INSTANCE;
    }
}
