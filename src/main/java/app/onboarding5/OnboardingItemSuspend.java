/*
 * Continuation object for a suspended WifiOnboardingManager.fetchNetworks call. When resumed,
 * invokeSuspend stores the result and sets the sign bit of resumeState with Integer.MIN_VALUE. It
 * then calls fetchNetworks again with zero, null and false, plus this object as the continuation.
 */
package app.onboarding5;

import com.garmin.norvefen.models.OnboardingItem;

import kotlin.coroutines.Continuation;

public final class OnboardingItemSuspend extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeState;
    public Object saved;
    public OnboardingItem item;
    public boolean retry;
    public long timeout;
    public final WifiOnboardingManager manager;

    public OnboardingItemSuspend(WifiOnboardingManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;

        return manager.fetchNetworks(0L, null, null, false, this);
    }
}
