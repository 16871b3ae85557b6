/*
 * On device disconnect, unsubscribes that connection's ID from the ANCSMessageManager obtained
 * through Injector, unless the profile is a dual-Bluetooth connection of type 2; connect and
 * connect-failure events are ignored.
 */
package com.garmin.android.gncs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.connection.ConnectionEvent;
import app.connection.ConnectionFailureEvent;
import app.connection.DeviceConnectionListener;
import app.connection.DisconnectionEvent;
import app.inject.Injector;

import com.garmin.android.ancs.ANCSMessageManager;
import com.garmin.device.datatypes.DeviceProfile;

class GfdiNotificationMessageReceiver implements DeviceConnectionListener {
    public GfdiNotificationMessageReceiver() {}

    @Override
    public void onDeviceConnected(@NonNull ConnectionEvent event) {}

    @Override
    public void onDeviceConnectingFailure(@NonNull ConnectionFailureEvent event) {}

    @Override
    public void onDeviceDisconnected(@NonNull DisconnectionEvent event) {
        // unsubscribe the ANCS messages of the disconnected device
        DeviceProfile disconnectedProfile = event.getProfile();
        if (disconnectedProfile.isDualBluetoothConnection() &&
                disconnectedProfile.getConnectionType() == 2) {
            // dual Bluetooth devices reporting connection type 2 keep their subscription
            return;
        }
        // TextUtils.isEmpty is true for both null and an empty string, so a profile without a
        // connection ID causes no unsubscribe call.
        String profileId = event.getProfile().getConnectionId();
        if (!TextUtils.isEmpty(profileId)) {
            Injector.get(ANCSMessageManager.class).unsubscribe(profileId);
        }
    }
}
