package app.onboarding;

/**
 * Keeps applyItemAction's three objects, int index and long userId across a suspension.
 */
public final class IndexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The three untyped fields, together with index and userId, are what the suspended
     * applyItemAction call reads back after resumption.
     */
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public int index;
    public long userId;
    public int label;
    public Object result;
    public final OnboardingManager this$0;

    public IndexContinuation(OnboardingManager onboardingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingManager;
    }

    /**
     * Saves the outcome, marks label with its sign bit so the state number survives in the lower
     * bits, and calls applyItemAction on the OnboardingManager again with this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyItemAction(0L, null, null, this);
    }
}
