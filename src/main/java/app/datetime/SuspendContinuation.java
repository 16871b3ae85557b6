/*
 * Kotlin coroutine continuation that resumes a suspended OperationQueue.execute call. When
 * resumed, it stores the incoming result, sets the sign bit of flags, and calls execute again with
 * itself as the continuation.
 */
package app.datetime;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OperationQueue delegate;
    public QueuedOperation caller;
    public Object result;
    public int flags;
    /**
     * The queue whose execute method is called again each time this continuation resumes.
     */
    public final OperationQueue function;

    public SuspendContinuation(OperationQueue queue, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.function = queue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        flags |= Integer.MIN_VALUE;
        return function.execute(0, null, this);
    }
}
