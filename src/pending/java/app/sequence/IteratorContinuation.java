/*
 * Stores the state, including an iterator, of a suspended DiveUtilsKt.runInterceptorChain call.
 */
package app.sequence;

import app.dive.util2.DiveUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int labelState;

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets labelState's top bit and re-enters runInterceptorChain with this object so that it
        // continues where it stopped.
        this.labelState |= Integer.MIN_VALUE;
        return DiveUtilsKt.runInterceptorChain(null, this);
    }
}
