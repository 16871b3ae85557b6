/*
 * Base for BLE service subscribers. Received packets go to the subclass's handleMessage keyed by
 * characteristic UUID, and write confirmations are forwarded to the transfer queue. The
 * notification timer is stopped when a notification setting succeeds or the device disconnects.
 * The remote device proxy and the timer are guarded by one lock. The logger and the attempt count
 * are package-visible so the timer tasks in this package can use them.
 */
package com.garmin.android.gfdi.framework;

import android.content.Context;

import app.device.ConnectedDevice;
import app.device.ConnectedDeviceRegistry;
import app.device.DeviceListenerBase;
import app.device.GdiClient;
import app.ui.helper.DiveUtils;

import connect.ConsentAction;
import connect.ServiceSubscriber;

import text.ByteFormatter;

import org.slf4j.Logger;

import java.util.Timer;
import java.util.UUID;

public abstract class BaseServiceSubscriber implements ServiceSubscriber {
    private static final int MAX_NUMBER_OF_NOTIFICATIONS = 3;
    private static final int NOTIFICATION_TIMEOUT_MILLISECONDS = 15000;
    private static final int TIME_BETWEEN_SUCCESSIVE_NOTIFICATIONS = 5000;
    protected Context appContext;
    private ConsentAction bleConn;
    private final byte[] lock = new byte[0];
    final Logger mLogger;
    private ConnectedDevice mRemoteDeviceProxy = null;
    /**
     * Starts at -1; NotificationEnablerTask increments it on each attempt while it is below 3.
     */
    int mNotificationCount = -1;
    private Timer mNotificationTimer = null;
    protected PacketQueue transferQueue;

    /**
     * Cancel stops future runs and purge drops the cancelled tasks. The finally block clears the
     * field even if either call throws, so a later start never reuses a cancelled Timer.
     */
    final void stopNotificationTimer() {
        synchronized (this.lock) {
            try {
                if (this.mNotificationTimer != null) {
                    this.mNotificationTimer.cancel();
                    this.mNotificationTimer.purge();
                    this.mLogger.debug("BleNotificationTimer stopped");
                }
            } catch (Exception unused) {
            } finally {
                this.mNotificationTimer = null;
            }
        }
    }

    public BaseServiceSubscriber(Context context) {
        this.appContext = context;
        // getTag is abstract and called here, so subclass overrides must not rely on their own
        // fields being initialised.
        this.mLogger = DiveUtils.getRollingFileLogger(getTag());
    }

    public ConnectedDevice getRemoteDeviceProxy() {
        ConnectedDevice connectedDevice;
        synchronized (this.lock) {
            connectedDevice = this.mRemoteDeviceProxy;
        }
        return connectedDevice;
    }

    public void setRemoteDeviceProxy(ConnectedDevice deviceConnectivityManager) {
        synchronized (this.lock) {
            this.mRemoteDeviceProxy = deviceConnectivityManager;
        }
    }

    public ConnectedDeviceRegistry getRegistry() {
        // Resolved through the client on every call rather than cached on this object.
        return GdiClient.createInstance(this.appContext).connectionManager.deviceStore;
    }

    public abstract String getTag();

    public abstract ServiceSubscriber create(Context appContext);

    public void init(UUID uuid, ConsentAction bleConn, Object serviceContext) {
        
    }

    public abstract void handleMessage(UUID messageUId, byte[] receivedMessage);

    public abstract void onBleServicesDiscovered(
            DeviceListenerBase deviceListener, UUID primaryServicesUuid, UUID[] uuids);

    public void enableReadCharacteristicNotification(
            String macId, UUID serviceUid, UUID readCharacteristicUid) {
        startNotificationEnabler(macId, serviceUid, readCharacteristicUid, true);
    }

    public void disableReadCharacteristicNotification(
            String macId, UUID serviceUid, UUID readCharacteristicUid) {
        startNotificationEnabler(macId, serviceUid, readCharacteristicUid, false);
    }

    public void startNotificationEnabler(
            String macId, UUID serviceUuid, UUID readCharacteristicUid, boolean enable) {
    }

    public void onBlePacketReceived(String macId, UUID serviceUuid, UUID characteristicUuid, byte[] packet) {
        mLogger.debug("onBlePacketReceived: " + ByteFormatter.format(packet));
        // The characteristic UUID serves as the message identifier for the subclass.
        handleMessage(characteristicUuid, packet);
    }

    public void onBleCharacteristicRead(String str, UUID uuid, UUID uuid2, byte[] receivedData, boolean wasSuccessful) {

    }

    public void onBleCharacteristicWritten(String macId, UUID serviceUuid, UUID characteristicUuid, boolean wasASuccess) {
        StringBuilder sb = new StringBuilder();
        sb.append("onBleCharacteristicWritten: ");
        sb.append(macId);
        sb.append(", was success: ");
        sb.append(wasASuccess);
        this.mLogger.debug(sb.toString());
        // Reading the field once into a local keeps a concurrent disconnect, which nulls it, from
        // taking effect between the check and the call.
        PacketQueue queue = this.transferQueue;
        if (queue != null) {
            // Marks the last queued write as acknowledged; this is done even when the write
            // reported failure.
            queue.setConfirmed(true);
        }
    }

    public void onBleCharacteristicNotificationSet(String macId, UUID serviceUuid, UUID characteristicUuid, boolean wasASuccess) {
        StringBuilder sb = new StringBuilder();
        sb.append("onBleCharacteristicNotificationSet: ");
        sb.append(macId);
        sb.append("|");
        sb.append(serviceUuid);
        sb.append("|");
        sb.append(characteristicUuid);
        sb.append("|success=");
        sb.append(wasASuccess);
        this.mLogger.debug(sb.toString());
        // On failure the timer keeps running, so the timeout task can still fire and report.
        if (wasASuccess) {
            stopNotificationTimer();
        }
    }

    public void onRemoteDeviceDisconnected(String deviceMacAddress) {
        stopNotificationTimer();
        PacketQueue queue = this.transferQueue;
        if (queue != null) {
            // The queue is stopped and dropped, so write callbacks that arrive late find null and
            // do nothing.
            queue.stop();
            this.transferQueue = null;
        }
    }

    /**
     * Only logs in the base class; NotificationTimeoutTask calls it after stopping the timer.
     */
    public void onNotificationEnableTimeout(
            String macId, UUID serviceUuid, UUID characteristicUuid, boolean wasEnabling) {
        StringBuilder sb = new StringBuilder();
        sb.append("Did not ");
        sb.append(wasEnabling ? "enable" : "disable");
        sb.append(" (Service UUID=");
        sb.append(serviceUuid);
        sb.append(", Characteristic UUID=");
        sb.append(characteristicUuid);
        sb.append(")");
        this.mLogger.error(sb.toString());
    }
}
