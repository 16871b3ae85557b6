/*
 * Holds the resume state for the suspending SuspendFunctions.execute.
 */
package coroutines2;

import app.coroutines.SuspendFunctions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    /**
     * key is public and never assigned in this class.
     */
    public String key;

    @Override
    public final Object invokeSuspend(Object arg) {
        // On resume the result is stored, the top bit of state set, and execute re-entered with
        // two nulls and this object.
        this.result = arg;
        this.state = this.state | Integer.MIN_VALUE;
        return SuspendFunctions.execute(null, null, this);
    }

    public ResultContinuation(Continuation completion) {
        super(completion);
    }
}
