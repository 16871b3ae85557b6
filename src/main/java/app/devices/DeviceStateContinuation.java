/*
 * Continuation for the tracker's countNotStartedItems call. On resume it stores the incoming
 * result in tracker and flags itself as resumed. It then calls countNotStartedItems(false, this)
 * again, so that call carries on from its saved label rather than starting over.
 */
package app.devices;

public final class DeviceStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object tracker;
    public final OnboardingProgressTracker progressTracker;
    public OnboardingProgressTracker tracker1;
    public OnboardingProgressTracker tracker2;
    public OnboardingProgressTracker tracker3;
    public int label;

    public DeviceStateContinuation(OnboardingProgressTracker onboardingProgressTracker, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.progressTracker = onboardingProgressTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.tracker = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.progressTracker.countNotStartedItems(false, this);
    }
}
