/*
 * Serves two home-screen click targets through one class, picked by kind. Kind 0 starts a device
 * sync for the fragment's current device record. Any other value logs the selection and switches
 * the main activity to the You tab.
 */
package com.garmin.android.apps.dive.ui.home;

import android.view.View;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.ui.MainActivity;

import app.devicesync2.DeviceSyncManager;

import app.dive.util3.AppLogger;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * 0 starts a sync; every other value opens the You tab.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DeviceRecord deviceRecord = this.fragment.getDeviceRecord();
                // Without a device record there is no MAC address to sync, so the click does
                // nothing.
                if (deviceRecord != null) {
                    DeviceSyncManager deviceSyncManager = DeviceSyncManager.INSTANCE;
                    deviceSyncManager.startSync(deviceRecord.getMacAddress());
                    return;
                }
                return;
            default:
                HomeFragment homeFragment = this.fragment;
                AppLogger.info("HomeFragment", "Selected Profile in Top Bar");
                MainActivity mainActivity = homeFragment.getMainActivity();
                // If getMainActivity() returns null, the click only writes the log line.
                if (mainActivity != null) {
                    mainActivity.selectTab(MainActivity.Tab.You);
                    return;
                }
                return;
        }
    }
}
