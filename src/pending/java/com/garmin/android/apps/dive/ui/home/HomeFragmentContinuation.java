package com.garmin.android.apps.dive.ui.home;

import Ze.c_2;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;

/**
 * Keeps the state of a suspended updateDeviceRecord call between resumptions.
 */
public final class HomeFragmentContinuation extends c_2 {
    public HomeFragment fragment;
    public DeviceRecord deviceRecord;
    public Object result;
    public int label;
    public final HomeFragment owner;

    public HomeFragmentContinuation(HomeFragment homeFragment, c_2 continuation) {
        super(continuation);
        this.owner = homeFragment;
    }

    /**
     * The sign bit marks this as a resumption, and the null argument means the callee must take
     * its state from these fields.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HomeFragment.updateDeviceRecord(this.owner, null, this);
    }
}
