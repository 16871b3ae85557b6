package app.onboarding;

import java.util.Set;

/**
 * Keeps getItems's saved values, a Set and long userId across a suspension.
 */
public final class SetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    /**
     * The item type set, the Mutex and the userId carry getItems's work across the suspension, so
     * the resumed call sees the same inputs and the same lock.
     */
    public Set itemTypeSet;
    public kotlinx.coroutines.sync.Mutex itemsMutex;
    public long userId;
    public Object result;
    public int label;
    public final OnboardingManager this$0;

    public SetContinuation(OnboardingManager onboardingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingManager;
    }

    /**
     * Records the outcome, marks label with its sign bit and calls getItems on the
     * OnboardingManager again with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getItems(0L, null, this);
    }
}
