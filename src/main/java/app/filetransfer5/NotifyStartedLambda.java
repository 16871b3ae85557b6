/*
 * Runs as a coroutine body that tells the listener held by a DeviceSyncWorker that a file transfer
 * has started. invoke makes a fresh copy through create and runs invokeSuspend right away. The
 * body reads the listener from the worker's fourth field and the device from its first field, then
 * passes a FileTransfer in STARTED state for the given file metadata. It does not suspend and
 * completes with Unit.
 */
package app.filetransfer5;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import animation.period.DeviceSyncWorker;
import app.filetransfer3.FileTransfer;
import app.filetransfer3.FileTransferListener;
import app.filetransfer3.TransferState;
import app.rensalia.proto.DeviceInfo2;
import app.proxy.AppUtils;
import app.transfer.FileMetadata;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that notifies the listener that a transfer has started
 * by calling onFileTransferStatusChange with state=STARTED.
 */
public final class NotifyStartedLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The worker's fields are read only when the body runs, so the listener and device are
     * whatever the worker holds at that moment, not when the lambda was built.
     */
    private final DeviceSyncWorker transfer;

    /** The FileMetadata describing the file being transferred. */
    private final FileMetadata request;

    public NotifyStartedLambda(final DeviceSyncWorker transfer,
                               final FileMetadata request,
                               final Continuation completion) {
        super(2, completion);
        this.transfer = transfer;
        this.request = request;
    }

    @Override
    public Continuation create(final Object value,
                               final Continuation completion) {
        // The copy shares the same worker and file metadata, and the value argument is dropped.
        return new NotifyStartedLambda(transfer, request, completion);
    }

    @Override
    public Object invoke(final Object scope,
                         final Object completion) {
        return ((NotifyStartedLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the listener is never told of a start in that
        // case.
        kotlin.ResultKt.throwOnFailure(result);
        // There is no null check, so a null fourth throws NullPointerException at the call below,
        // and a value that is no FileTransferListener throws ClassCastException here.
        FileTransferListener listener = (FileTransferListener) transfer.fourth;
        // first must be a DeviceInfo2, or the cast throws ClassCastException. The state is
        // always STARTED, with the shared default policy.
        listener.onFileTransferStatusChange(new FileTransfer(
                (DeviceInfo2) transfer.first,
                LegacySyncManager.DEFAULT_POLICY,
                request,
                TransferState.STARTED,
                null, null, null, null, null, null
        ));
        // An exception thrown by the listener is not caught in this body, so it fails the
        // coroutine instead of reaching this return.
        return Unit.INSTANCE;
    }

}
