package app.onboarding;

import com.garmin.norvefen.models.ItemStatus;

/**
 * Keeps updateItemStatusByType's repository, an enum, an ItemStatus and long userId across a
 * suspension.
 */
public final class StatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * The stored manager is the one the suspended call was running on, and it is kept apart from
     * this$0, which receives the resumed call.
     */
    public OnboardingManager onboardingManager;
    public Enum itemType;
    public ItemStatus newStatus;
    public long userId;
    public int label;
    public Object result;
    public final OnboardingManager this$0;

    public StatusContinuation(OnboardingManager onboardingManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = onboardingManager;
    }

    /**
     * On resumption this saves the outcome in result, sets the sign bit of label to mark it as
     * resumed and calls updateItemStatusByType again with this object so the saved type and status
     * can be read.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateItemStatusByType(0L, null, null, this);
    }
}
