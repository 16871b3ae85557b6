/*
 * Continuation that keeps the saved state of DiveDeviceDelegate.notifyReadinessChange between
 * suspensions, including an iterator. On resume it stores the result, flags the state and
 * re-enters that method, passing itself.
 */
package app.galmerel;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public final DiveDeviceDelegate source;
    public Object result;
    public Iterator iterator;
    public int state;

    public IteratorContinuation(DiveDeviceDelegate diveDeviceDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.source = diveDeviceDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag so the suspend function continues from its saved state.
        this.state |= Integer.MIN_VALUE;
        return this.source.notifyReadinessChange(this);
    }
}
