/*
 * Coroutine body that reports transfer progress to the owner's device callback once. It captures
 * only the byte count; create copies it with a new completion, invoke runs that copy at once, and
 * invokeSuspend reads the callback and total size from the owner at the moment it runs.
 */
package app.filetransfer6;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long bytesSent;
    public final MlrTransport owner;

    public ProgressNotifier(MlrTransport owner, long bytesSent, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.bytesSent = bytesSent;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProgressNotifier notifier = new ProgressNotifier(this.owner, this.bytesSent, completion);
        return notifier;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ProgressNotifier notifier = (ProgressNotifier) this.create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value of invokeSuspend is dropped; invoke always returns Unit.
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before any callback runs.
        ResultKt.throwOnFailure(obj);
        try {
            Function2 callback = owner.deviceCallback;
            // With no callback set, progress is skipped without error.
            if (callback != null) {
                long bytesSent = this.bytesSent;
                // For example bytesSent 4096 with expectedSize 10000 calls the callback with 4096
                // and 10000.
                long totalSize = owner.transportArgs.expectedSize;
                callback.invoke(bytesSent, totalSize);
            }
        } catch (Exception exception) {
            String message = "Exception notifying progress";
            owner.link.warn(message, exception);
        }
        return Unit.INSTANCE;
    }
}
