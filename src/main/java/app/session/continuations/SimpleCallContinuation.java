/*
 * Continuation record for UpdateProvider.findUpdate that carries only a context. Resuming it
 * stores the value and re-enters findUpdate with null ordinary arguments, returning whatever that
 * call returns.
 */
package app.session.continuations;

import android.content.Context;

public final class SimpleCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final UpdateProvider host;
    public Context context;
    public int flags;
    public Object result;

    public SimpleCallContinuation(UpdateProvider host, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspending call.
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so flags 0 becomes -2147483648.
        this.flags |= Integer.MIN_VALUE;
        return this.host.findUpdate(null, null, this);
    }
}
