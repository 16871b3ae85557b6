/*
 * Resumes a suspended DiveActivityLoader.loadPage call: invokeSuspend stores the resume value,
 * marks label and calls loadPage again with this object as its continuation.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation of DiveActivityLoader.loadPage: holds the saved locals and the resume result and label.
public final class BContinuation extends ContinuationImpl {
    public DiveActivityPageParams state;
    public int index;
    public Object result;
    public int label;
    public final DiveActivityLoader loader;

    public BContinuation(DiveActivityLoader diveActivityLoader, ContinuationImpl completion) {
        super(completion);
        this.loader = diveActivityLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label unchanged, since the OR touches only
        // the top bit.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadPage(null, 0, this);
    }
}
