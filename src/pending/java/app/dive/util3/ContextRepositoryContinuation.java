/*
 * Holds the state of a suspended ContextRepository.updateWhereAmICountry call, keeping a Context
 * and an earlier repository besides the result and label. On resumption it stores the result, sets
 * the label's sign bit and calls updateWhereAmICountry with itself.
 */
package app.dive.util3;

import android.content.Context;

public final class ContextRepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContextRepository lastOwner;
    public Context context;
    public Object result;
    public int label;
    public final ContextRepository owner;

    public ContextRepositoryContinuation(ContextRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.updateWhereAmICountry(this);
    }
}
