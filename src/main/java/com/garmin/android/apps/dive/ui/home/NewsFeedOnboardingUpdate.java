/*
 * One-shot suspend body that writes new onboarding card lists into the view model's home state and
 * then schedules a feed refresh. The state write happens inside feedLock, so it does not
 * interleave with NewsFeedStateCollector, which rewrites the other two fields of the same rows
 * under that same lock. NewsFeedUpdater is launched on the view model scope, and the loading flag
 * is cleared, only after the lock has been released.
 */
package com.garmin.android.apps.dive.ui.home;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

// Stores the given onboarding cards and dismissed cards in the pending rows under feedLock,
// launches NewsFeedUpdater for Fetch.OnboardingCards and clears the loading flag
public final class NewsFeedOnboardingUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List cards;
    public final List dismissedCards;
    public final NewsFeedViewModel model;

    public NewsFeedOnboardingUpdate(NewsFeedViewModel model, List cards, List dismissedCards, Continuation completion) {
        super(2, completion);
        this.model = model;
        this.cards = cards;
        this.dismissedCards = dismissedCards;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // create copies all three captured values into the new instance; the value argument is not
        // used.
        return new NewsFeedOnboardingUpdate(this.model, this.cards, this.dismissedCards, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((NewsFeedOnboardingUpdate) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        NewsFeedViewModel newsFeedViewModel = this.model;
        ReentrantLock feedLock = newsFeedViewModel.getFeedLock();
        List cards = this.cards;
        List dismissedCards = this.dismissedCards;
        // The lock is taken before try, so the unlock in finally runs only when the lock is
        // actually held.
        feedLock.lock();
        try {
            kotlinx.coroutines.flow.MutableStateFlow<HeaderRows> homeState = newsFeedViewModel.getHomeState();
            // cards and dismissedCards replace the leading and trailing cards; the readiness card
            // and the passcode banners are kept.
            HeaderRows rows = homeState.getValue();
            HeaderRows rowsCopy = rows.copy(cards, rows.getReadinessCard(), rows.getPasscodeBanners(), dismissedCards);
            homeState.setValue(rowsCopy);
        } finally {
            feedLock.unlock();
        }
        Fetch fetch = Fetch.OnboardingCards;
        // The launched coroutine is not awaited: loading is set to false right after scheduling
        // it, without waiting for NewsFeedUpdater to finish.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(newsFeedViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NewsFeedUpdater(newsFeedViewModel, false, fetch, null));
        kotlinx.coroutines.flow.MutableStateFlow loading = newsFeedViewModel.getLoading();
        Boolean falseValue = Boolean.FALSE;
        loading.setValue(falseValue);
        return Unit.INSTANCE;
    }
}
