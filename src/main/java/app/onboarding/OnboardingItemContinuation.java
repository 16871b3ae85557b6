package app.onboarding;

import com.garmin.norvefen.models.OnboardingItem;

/**
 * Continuation for fetchAndCache on an OnboardingRepository. It keeps the repository, a network
 * delegate, an OnboardingItem and a lock across a suspension. On resumption it records the
 * outcome, sets the sign bit of label and calls fetchAndCache again with this object.
 */
public final class OnboardingItemContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OnboardingRepository onboardingRepository;
    public Object networkDelegate;
    public OnboardingItem model;
    public kotlinx.coroutines.sync.Mutex lock;
    public int label;
    public Object result;
    public final OnboardingRepository this$0;

    public OnboardingItemContinuation(OnboardingRepository onboardingRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAndCache(null, null, this);
    }
}
