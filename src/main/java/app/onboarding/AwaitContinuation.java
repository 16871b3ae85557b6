package app.onboarding;

/**
 * Keeps clear2's single saved value across a suspension in mutex.
 */
public final class AwaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The Mutex is kept across the suspension so that the resumed clear2 call can reach the same
     * lock.
     */
    public kotlinx.coroutines.sync.Mutex mutex;
    public int label;
    public Object result;
    public final OnboardingManager this$0;

    public AwaitContinuation(OnboardingManager onboardingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingManager;
    }

    /**
     * On resumption this saves the outcome in result, sets the sign bit of label to mark it as
     * resumed and calls clear2 on the OnboardingManager with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clear2(this);
    }
}
