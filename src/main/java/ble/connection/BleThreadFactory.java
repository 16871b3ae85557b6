/*
 * Thread factory for a GattConnection's executor, naming each thread BleCommunication: followed by
 * the connection's MAC address.
 */
package ble.connection;

import java.util.concurrent.ThreadFactory;

public final class BleThreadFactory implements ThreadFactory {
    public final GattConnection owner;

    public BleThreadFactory(GattConnection gattConnection) {
        this.owner = gattConnection;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "BleCommunication:" + this.owner.macAddress);
        // Threads are non-daemon and run at priority 6, one above Thread.NORM_PRIORITY.
        thread.setDaemon(false);
        thread.setPriority(6);
        return thread;
    }
}
