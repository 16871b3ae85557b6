/*
 * Runs as a coroutine body that reports the current state of a DeviceSyncWorker's transfer to its
 * listener, with no error attached. invoke builds a fresh instance through create and runs
 * invokeSuspend at once. The body fetches the listener from the worker's fourth field and, when
 * one is set, passes it the status object that xmlReadResult builds from a null error. It never
 * suspends and ends with Unit.
 */
package app.filetransfer5;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import animation.period.DeviceSyncWorker;
import app.filetransfer3.FileTransferListener;
import app.proxy.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that notifies the listener, if any, of the transfer status without an error.
 */
public final class NotifyStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The listener is looked up on this worker each time the body runs, not captured when the
     * lambda is built.
     */
    private final DeviceSyncWorker transfer;

    public NotifyStatusLambda(final DeviceSyncWorker transfer,
                              final Continuation completion) {
        super(2, completion);
        this.transfer = transfer;
    }

    @Override
    public Continuation create(final Object value,
                               final Continuation completion) {
        return new NotifyStatusLambda(transfer, completion);
    }

    @Override
    public Object invoke(final Object scope,
                         final Object completion) {
        return ((NotifyStatusLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the listener is reached.
        kotlin.ResultKt.throwOnFailure(result);
        // fourth must be null or a FileTransferListener, or the cast throws ClassCastException.
        FileTransferListener listener = (FileTransferListener) transfer.fourth;
        // With no listener set, the body does nothing and still completes normally.
        if (listener != null) {
            // Passing null asks for the status without an error; the error and failure
            // notifications pass their CoreTransferException to the same method instead.
            listener.onFileTransferStatusChange(transfer.xmlReadResult(null));
        }
        return Unit.INSTANCE;
    }

}
