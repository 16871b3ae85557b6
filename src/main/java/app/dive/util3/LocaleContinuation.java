/*
 * Holds the state of a suspended DiveUtil.resolveLanguage call, keeping a Locale and an earlier
 * DiveUtil besides the result and label. On resumption it stores the result, sets the label's sign
 * bit and re-enters resolveLanguage with two nulls and itself.
 */
package app.dive.util3;

import java.util.Locale;

public final class LocaleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public DiveUtil previousOwner;
    public Locale locale;
    public Object result;
    public int label;
    public final DiveUtil repo;

    public LocaleContinuation(DiveUtil repo, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object 
    invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return repo.resolveLanguage(null, null, this);
    }
}
