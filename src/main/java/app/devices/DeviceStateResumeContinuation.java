/*
 * Continuation for the tracker's hasNoNotStartedItems call. Resuming saves the result in tracker,
 * flags the label and re-enters hasNoNotStartedItems with itself, so the call picks up where it
 * stopped.
 */
package app.devices;

public final class DeviceStateResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object tracker;
    public final OnboardingProgressTracker progressTracker;
    public int label;

    public DeviceStateResumeContinuation(OnboardingProgressTracker onboardingProgressTracker, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.progressTracker = onboardingProgressTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.tracker = obj;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.progressTracker.hasNoNotStartedItems(this);
    }
}
