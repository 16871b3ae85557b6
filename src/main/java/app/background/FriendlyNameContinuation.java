/*
 * Resumes a suspended getFriendlyName call on DiveAppInstantInputDelegate. When the awaited value
 * arrives, invokeSuspend stores it and calls getFriendlyName again with this object as its
 * continuation.
 */
package app.background;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FriendlyNameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DiveAppInstantInputDelegate source;

    public FriendlyNameContinuation(DiveAppInstantInputDelegate source, Continuation continuation2) {
        super(continuation2);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.source.getFriendlyName(0L, this);
    }
}
