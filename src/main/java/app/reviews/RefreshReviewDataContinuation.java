/*
 * Continuation for a suspended ReviewLikeManager.unmarkHelpful call: on resume it stores the
 * incoming result, sets the top bit of stateFlags, and calls unmarkHelpful again on the shared
 * instance with 0L and itself, returning whatever that call returns.
 */
package app.reviews;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshReviewDataContinuation extends ContinuationImpl {
    public ReviewLikeManager manager;
    public Object result;
    public int stateFlags;

    public RefreshReviewDataContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed before re-entering the call
        this.stateFlags |= Integer.MIN_VALUE;
        ReviewLikeManager instance = ReviewLikeManager.INSTANCE;
        return instance.unmarkHelpful(0L, this);
    }
}
