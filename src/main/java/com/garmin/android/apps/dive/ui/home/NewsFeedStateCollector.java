/*
 * Takes one HeaderFlowData value. create stores that value in state, and invokeSuspend turns it
 * into a readiness card and a list of device passcode banners, then swaps both into homeState. The
 * readiness step maps the day's score through ReadinessMapper; the banner step drops expired
 * entries and orders the rest with a SortComparator. The state write shares feedLock with
 * NewsFeedOnboardingUpdate, which replaces the other two fields of the same rows, so neither write
 * overwrites the other's change.
 */
package com.garmin.android.apps.dive.ui.home;

import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState;
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback;

import app.device2.ReadinessDayDto;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ui.readiness.ReadinessMapper;
import app.passcode4.BlockedPasscode;
import app.passcode4.IncorrectPasscode;
import app.passcode4.LockedPasscode;
import app.passcode4.WalletStateEditor;
import app.readiness2.ReadinessDayData;
import app.reminder.DiveReadiness;
import app.filetransfer2.SortComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.joda.time.DateTime;

// Builds the dive readiness item and the sorted passcode banners from the header data
// and stores them in the view model's pending rows under feedLock
public final class NewsFeedStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewsFeedViewModel model;
    /**
     * Holds the HeaderFlowData given to create; invokeSuspend reads it back as its first step.
     */
    public Object state;

    public NewsFeedStateCollector(NewsFeedViewModel model, Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        NewsFeedStateCollector newsFeedStateCollector = new NewsFeedStateCollector(this.model, continuation);
        newsFeedStateCollector.state = value;
        return newsFeedStateCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object headerData, Object completion) {
        return ((NewsFeedStateCollector) create((HeaderFlowData) headerData, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        HeaderFlowData headerFlowData = (HeaderFlowData) this.state;
        DiffItemWrapper diffItemWrapper = null;
        // Without readiness data the wrapper stays null, so the new rows carry no readiness card.
        if (headerFlowData.getReadiness() != null) {
            ReadinessDayDto readinessDayDto = headerFlowData.getReadiness();
            ReadinessDayData readinessDayData = readinessDayDto.getReadiness();
            Integer score = readinessDayData.getScore();
            DiveReadinessState readinessState = null;
            // A missing score leaves readinessState null, but a DiveReadiness is still built, with
            // a null score and a null state.
            if (score != null) {
                int scoreValue = score.intValue();
                DiveReadinessState.Companion.getClass();
                readinessState = ReadinessMapper.toReadinessState(scoreValue);
            }
            DateTime time = readinessDayData.getLastUpdatedLocal();
            boolean isBlocked = readinessDayData.isBlocked();
            boolean dcsRisk = readinessDayData.getDcsRisk();
            DiveReadinessFeedback phrase = readinessDayData.getFeedbackPhrase();
            // The constructor order is score, dcsRisk, state, time, phrase, blocked, and it must
            // match DiveReadiness if that class's fields change.
            DiveReadiness diveReadiness = new DiveReadiness(score, dcsRisk, readinessState, time, phrase, isBlocked);
            diffItemWrapper = new DiffItemWrapper(diveReadiness);
        }
        // Only the map's values are used; the keys play no part in the banners or in their order.
        Iterable<WalletStateEditor> iterableValues = (Iterable<WalletStateEditor>) headerFlowData.getPasscodeStatuses().values();
        ArrayList banners = new ArrayList();
        for (WalletStateEditor walletStateEditor : iterableValues) {
            HomeDeviceItem deviceError;
            // Expired entries are dropped whatever their subtype, before any type check runs.
            if (walletStateEditor.isExpired()) {
                deviceError = null;
            } else if (walletStateEditor instanceof IncorrectPasscode) {
                deviceError = new IncorrectPasscodeBanner(((IncorrectPasscode) walletStateEditor).getDevice());
            } else if (walletStateEditor instanceof BlockedPasscode) {
                deviceError = new DeviceBlockedBanner(((BlockedPasscode) walletStateEditor).getDevice());
            } else {
                // Any status other than the three known passcode kinds throws
                // NoWhenBranchMatchedException, which aborts the whole update before the lock is
                // taken and leaves homeState unchanged.
                if (!(walletStateEditor instanceof LockedPasscode)) {
                    throw new NoWhenBranchMatchedException();
                }
                deviceError = new DeviceLockedBanner(((LockedPasscode) walletStateEditor).getDevice());
            }
            if (deviceError != null) {
                banners.add(deviceError);
            }
        }
        ActivityComparator activityComparator = new ActivityComparator(1);
        // Ties between banners fall back to the device family code, a missing code first.
        java.util.Comparator deviceComparator = kotlin.comparisons.ComparisonsKt.nullsFirst(kotlin.comparisons.ComparisonsKt.<Integer>naturalOrder());
        // sortedWith returns a new list and leaves banners in insertion order. An empty map gives
        // an empty list, which still replaces the old banners.
        List sortedItems = CollectionsKt.sortedWith(banners, new SortComparator(3, activityComparator, deviceComparator));
        NewsFeedViewModel newsFeedViewModel = this.model;
        ReentrantLock feedLock = newsFeedViewModel.getFeedLock();
        // The return inside try still runs the finally block, so the lock is released both on
        // normal exit and when copy throws.
        feedLock.lock();
        try {
            kotlinx.coroutines.flow.MutableStateFlow<HeaderRows> homeState = newsFeedViewModel.getHomeState();
            // The new readiness item and banners replace the old ones; the leading and trailing
            // cards are kept.
            HeaderRows rows = homeState.getValue();
            HeaderRows rowsCopy = rows.copy(rows.getLeadingCards(), diffItemWrapper, sortedItems, rows.getTrailingCards());
            homeState.setValue(rowsCopy);
            return Unit.INSTANCE;
        } finally {
            feedLock.unlock();
        }
    }
}
