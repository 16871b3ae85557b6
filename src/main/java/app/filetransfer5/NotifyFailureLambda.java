package app.filetransfer5;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import animation.period.DeviceSyncWorker;
import app.filetransfer3.FileTransferListener;
import app.proxy.AppUtils;
import com.garmin.device.filetransfer.core.util.CoreTransferException;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that notifies the listener, if any, of transfer failure
 * with a CoreTransferException error.
 */
public final class NotifyFailureLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /** Reference to the DeviceSyncWorker whose listener will be notified. */
    private final DeviceSyncWorker transfer;

    /** The CoreTransferException describing the transfer failure. */
    private final CoreTransferException error;

    /**
     * error is fixed at construction and carried into every copy made by create.
     */
    public NotifyFailureLambda(final DeviceSyncWorker transfer,
                               final CoreTransferException error,
                               final Continuation completion) {
        super(2, completion);
        this.transfer = transfer;
        this.error = error;
    }

    @Override
    public Continuation create(final Object value,
                               final Continuation completion) {
        return new NotifyFailureLambda(transfer, error, completion);
    }

    @Override
    public Object invoke(final Object scope,
                         final Object completion) {
        return ((NotifyFailureLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // fourth must be null or a FileTransferListener, or the cast throws ClassCastException.
        FileTransferListener listener = (FileTransferListener) transfer.fourth;
        // With no listener the failure is dropped silently, and the error goes nowhere else from
        // here.
        if (listener != null) {
            // The captured error is passed as is into the built result.
            listener.onFileTransferStatusChange(transfer.xmlReadResult(error));
        }
        return Unit.INSTANCE;
    }

}
