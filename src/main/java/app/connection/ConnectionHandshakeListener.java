/*
 * Turns handshake outcomes into connection-manager state changes and listener callbacks. A timeout
 * or a failure logs a banner and resets the BLE connection for that address through
 * ConnectionManager.resetConnection. It then sends each registered DeviceConnectionListener a
 * ConnectionFailureEvent with the matching reason. A completed handshake logs the device, records
 * its profile and connect time in the manager's shared maps, and sends each listener a
 * ConnectionEvent. A listener that throws is logged and does not stop the others.
 */
package app.connection;

import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.device.datatypes.DeviceProfile;

import app.onboarding3.Utils2;

/**
 * Listener for callbacks from the HandshakeBroadcaster,
 * which forwards handshake outcomes to listeners.
 */
public final class ConnectionHandshakeListener implements app.device.HandshakeListener {

    public final ConnectionManager manager;

    public ConnectionHandshakeListener(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onHandshakeStarted(String macAddress) {
        StringBuilder sb = Utils2.newBuilderThreeStrings(
                "\n*****************************************************\n** handshake TIMED OUT [",
                macAddress,
                "]\n*****************************************************\n");
        manager.logger.info(sb.toString());
        // The reset comes before the callbacks, so listeners are told only after a persistent
        // connection was reset or any other type was disconnected.
        manager.resetConnection(macAddress);
        // listeners is a CopyOnWriteArraySet, so this loop walks a snapshot: a callback may add or
        // remove listeners without a ConcurrentModificationException, and the change applies from
        // the next event. A new event is built for each listener.
        for (DeviceConnectionListener listener : manager.listeners) {
            try {
                ConnectionFailureEvent event = new ConnectionFailureEvent(
                        macAddress, ConnectionFailureReason.HANDSHAKE_TIMEOUT);
                listener.onDeviceConnectingFailure(event);
            } catch (Exception e) {
                String message = Utils2.appendString(
                        "onDeviceConnectingTimeout callback failed: ",
                        macAddress);
                manager.logger.error(message, e);
            }
        }
    }

    @Override
    public void onHandshakeFailed(String macAddress, String errorDetails) {
        StringBuilder sb = Utils2.concatFive(
                "\n******* HANDSHAKE FAILED [", macAddress,
                "] *******\n** ", errorDetails,
                "\n*******\n");
        manager.logger.info(sb.toString());
        // Same order as the timeout path, reset first and then notify, but with HANDSHAKE_FAILURE
        // as the reason.
        manager.resetConnection(macAddress);

        for (DeviceConnectionListener listener : manager.listeners) {
            try {
                ConnectionFailureEvent event = new ConnectionFailureEvent(
                        macAddress, ConnectionFailureReason.HANDSHAKE_FAILURE);
                listener.onDeviceConnectingFailure(event);
            } catch (Exception e) {
                String message = Utils2.appendString(
                        "onDeviceConnectingFailure callback failed: ",
                        macAddress);
                manager.logger.error(message, e);
            }
        }
    }

    @Override
    public void onHandshakeCompleted(DeviceProfile deviceProfile) {
        String macAddress = deviceProfile.getMacAddress();
        String deviceName = deviceProfile.getDeviceName();
        long unitId = deviceProfile.getUnitId();
        int connectionType = deviceProfile.getConnectionType();

        StringBuilder sb = Utils2.newBuilderThreeStrings(
                "\n"
                        + "******* HANDSHAKE COMPLETE [",
                macAddress, "] *******\n");
        // Type 2 is the value describe() prints as BLUETOOTH_CLASSIC. Only a classic profile that
        // carries a dual-pairing address takes this branch, and it prints the classic address
        // followed by the BLE one.
        if (connectionType == 2 &&
                deviceProfile.getDualPairingMacAddress() != null) {
            // This is a dual pairing connection
            sb.append("** with SECONDARY (BTC) [").append(macAddress)
                    .append("], BLE [").append(deviceProfile.getDualPairingMacAddress());
        } else {
            sb.append("** [").append(ConnectionManager.describe(
                    manager, macAddress, unitId, deviceName, connectionType));
        }
        sb.append("]\n*******\n");
        manager.logger.info(sb.toString());

        // Once the handshake succeeds, null is stored as the out-of-band passkey for this address.
        AuthRegistry.getInstance().setOutOfBandPasskey(macAddress, null);

        // Both maps are ConcurrentHashMaps, which reject null keys and values, so a profile with a
        // null MAC address throws here before any listener is told.
        manager.connectedProfiles.put(macAddress, deviceProfile);
        manager.connectTimestamps.put(macAddress, System.currentTimeMillis());

        for (DeviceConnectionListener listener : manager.listeners) {
            try {
                listener.onDeviceConnected(new ConnectionEvent(deviceProfile));
            } catch (Exception e) {
                String message =
                        "onDeviceConnected callback failed: " + deviceProfile.getMacAddress();
                manager.logger.error(message, e);
            }
        }
    }

}
