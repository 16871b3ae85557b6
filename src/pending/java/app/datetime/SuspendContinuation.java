package app.datetime;

public final class SuspendContinuation extends Ze.c_2 {
    public OperationQueue delegate;
    public QueuedOperation caller;
    public Object result;
    public int flags;
    public final OperationQueue function;

    public SuspendContinuation(OperationQueue queue, Xe.c_2 continuation) {
        super(continuation);
        this.function = queue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Stores the result first, then sets the sign bit of flags before re-entering execute with
        // this continuation.
        flags |= Integer.MIN_VALUE;
        return function.execute(0, null, this);
    }
}
