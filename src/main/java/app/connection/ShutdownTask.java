/*
 * Runs one of two actions, chosen by kind, on the ConnectionManager held by a DeviceEventReceiver.
 * Kind 0 clears the manager's handler, drops non-persistent BLE entries and resets every BLE
 * connection. It also disconnects and forgets all active classic connections and stops the classic
 * acceptor. Any other kind calls restart().
 */
package app.connection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.bluetooth.BluetoothClassicManager;
import app.bluetooth.BluetoothConnection;
import app.devices.DeviceEventReceiver;

import device.connect.ConnectionType;
import device.connect.DeviceConnection;
import device.connect.DeviceConnectionManager;

/**
 * Kind 0 closes all connections; any other kind restarts known connections.
 */
public final class ShutdownTask implements Runnable {

    public final DeviceEventReceiver receiver;
    public final int kind;

    public ShutdownTask(DeviceEventReceiver receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // receiver.getHolder() must return the ConnectionManager, or this cast throws
                // ClassCastException.
                ConnectionManager holder = (ConnectionManager) receiver.getHolder();
                final ConnectionManager manager = holder;

                // removeCallbacksAndMessages(null) drops every pending runnable and message on
                // handler, not mainHandler, before connections are torn down.
                manager.handler.removeCallbacksAndMessages(null); //wipes out stuff from the handler
                if (manager.leSupported) {
                    DeviceConnectionManager leManager = manager.leManager;
                    if (leManager != null) {
                        Map<String, DeviceConnection> connections;
                        // The copy taken under the lock holds every entry; only non-persistent
                        // ones are removed from the live map, so persistent connections stay
                        // registered.
                        synchronized (leManager.connections) {
                            /** We cannot iterate on a modifiable collection, so we make a copy */
                            final Map<String, DeviceConnection> tmp
                                    = new HashMap<>(leManager.connections);
                            for (Map.Entry<String, DeviceConnection> entry : tmp.entrySet()) {
                                if (entry.getValue().connectionType
                                        != ConnectionType.PERSISTENT) {
                                    // normal connection => remove it
                                    leManager.connections.remove(entry.getKey());
                                }
                            }
                            connections = tmp;
                        }
                        // Disconnect all normal and persistent connections
                        for (Map.Entry<String, DeviceConnection> entry : connections.entrySet()) {
                            entry.getValue().bleConnection.reset();
                        }
                    }
                }
                if (manager.classicSupported) {
                    BluetoothClassicManager classicManager = manager.classicManager;
                    if (classicManager != null) {
                        ArrayList<BluetoothConnection> list = new ArrayList<>();
                        // Active connections are copied and cleared under the lock, then
                        // disconnected outside it. pendingConnections is left as it is, so a later
                        // restart still starts accepting when it is not empty.
                        synchronized (classicManager.activeConnections) {
                            list.addAll(classicManager.activeConnections.values());
                            classicManager.activeConnections.clear();
                        }
                        for (BluetoothConnection connection : list) {
                            connection.disconnect();
                        }
                        classicManager.logger.debug("BluetoothClassicManager => stopAccepting");
                        // Unlike forgetDevice, this stops the acceptor whether or not pending
                        // addresses remain.
                        classicManager.acceptor.stop(true);
                    }
                }
                return;
            default:
                // Every kind other than 0, negatives included, takes this branch.
                ConnectionManager holder_1 = (ConnectionManager) receiver.getHolder();
                holder_1.restart();
                return;
        }
    }

}
