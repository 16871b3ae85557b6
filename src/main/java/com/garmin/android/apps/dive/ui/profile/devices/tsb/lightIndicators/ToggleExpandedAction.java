/*
 * Flips the Boolean held in a Compose MutableState each time it is invoked, so one instance can
 * act as a handler that toggles an expanded flag.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ToggleExpandedAction implements Function0 {
    public final MutableState expandedState;

    public ToggleExpandedAction(MutableState mutableState) {
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.expandedState;
        // The cast expects a non-null Boolean in the state; any other value throws here before
        // anything is written.
        mutableState.setValue(true ^ (Boolean)mutableState.getValue());
        return Unit.INSTANCE;
    }
}
