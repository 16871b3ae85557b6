package app.onboarding;

/**
 * Keeps getOrCreateHandle's saved value and long userId across a suspension.
 */
public final class DelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The handles Mutex and the userId outlive the suspension here. After resumption the outcome
     * sits in result, label carries its sign bit, and getOrCreateHandle is entered again with this
     * object.
     */
    public kotlinx.coroutines.sync.Mutex handlesMutex;
    public long userId;
    public Object result;
    public int label;
    public final OnboardingManager this$0;

    public DelayContinuation(OnboardingManager onboardingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOrCreateHandle(0L, this);
    }
}
