/*
 * Holds the suspended state of LengthGearField.query: each resume stores the result, sets the sign
 * bit of switching, and re-enters query with this continuation.
 */
package app.valmerel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    public Object result;
    public final LengthGearField owner;
    public int switching;

    public QueryContinuation(LengthGearField lengthGearField, Continuation completion) {
        super(completion);
        this.owner = lengthGearField;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.switching |= Integer.MIN_VALUE;
        return this.owner.query(null, this);
    }
}
