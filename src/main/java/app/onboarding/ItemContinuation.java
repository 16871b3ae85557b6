package app.onboarding;

import com.garmin.norvefen.models.OnboardingItem;

/**
 * Keeps updateItemStatus's OnboardingItem, two other values and long userId across a suspension.
 */
public final class ItemContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public OnboardingItem item;
    public Object L$1;
    /**
     * The Mutex is held in a field alongside the item, so the resumed updateItemStatus call can
     * reach the same lock.
     */
    public kotlinx.coroutines.sync.Mutex itemsMutex;
    public long userId;
    public int label;
    public Object result;
    public final OnboardingManager this$0;

    public ItemContinuation(OnboardingManager onboardingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingManager;
    }

    /**
     * On resumption this stores the outcome in result, sets the sign bit of label and calls
     * updateItemStatus again with itself, which lets the saved userId and item be read back.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateItemStatus(0L, null, null, this);
    }
}
