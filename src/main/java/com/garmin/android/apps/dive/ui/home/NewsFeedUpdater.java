/*
 * Runs once per launch and replaces the LiveData value with a new set instead of changing the old
 * one, so that observers see a change. The fetch's add or remove is applied in invokeSuspend;
 * invoke creates a fresh instance through create and runs it at once.
 */
package com.garmin.android.apps.dive.ui.home;

import androidx.lifecycle.MutableLiveData;

import java.util.Set;

import app.collections.EmptyCollections;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util7.CommonUtilsKt;

/**
 * Coroutine body that edits the view model's set of pending fetches. When replace is true it adds
 * fetchRequest (the fetch starts); otherwise it removes it (the fetch is done).
 */
public final class NewsFeedUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Fetch fetchRequest;
    public final boolean replace;
    public final NewsFeedViewModel viewModel;

    /**
     * The three captured values are copied into every instance that create builds.
     */
    public NewsFeedUpdater(NewsFeedViewModel newsFeedViewModel, boolean replace, Fetch fetch, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = newsFeedViewModel;
        this.replace = replace;
        this.fetchRequest = fetch;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new NewsFeedUpdater(this.viewModel, this.replace, this.fetchRequest, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NewsFeedUpdater updater = (NewsFeedUpdater) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Set updated;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        NewsFeedViewModel newsFeedViewModel = this.viewModel;
        Set value = (Set) newsFeedViewModel.getPendingState().getValue();
        // Before the LiveData first holds a value, getValue returns null. Treating that as an
        // empty set means the first add yields a set containing only this fetch.
        if (value == null) {
            value = EmptyCollections.EMPTY_SET;
        }
        MutableLiveData mutableLiveData = newsFeedViewModel.getPendingState();
        // Removing a fetch that is not pending, or adding one that already is, gives a set with
        // the same contents. A new value is still posted.
        if (!this.replace) {
            updated = kotlin.collections.CollectionsKt.subtract((Iterable) value, (Iterable) CommonUtilsKt.singletonListOf(this.fetchRequest));
        } else {
            updated = kotlin.collections.SetsKt.plus(value, this.fetchRequest);
        }
        // LiveData.setValue must be called on the main thread, so this coroutine has to be
        // launched on a dispatcher that runs there.
        mutableLiveData.setValue(updated);
        return Unit.INSTANCE;
    }
}
