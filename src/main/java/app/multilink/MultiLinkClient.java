/*
 * Runs a command/response protocol over one pair of GATT characteristics for a single device id.
 * Commands are written to the write characteristic, and replies arrive as notifications on the
 * notify characteristic. sendCommand stores a PendingHandler under a key packed from the expected
 * reply type and handle before it writes. onNotification parses each reply into a
 * MultiLinkMessage, finds the handler by the same key and completes its future when the handler's
 * predicate accepts the message. close fails every pending future and stops the timeout executor,
 * after which new commands fail at once.
 */
package app.multilink;

import app.clicks.DeferredNotifyRunnable;
import app.dispatch3.MultiLinkCommunicator;
import app.dispatch3.MultiLinkLog;

import ble.connection.GattClient;
import ble.connection.NotificationListener;

import com.google.common.base.Predicate;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.multilink.MultiLinkClosedException;

import java.io.Closeable;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiLinkClient implements Closeable, NotificationListener
{
    public final org.slf4j.Logger logger;

    public final GattClient gatt;
    public final UUID notifyCharacteristic;
    public final UUID writeCharacteristic;

    public final long deviceId;

    /**
     * Pending commands keyed by packKey values; every access in this class happens inside
     * synchronized(handlers).
     */
    public final SparseArray<PendingHandler> handlers = new SparseArray<>();

    /**
     * Communicator told to drop channels on handle-closed and invalid-handle messages; when it is
     * null those messages are only logged.
     */
    public final AtomicReference<MultiLinkCommunicator> listener = new AtomicReference<>();

    /**
     * Single thread that drives command timeouts; close shuts it down, which is how later sends
     * detect the closed state.
     */
    public final ScheduledExecutorService executor =
            Executors.newScheduledThreadPool(1);

    public MultiLinkClient(GattClient gatt, UUID notifyCharacteristic, UUID writeCharacteristic, long deviceId)
    {
        if(gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        }

        if(notifyCharacteristic == null || writeCharacteristic == null) {
            throw new IllegalArgumentException("characteristic is null");
        }

        this.logger = org.slf4j.LoggerFactory.getLogger(MultiLinkLog.formatTag(this, "CommandManager", gatt.getMacAddress()));

        this.gatt = gatt;
        this.notifyCharacteristic = notifyCharacteristic;
        this.writeCharacteristic = writeCharacteristic;
        this.deviceId = deviceId;

        // Registered last, after every field is set, because notifications can arrive from now on
        // and onNotification reads those fields.
        gatt.addNotificationListener(MultiLinkLog.SERVICE_UUID, notifyCharacteristic, this);
    }

    // Combines a command type and a handle into the lookup key of a pending handler
    public static int packKey(int cmdId, int handle)
    {
        // Example: packKey(1, 5) gives 0x10005 and packKey(6, 0) gives 0x60000; a type of -1 masks
        // to 0xff, and handles keep only their low 16 bits.
        return (cmdId & 0xff) << 16 | (handle & 0xffff);
    }

    @Override
    public void onNotification(@NonNull GattClient device, @NonNull UUID service, @NonNull UUID characteristic, @Nullable byte[] bytes)
    {
        if(!notifyCharacteristic.equals(characteristic))
        {
            return;
        }

        // Every frame accepted here starts with 0x00 and has at least 13 bytes: a marker, a
        // command byte, an 8-byte device id, a 2-byte field and one more byte.
        if(bytes == null || bytes.length < 13 || bytes[0] != 0x00)
        {
            return;
        }

        MultiLinkMessage message = null;

        switch(bytes[1])
        {
        case 0x01:
            if(bytes.length >= 13 && bytes[0] == 0x00 && bytes[1] == 0x01)
            {
                try
                {
                    // wrap starts reading at index 2 but keeps the array's indexes, so relative
                    // reads begin after the two header bytes; fields are little-endian.
                    ByteBuffer buffer = ByteBuffer.wrap(bytes, 2, bytes.length - 2);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);

                    long receivedDeviceId = buffer.getLong();
                    int handle = buffer.getShort() & 0x0000ffff;
                    // Status stays a signed byte. Status 0 carries a count plus optional flags and
                    // pairState bytes, and status 3 carries a 16-bit id that fills four hex digits
                    // of a fixed UUID template.
                    int status = buffer.get();
                    int count = 0;
                    int flags = 0;
                    int pairState = 0;
                    UUID serviceUuid = null;
                    if(status == 0x00)
                    {
                        // A minimal 13-byte frame ends at the status byte, so this read underflows
                        // and the frame is treated as unparsed.
                        count = buffer.get() & 0xff;
                        if(buffer.position() < buffer.limit())
                        {
                            flags = buffer.get();
                        }
                        if(buffer.position() < buffer.limit())
                        {
                            pairState = buffer.get();
                        }
                    }
                    else if(status == 0x3)
                    {
                        int shortId = buffer.getShort() & 0xffff;
                        serviceUuid = UUID.fromString(String.format(Locale.US, "6A4E%04X-667B-11E3-949A-0800200C9A66", shortId));
                    }
                    message = new RegisterResponse(receivedDeviceId, handle, status, count, serviceUuid, flags, pairState);
                }
                catch(BufferUnderflowException ignored)
                {
                    org.slf4j.LoggerFactory.getLogger("ML#RegisterResponse").error("Failed to parse RegisterResponse. Not enough data");
                }
            }
            break;

        case 0x03:
            // Close frames need 14 bytes: device id, a 16-bit source handle used as the lookup
            // subKey, then an unsigned destination handle and a signed close status.
            if(bytes.length >= 14 && bytes[0] == 0x00 && bytes[1] == 0x03)
            {
                try
                {
                    ByteBuffer buffer = ByteBuffer.wrap(bytes, 2, bytes.length - 2);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);

                    long closedDeviceId = buffer.getLong();
                    int sourceHandle = buffer.getShort() & 0x0000ffff;
                    int destHandle = buffer.get() & 0xff;
                    int closeStatus = buffer.get();
                    message = new HandleClosedMessage(closedDeviceId, sourceHandle, destHandle, closeStatus);
                }
                catch(BufferUnderflowException ignored)
                {
                }
            }
            break;

        case 0x04:
            if(bytes.length >= 13 && bytes[0] == 0x00 && bytes[1] == 0x04)
            {
                try
                {
                    ByteBuffer buffer = ByteBuffer.wrap(bytes, 2, bytes.length - 2);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);

                    // The absolute get ignores the position and reads bytes[12], the last byte of
                    // the minimum frame; the device id and subKey are not read.
                    int handle = buffer.get(12) & 0xff;
                    message = new InvalidHandleResponse(handle);
                }
                catch(BufferUnderflowException ignored)
                {

                }
            }
            break;

        case 0x06:
            if(bytes.length >= 13 && bytes[0] == 0x00 && bytes[1] == 0x06)
            {
                ByteBuffer buffer = ByteBuffer.wrap(bytes, 2, bytes.length - 2);
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                long receivedDeviceId = buffer.getLong();
                // The two bytes after the device id are skipped; the value is one signed byte, and
                // the subKey is fixed at 0.
                buffer.getShort();
                int value = buffer.get(); // read single byte
                message = new ValueResponse(receivedDeviceId, value);
            }
            break;

        case -1:
            if(bytes.length >= 13 && bytes[0] == 0x00 && bytes[1] == -1)
            {
                try
                {
                    ByteBuffer buffer = ByteBuffer.wrap(bytes, 2, bytes.length - 2);
                    buffer.order(ByteOrder.LITTLE_ENDIAN);

                    long receivedId = buffer.getLong();
                    int subKey = buffer.getShort() & 0x0000ffff;
                    // The last byte echoes the command type the device did not recognise; it stays
                    // signed here and packKey later masks it to 0..255.
                    int type = buffer.get();
                    message = new UnknownCommandMessage(receivedId, subKey, type);
                }
                catch(BufferUnderflowException ignored)
                {

                }
            }
            break;

        default:
            logger.warn("Unknown command: {}", bytes[1]);
            break;
        }

        // Unknown command bytes and short or truncated frames all end here without touching any
        // handler.
        if(message == null)
        {
            logger.warn("Multi-Link command failed to parse.");
            return;
        }

        // Handled before the device-id check because InvalidHandleResponse always carries device
        // id 0, so it would otherwise be dropped for any nonzero deviceId.
        if(message.type == 0x4)
        {
            InvalidHandleResponse invalidMessage = (InvalidHandleResponse) message;

            logger.trace("Invalid Multi-Link handle: {}", invalidMessage.handle);
            MultiLinkCommunicator cs = listener.get();
            if(cs != null)
            {
                cs.removeChannel(invalidMessage.handle);
            }
            return;
        }

        // Every other message must name this client's device; frames for other devices are
        // dropped.
        if(message.deviceId != deviceId)
        {
            return;
        }

        // Removing the channel does not end processing: the message still goes on to complete any
        // handler stored under type 3 and its source handle.
        if(message.type == 0x3)
        {
            HandleClosedMessage handleClosedMessage = (HandleClosedMessage) message;
            logger.trace("Handle closed: {}", handleClosedMessage.handle);
            MultiLinkCommunicator cs = listener.get();
            if(cs != null)
            {
                cs.removeChannel(handleClosedMessage.handle);
            }
        }

        // An unknown-command reply is routed to the handler of the command it echoes; for example,
        // an echoed type 5 with subKey 0 looks up packKey(5, 0) = 0x50000.
        int type = message.type == -1 ? ((UnknownCommandMessage) message).commandType : message.type;
        PendingHandler handler;
        int key = packKey(type, message.subKey);

        // Only the lookup holds the lock; this method does not remove the handler, and it
        // completes the future outside the lock.
        synchronized(handlers)
        {
            handler = handlers.get(key);
        }

        if(handler == null)
        {
            return;
        }

        // The command is failed rather than matched, since the device did not understand it.
        if(message.type == -1)
        {
            handler.future.setException(new IOException("Unknown command type"));
            return;
        }

        try
        {
            // A false result leaves the future open so a later reply with the same key can
            // complete it, as with a pending-auth register reply; a thrown exception fails the
            // future instead.
            if(handler.predicate.apply(message))
            {
                handler.future.set(message);
            }
        }
        catch(Exception e)
        {
            logger.warn("Failed to run predicate on handler", e);
            handler.future.setException(e);
        }
    }

    public ListenableFuture closeAllHandles()
    {
        logger.trace("Closing all handles");

        // Builds a 12-byte frame (0x00, 0x05, device id, zero handle) and waits up to 5 seconds
        // for the type 6 ValueResponse, whose subKey is always 0, accepting any value it carries.
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x05);
        buffer.putLong(deviceId);
        buffer.putShort((short) 0x000);
        int responseType = 0x6;
        return sendCommand(packKey(responseType, 0), buffer.array(),
                new AcceptAllPredicate(), 5);
    }

    @Override
    public void close()
    {
        // The listener is removed first, so no new replies are handled while pending futures are
        // being failed.
        gatt.removeNotificationListener(this);
        // Once the executor is stopped, later sendCommand calls hit RejectedExecutionException and
        // return a failed future.
        executor.shutdownNow();
        List<SettableFuture> handlersToClose = new ArrayList<>();
        // Futures are collected and the map is cleared under the lock, then failed outside it, so
        // callbacks attached to those futures never run while the lock is held.
        synchronized(handlers)
        {
            for(int i = 0; i < handlers.size(); i++)
            {
                int key = handlers.keyAt(i);
                handlersToClose.add(handlers.get(key).future);
            }
            handlers.clear();
        }
        for(SettableFuture future : handlersToClose)
        {
            future.setException(new MultiLinkClosedException("Multi-Link connection closed"));
        }
    }

    public ListenableFuture registerHandle(int destHandle, int commandFlags)
    {
        logger.trace("Register {}", destHandle);
        // The frame is 13 bytes: 0x00, 0x00, device id, 16-bit handle and one flags byte; flags
        // above 255 keep only their low 8 bits.
        ByteBuffer buffer = ByteBuffer.allocate(13);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 0x00);
        buffer.put((byte) 0x00);
        buffer.putLong(deviceId);
        buffer.putShort((short) destHandle);
        // Negative flags throw before anything is registered or written.
        if(commandFlags < 0)
        {
            throw new IllegalArgumentException("Invalid command flags");
        }
        buffer.put((byte) commandFlags);
        // The key uses type 1 because the reply is a RegisterResponse. The 30-second timeout also
        // spans pending-auth replies, which the predicate ignores while waiting for the final
        // status.
        return sendCommand(packKey(0x1, destHandle), buffer.array(), new RegisterPendingPredicate(this, destHandle), 30);
    }

    /**
     * key must equal packKey of the expected reply's type and subKey; otherwise onNotification
     * never finds the handler and only the timeout ends the future.
     */
    public ListenableFuture sendCommand(int key, byte[] data, Predicate predicate, int timeout)
    {
        PendingHandler handler = new PendingHandler(predicate);
        synchronized(handlers)
        {
            // Stored before the write so that a quick reply already finds its handler; a second
            // command with the same key replaces the first entry.
            handlers.put(key, handler);
        }

        ListenableFuture future = gatt.writeDescriptor(MultiLinkLog.SERVICE_UUID, writeCharacteristic, data);
        // Once the write is done, the result is the response that completes the handler.
        com.google.common.util.concurrent.AsyncFunction awaitResponse = written -> handler.future;
        // If the write itself fails, that failure becomes the result and the reply is not waited
        // for.
        ListenableFuture appendedFuture = com.google.common.util.concurrent.Futures.transformAsync(future, awaitResponse, com.google.common.util.concurrent.MoreExecutors.directExecutor());
        ListenableFuture result;
        try
        {
            // The timeout covers both the write and the reply; when it expires, Guava fails the
            // result with TimeoutException.
            result = com.google.common.util.concurrent.Futures.withTimeout(appendedFuture, timeout, TimeUnit.SECONDS, executor);
        }
        catch(RejectedExecutionException ignored)
        {
            logger.error("Operation rejected. Multi-Link is closed");
            // This path is taken after close has shut the executor down; the caller gets a future
            // that has already failed with MultiLinkClosedException.
            result = com.google.common.util.concurrent.Futures.immediateFailedFuture(new MultiLinkClosedException("Multi-Link connection closed"));
        }

        // The runnable is attached for every outcome (success, failure, timeout or the closed
        // case) and runs on whichever thread completes the result.
        result.addListener(new DeferredNotifyRunnable(this, key, 7), com.google.common.util.concurrent.MoreExecutors.directExecutor());

        return result;
    }
}
