/*
 * Continuation record for UpdateProvider.getEntry that holds a mutex and a token string. Each
 * resume stores the value and calls getEntry again with a null first argument.
 */
package app.session.continuations;

public final class StringCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final UpdateProvider host;
    public kotlinx.coroutines.sync.Mutex session;
    public int flags;
    public Object result;
    public String token;

    public StringCallContinuation(UpdateProvider host, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspending call.
        this.result = obj;
        // The sign bit is set without touching the other bits, so flags 3 becomes -2147483645.
        this.flags |= Integer.MIN_VALUE;
        return this.host.getEntry(null, this);
    }
}
