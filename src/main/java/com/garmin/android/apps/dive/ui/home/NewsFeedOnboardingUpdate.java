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

    public NewsFeedOnboardingUpdate(NewsFeedViewModel newsFeedViewModel, List list, List list2, Continuation continuation) {
        super(2, continuation);
        this.model = newsFeedViewModel;
        this.cards = list;
        this.dismissedCards = list2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // The same list references are passed on to the new instance.
        return new NewsFeedOnboardingUpdate(this.model, this.cards, this.dismissedCards, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NewsFeedOnboardingUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NewsFeedViewModel newsFeedViewModel = this.model;
        ReentrantLock reentrantLock = newsFeedViewModel.getFeedLock();
        List list = this.cards;
        List list2 = this.dismissedCards;
        // The read and the hand-over of the rows both happen under feedLock, so a change by
        // another holder of the lock is not lost in between.
        reentrantLock.lock();
        try {
            kotlinx.coroutines.flow.MutableStateFlow<HeaderRows> mutableStateFlow = newsFeedViewModel.getHomeState();
            // cards and dismissedCards replace the leading and trailing cards; the readiness card
            // and the passcode banners are kept.
            HeaderRows rows = mutableStateFlow.getValue();
            HeaderRows rowsCopy = rows.copy(list, rows.getReadinessCard(), rows.getPasscodeBanners(), list2);
            mutableStateFlow.setValue(rowsCopy);
        } finally {
            reentrantLock.unlock();
        }
        // feedLock is already released here, so it is not held across the NewsFeedUpdater call.
        Fetch fetch = Fetch.OnboardingCards;
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(newsFeedViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NewsFeedUpdater(newsFeedViewModel, false, fetch, null));
        // loading is cleared last, after the rows and the NewsFeedUpdater call. It is cleared even
        // when cards is empty.
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow2 = newsFeedViewModel.getLoading();
        Boolean falseValue = Boolean.FALSE;
        mutableStateFlow2.setValue(falseValue);
        return Unit.INSTANCE;
    }
}
