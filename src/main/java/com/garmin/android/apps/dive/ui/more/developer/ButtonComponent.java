/*
 * Handles a tap on a device list row by asking the pairing server delegate to remove that device.
 * The row position indexes the activity's device list to get the unit ID. Results reported later
 * go to a DevDevicesPairingCallback that holds the activity and scope.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import android.view.View;
import android.widget.AdapterView;

import com.garmin.device.pairing.initializer.PairingInitializer;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ButtonComponent implements AdapterView.OnItemClickListener {
    public final DevDevicesActivity activity;
    public final CoroutineScope scope;

    public ButtonComponent(DevDevicesActivity devDevicesActivity, CoroutineScope coroutineScope) {
        this.activity = devDevicesActivity;
        this.scope = coroutineScope;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        DevDevicesActivity devDevicesActivity = this.activity;
        CoroutineScope coroutineScope = this.scope;
        try {
            // Position i must be inside getDevices(); an out-of-range index throws and lands in
            // the catch below, which reports it as a removal failure.
            long unitID = devDevicesActivity.getDevices().get(i).getUnitID();
            PairingInitializer.getServerDelegate().removeDevice(unitID, true, new DevDevicesPairingCallback(devDevicesActivity, coroutineScope));
        } catch (Exception e) {
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            // A failure thrown right away is reported through Callbacks, which shows a toast. It
            // is launched on the main dispatcher.
            kotlinx.coroutines.BuildersKt.launch(coroutineScope, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new Callbacks(devDevicesActivity, e, null));
        }
    }
}
