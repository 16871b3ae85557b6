/*
 * Stores the resume result and state for the view model's earned-badge refresh, so the suspended
 * call can continue where it stopped.
 */
package app.badges;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final BadgeListViewModel owner;

    public RetryContinuation(BadgeListViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        // Resumes by calling refreshEarnedBadges again with this continuation.
        return this.owner.refreshEarnedBadges(this);
    }
}
