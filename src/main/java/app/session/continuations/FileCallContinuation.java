/*
 * Continuation record for PartEntry.resolveUpdate that holds state, session, a file and a store
 * between suspensions. Resuming it records the value and re-enters resolveUpdate with null
 * ordinary arguments.
 */
package app.session.continuations;

import java.io.File;

public final class FileCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PartEntry host;
    public Object state;
    public Object session;
    public File file;
    public PartEntry store;
    public int flags;
    public Object result;

    public FileCallContinuation(PartEntry host, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result, mark the continuation as resumed and re-enter the suspending call.
        this.result = obj;
        // Only bit 31 is added and the lower bits stay, so flags 2 becomes -2147483646.
        this.flags |= Integer.MIN_VALUE;
        return this.host.resolveUpdate(null, null, this);
    }
}
