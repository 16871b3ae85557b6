/*
 * Continuation object that resumes GuidOverwriter.overwriteGuid. On resume it stores the incoming
 * value in mixedState, sets the top bit of value, and calls overwriteGuid again with itself as the
 * continuation.
 */
package app.rensalia.proto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public Object mixedState;
    public int value;
    public final GuidOverwriter guidOverwriter;

    public ConnectContinuation(GuidOverwriter guidOverwriter, ContinuationImpl continuation) {
        super(continuation);
        this.guidOverwriter = guidOverwriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.mixedState = obj;
        this.value |= Integer.MIN_VALUE;
        return this.guidOverwriter.overwriteGuid(null, this);
    }
}
