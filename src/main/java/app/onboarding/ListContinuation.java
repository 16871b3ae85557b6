package app.onboarding;

import java.util.List;

/**
 * Keeps fetchAndStoreItems's list and boolean force across a suspension.
 */
public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The item types and the force flag are the state that fetchAndStoreItems needs again after
     * resuming.
     */
    public List itemTypes;
    public boolean force;
    public int label;
    public Object result;
    public final OnboardingManager this$0;

    public ListContinuation(OnboardingManager onboardingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingManager;
    }

    /**
     * Saves the outcome in result, sets the sign bit of label and re-enters fetchAndStoreItems on
     * the OnboardingManager with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAndStoreItems(0L, null, false, this);
    }
}
