/*
 * Continuation object for a suspended WifiOnboardingManager.saveNetworks call. When resumed,
 * invokeSuspend stores the result and sets the sign bit of resumeState with Integer.MIN_VALUE. It
 * then calls saveNetworks again with zero, null and false, plus this object as the continuation.
 */
package app.onboarding5;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ItemListSuspend extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeState;
    public WifiOnboardingManager sync;
    public List items;
    public boolean retry;
    public long timeout;
    public final WifiOnboardingManager manager;

    public ItemListSuspend(WifiOnboardingManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= Integer.MIN_VALUE;

        return manager.saveNetworks(0L, null, null, false, this);
    }
}
