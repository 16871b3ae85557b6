/*
 * Turns notifications from one GATT characteristic into a readable byte stream. The constructor
 * connects a PipedOutputStream to the PipedInputStream that the filter wraps, then registers this
 * object as a notification listener. Each matching notification is written into the pipe, and
 * reads pull the bytes back out. Java's piped streams expect the writer and the reader on
 * different threads.
 */
package app.ble.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.UUID;

import ble.connection.BleLogFormatter;
import ble.connection.GattClient;
import ble.connection.NotificationListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BleCharacteristicInputStream extends FilterInputStream implements NotificationListener {
    public final Logger log;

    public final PipedOutputStream pipeOut;
    public final UUID characteristicUuid;
    public final GattClient device;
    public boolean trackMax = false;
    /**
     * Largest notification length seen while trackMax was true; stays 0 otherwise.
     */
    public int maxChunkLength = 0;

    public BleCharacteristicInputStream(GattClient device, UUID service, UUID characteristic) throws IOException {
        super(new PipedInputStream());

        if (service == null)
            throw new IllegalArgumentException("service is null");
        if (characteristic == null)
            throw new IllegalArgumentException("characteristic is null");

        log = LoggerFactory.getLogger(BleLogFormatter.describe(this, "BleCharacteristicInputStream", device.getMacAddress()));
        this.device = device;
        this.characteristicUuid = characteristic;

        // Connected only after super() has set in, since the pipe needs its reading end.
        // Registration comes last, so no notification arrives before pipeOut exists.
        pipeOut = new PipedOutputStream((PipedInputStream) in);
        device.addNotificationListener(service, characteristic, this);
    }

    @Override
    public void onNotification(GattClient device, UUID service, UUID characteristic, byte[] value) {
        // Notifications for any other characteristic are dropped, so only the registered
        // characteristic's bytes enter the pipe.
        if (!characteristicUuid.equals(characteristic)) return;

        try {
            // Blocks while the pipe's buffer is full, until the reader drains it.
            pipeOut.write(value);
            pipeOut.flush();

            if (trackMax) {
                // track the largest chunk received
                maxChunkLength = Math.max(maxChunkLength, value.length);
            }
        } catch (IOException e) {
            // The error is only logged, and that notification's bytes are lost.
            log.error("Failed to write characteristic change", e);
        }
    }

    @Override
    public void close() throws IOException {
        // Unregistered first, so no notification writes into a pipe that is closing.
        device.removeNotificationListener(this);
        try {
            pipeOut.close();
        } finally {
            // Runs even if closing pipeOut throws, so the reading end is closed as well.
            super.close();
        }
    }
}
