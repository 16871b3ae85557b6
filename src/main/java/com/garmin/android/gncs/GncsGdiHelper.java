/*
 * Builds the list of GFDI connection handlers for a device, adding one handler per feature whose
 * config reports itself initialized: a SmartNotificationsDataHandler for smart notifications and a
 * MusicDataHandler for music controls. When neither feature is initialized, it logs a warning and
 * returns an empty list. The first call that sets up smart notifications also registers a single
 * process-wide GfdiNotificationMessageReceiver with the GdiClient connection manager. A lock keeps
 * concurrent calls from registering a second receiver.
 */
package com.garmin.android.gncs;

import app.device.GdiClient;
import app.rensalia.proto.DeviceInfo2;
import app.rensalia.proto.GfdiConnection;
import app.notification.AppLog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.settings.SmartNotificationsConfig;
import com.garmin.android.music.MusicConfig;
import com.garmin.android.music.MusicDataHandler;

import java.util.ArrayList;
import java.util.Collection;

/** Creates the data handlers for smart notifications and music controls. */
public final class GncsGdiHelper {
    private static final String TAG = "GncsGdiHelper: ";
    private static GfdiNotificationMessageReceiver sNotificationsReceiver;
    /**
     * This empty array is used only as the monitor guarding the lazy creation of
     * sNotificationsReceiver.
     */
    private static final byte[] sReceiverLock = new byte[0];

    @NonNull
    public static Collection<GfdiConnection> createHandlers(@NonNull DeviceInfo2 deviceInfo,
                                                            @NonNull Context context) {
        final boolean initSmartNotifications = SmartNotificationsConfig.isInitialized();
        final boolean initMusicControls = MusicConfig.isInitialized();
        // The summary string, for example smartNotifications[true], musicControls[false], is
        // logged at warning level when nothing is created and at debug level otherwise.
        final String initConfigs = "smartNotifications[" + initSmartNotifications +
                "], musicControls[" + initMusicControls + "]";
        if (!initSmartNotifications && !initMusicControls) {
            AppLog.logWarning(TAG + initConfigs);
            return new ArrayList<>(0);
        }
        // A capacity of 2 fits the at most two handlers added below.
        final ArrayList<GfdiConnection> connections = new ArrayList<>(2);
        // The handlers and the GdiClient receive the application context, so an Activity passed in
        // as context is not held by them.
        Context appContext = context.getApplicationContext();
        if (initSmartNotifications) {
            // set up DeviceManager listener to respond to device disconnects
            synchronized (sReceiverLock) {
                // The null check runs inside the lock, so registration happens once per process;
                // devices set up later share the same receiver, which reacts to the disconnect of
                // any profile.
                if (null == sNotificationsReceiver) {
                    sNotificationsReceiver = new GfdiNotificationMessageReceiver();
                    GdiClient.createInstance(appContext).connectionManager
                            .addListener(sNotificationsReceiver);
                }
            }
            connections.add(new SmartNotificationsDataHandler(deviceInfo, appContext));
        }
        if (initMusicControls) {
            connections.add(new MusicDataHandler(deviceInfo));
        }
        AppLog.logDebug(TAG + initConfigs);
        return connections;
    }
}
