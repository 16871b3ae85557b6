/*
 * Receives values from a flow on behalf of a DeviceActivity, with mode choosing the handling: mode
 * 0 treats each value as a ServerResponse and refreshes the options menu when it holds a
 * registered-devices result, while any other mode passes each non-null response to
 * showRemovalDialog. emit returns Unit on both paths and never suspends.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import com.garmin.android.apps.dive.network.gc.dto.RegisteredDevicesDTO;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.dive.util3.ServerResponse;

import java.util.List;

public final class DeviceActivityCollector implements FlowCollector {
    /**
     * Fixed at construction; only 0 is handled apart, and every other value, for example 1 or -1,
     * takes the default branch.
     */
    public final int mode;
    public final DeviceActivity activity;

    public DeviceActivityCollector(DeviceActivity deviceActivity, int mode) {
        this.mode = mode;
        this.activity = deviceActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        DeviceActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    // Refresh the menu once registered devices are available.
                    ServerResponse serverResponse = (ServerResponse) obj;
                    // A null response, or a response whose result is null, leaves the menu as it
                    // is.
                    RegisteredDevicesDTO registeredDevicesDTO = serverResponse != null ? (RegisteredDevicesDTO) serverResponse.getResult() : null;
                    if (registeredDevicesDTO != null) {
                        activity.invalidateOptionsMenu();
                    }
                    return unit;
                }
            default:
                {
                    ServerResponse serverResponse = (ServerResponse) obj;
                    // Null responses are dropped rather than forwarded to showRemovalDialog.
                    if (serverResponse != null) {
                        List cachedList = DeviceActivity.Companion.getSupportedDeviceCodes();
                        activity.showRemovalDialog(serverResponse);
                    }
                    return unit;
                }
        }
    }
}
