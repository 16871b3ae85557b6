package app.onboarding;

/**
 * Continuation for clearRequestTimes on an OnboardingRepository. It keeps the repository and a
 * lock while the call is suspended. On resumption it stores the outcome, marks label with its sign
 * bit and re-enters clearRequestTimes with itself.
 */
public final class HandlerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OnboardingRepository onboardingRepository;
    public kotlinx.coroutines.sync.Mutex lock;
    public int label;
    public Object result;
    public final OnboardingRepository this$0;

    public HandlerContinuation(OnboardingRepository onboardingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearRequestTimes(this);
    }
}
