/*
 * Writes one payload as a frame on a coroutine and reports the outcome. The owner's four slots
 * serve in turn as a watchdog, a logger, a frame stream and an operation queue. A successful write
 * resets the watchdog. A failed write logs an error and rethrows the exception. The text of that
 * error depends on whether the queue is still open, which is read under the lock of the queue's
 * pending object.
 */
package app.messaging;

import animation.period.DeviceSyncWorker;

import app.datetime.OperationQueue;
import app.rensalia.proto.GfdiWatchdog;

import obvanex.CobsOutputStream;

public final class MessageSendCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DeviceSyncWorker owner;
    public final String logMessage;
    public final byte[] payload;

    public MessageSendCoroutine(DeviceSyncWorker owner, String logMessage, byte[] payload, kotlin.coroutines.Continuation continuation) {
        // Arity 2: the lambda takes a coroutine scope and a continuation.
        super(2, continuation);

        this.owner = owner;
        this.logMessage = logMessage;
        this.payload = payload;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the three captured values into a new instance bound to the given continuation;
        // the scope argument is not stored.
        MessageSendCoroutine coroutine = new MessageSendCoroutine(this.owner, this.logMessage, this.payload, continuation);
        return coroutine;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        // Runs a fresh copy built for this call and always returns Unit, unless the send
        // throws.
        MessageSendCoroutine coroutine = (MessageSendCoroutine) this.create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) continuation);
        coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean connected = true;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the log and the write are skipped.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            ((org.slf4j.Logger) owner.second).debug(logMessage);
            ((CobsOutputStream) owner.third).writeFrame(this.payload.length, this.payload);
        } catch (Exception e) {
            OperationQueue queue = ((OperationQueue) owner.fourth);
            // Reads the open flag while holding the lock of queue.pending.
            synchronized (queue.pending) {
                connected = queue.open;
            }

            // While the queue is still open, the watchdog's timeout check runs and the full stack
            // trace is logged; otherwise only the exception message is logged.
            if (connected) {
                ((GfdiWatchdog) owner.first).checkTimeout();
                ((org.slf4j.Logger) owner.second).error("Sending message failed", e);
            }
            else {
                ((org.slf4j.Logger) owner.second).error("Sending message failed. Device disconnected: " + e.getMessage());
            }

            // Rethrowing means the watchdog reset below runs only after a successful write.
            throw e;
        }

        ((GfdiWatchdog) owner.first).reset();
        return kotlin.Unit.INSTANCE;
    }
}
