/*
 * Writes bytes to one GATT characteristic, split into chunks whose size is taken from the device's
 * getConnectionState value on each pass. Each chunk is sent through writeDescriptor, and the loop
 * waits on the returned Future. Chunks therefore go out one at a time and in order, and a call
 * returns only after its last write completes. Failures surface as BleCommunicationException.
 */
package app.ble.stream;

import com.garmin.device.ble.BleCommunicationException;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import ble.connection.GattClient;

public final class BleCharacteristicOutputStream extends OutputStream {
    public final GattClient device;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    /**
     * Reused for full-size chunks, and reallocated when the reported size grows past its length.
     */
    public byte[] buffer;

    public BleCharacteristicOutputStream(GattClient device, UUID service, UUID characteristic) {
        if (service == null)
            throw new IllegalArgumentException("service is null");
        if (characteristic == null)
            throw new IllegalArgumentException("characteristic is null");

        this.device = device;
        this.serviceUuid = service;
        this.characteristicUuid = characteristic;
    }

    @Override
    public void write(byte[] src) throws BleCommunicationException {
        write(src, 0, src.length);
    }

    @Override
    public void write(int i) throws BleCommunicationException {
        // Only the low 8 bits of i are sent, as a one-byte write.
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws BleCommunicationException {
        int pos = 0;
        while (pos < len) {
            // data is written in chunks of at most the size the device reports
            final int size = device.getConnectionState();
            final int dataSize = Math.min(device.getConnectionState(), len - pos);

            byte[] data;
            if (buffer == null || buffer.length < size) {
                buffer = new byte[size];
            }

            // Example: len 50 with a reported size of 20 sends 20, 20 and 10 bytes. The first two
            // chunks go through buffer, and the last 10 bytes get their own array from
            // copyOfRange.
            if (dataSize == size) {
                // full sized chunk reuses the shared buffer
                data = buffer;
                System.arraycopy(buf, off + pos, data, 0, dataSize);
            } else {
                // shorter chunk gets its own array
                data = Arrays.copyOfRange(buf, off + pos, off + pos + dataSize);
            }

            Future future = device.writeDescriptor(serviceUuid, characteristicUuid, data);
            try {
                future.get();
                // pos advances only after the write is confirmed, so a thrown exception leaves the
                // rest of buf unsent.
                pos += dataSize;
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping, so callers can still see the
                // interruption.
                Thread.currentThread().interrupt();
                throw new BleCommunicationException("Write failed: thread interrupted", e);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                // An underlying BleCommunicationException is rethrown as is; any other cause is
                // wrapped in a new one.
                if (cause instanceof BleCommunicationException) {
                    throw (BleCommunicationException) cause;
                } else {
                    throw new BleCommunicationException("Write failed", cause);
                }
            }
        }
    }
}
