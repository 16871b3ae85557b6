/*
 * Collects a flow of ShareData values for a DiveShareStatsViewModel. On each emission it rebuilds
 * the overlay item list from the view model's current overlay and publishes it to the
 * overlay-items state flow, with the view model's overlay lock held for the whole rebuild.
 */
package com.garmin.android.apps.dive.ui.logs.details;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.dive.transform.ShareData;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class StatsFlowCollector implements FlowCollector {
    public final DiveShareStatsViewModel viewModel;

    public StatsFlowCollector(DiveShareStatsViewModel diveShareStatsViewModel) {
        this.viewModel = diveShareStatsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every emitted value must be a ShareData; anything else fails here with a
        // ClassCastException.
        ShareData shareData = (ShareData) obj;
        DiveShareStatsViewModel diveShareStatsViewModel = this.viewModel;
        ReentrantLock reentrantLock = diveShareStatsViewModel.getOverlayStateLock();
        // Holding the lock across both building and setValue stops rebuilds guarded by the same
        // lock from interleaving, and finally releases it even when buildOverlayItems throws.
        reentrantLock.lock();
        try {
            MutableStateFlow mutableStateFlowListOfStatOverlayItems = diveShareStatsViewModel.getOverlayItemsState();
            List listBuildOverlayItems = diveShareStatsViewModel.buildOverlayItems(diveShareStatsViewModel.getOverlay());
            mutableStateFlowListOfStatOverlayItems.setValue(listBuildOverlayItems);
            return Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }
}
