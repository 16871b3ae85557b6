package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators;

import Se.B_2;

import androidx.compose.runtime.MutableState;

import functions2.a_2;

public final class ToggleExpandedAction implements a_2 {
    public final MutableState expandedState;

    public ToggleExpandedAction(MutableState mutableState) {
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.expandedState;
        // The state must hold a non-null Boolean, or unboxing throws NullPointerException.
        mutableState.setValue(true ^ (Boolean)mutableState.getValue());
        return B_2.a;
    }
}
