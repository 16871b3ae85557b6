/*
 * Continuation record for UpdateProvider.clearCachedSoftware. It keeps a context, a mutex and the
 * last resumed value, and resuming it calls that method again with this object.
 */
package app.session.continuations;

import android.content.Context;

public final class ContextCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final UpdateProvider host;
    public Context context;
    public kotlinx.coroutines.sync.Mutex session;
    public int flags;
    public Object result;

    public ContextCallContinuation(UpdateProvider host, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspending call.
        this.result = obj;
        // Setting bit 31 keeps the lower bits, so flags 1 becomes -2147483647.
        this.flags |= Integer.MIN_VALUE;
        return this.host.clearCachedSoftware(null, this);
    }
}
