/*
 * Coroutine continuation for HomeViewModel.isOnboardingNeeded; its fields hold the values and
 * resume label across a suspension.
 */
package com.garmin.android.apps.dive.ui.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;

public final class HomeViewModelContinuation extends ContinuationImpl {
    public HomeViewModel viewModel;
    public DeviceRecord deviceRecord;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public HomeViewModelContinuation(HomeViewModel homeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resume with the sign bit, then re-enters the method with a null argument and
        // this object; the value it resumed with is kept in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isOnboardingNeeded(null, this);
    }
}
