/*
 * Serves GATT reads, writes, notification setup and listener registration for one device, and acts
 * as the BluetoothGattCallback that finishes them. Read, write and notify requests are validated,
 * then submitted as Callables to a single-threaded executor, so only one runs at a time. Each task
 * stores a BatteryCount and its target in the pending fields under lock, starts the Android call
 * through performWithRetry and blocks. The matching callback snapshots those fields under lock and
 * completes or fails the BatteryCount. Notifications fan out to the listeners set, and cleanup
 * fails pending read, write and notify waits and stops the executor.
 */
package ble.connection;

import com.google.common.util.concurrent.ListenableFuture;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import action.GattAction;

import animation.period.BatteryCount;

import app.ble.stream.BleCharacteristicInputStream;
import app.ble.stream.BleCharacteristicOutputStream;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import com.garmin.device.ble.BleCommunicationException;

import task.SetNotificationTask;

import org.slf4j.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class GattConnection extends BluetoothGattCallback implements Closeable, GattClient {
    /**
     * Target of the read, write or notify in flight; the callbacks ignore events for any other
     * characteristic. Guarded by lock.
     */
    public BluetoothGattCharacteristic pendingCharacteristic;
    /**
     * Descriptor that onDescriptorWrite checks against before resolving pendingNotify. Guarded by
     * lock.
     */
    public BluetoothGattDescriptor pendingDescriptor;
    /**
     * Waits resolved by the GATT callbacks; CharacteristicWriter and CharacteristicReader set
     * pendingWrite and pendingRead under lock and clear them in finally.
     */
    public BatteryCount pendingWrite;
    public BatteryCount pendingRead;
    public BatteryCount pendingNotify;
    public BatteryCount pendingMtuRequest;
    /**
     * Both belong to performWithRetry, which compares lastOperationTime with
     * SystemClock.elapsedRealtime and stores it after every call.
     */
    public long lastOperationTime;
    public long operationCount;
    public final Logger logger;
    public final String macAddress;
    /**
     * Receives the connection state and service discovery callbacks unchanged.
     */
    public final GattCallback callback;
    public final ListeningExecutorService executor;

    /**
     * CharacteristicWriter sets this back to zero after each write that completes.
     */
    public final AtomicInteger failureCount = new AtomicInteger();
    /**
     * Holds FilteredCharacteristicListener wrappers; because it is copy-on-write, callbacks can
     * iterate it while other threads add or remove entries.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Serializes changes to listeners with the matching setCharacteristicNotification calls.
     */
    public final byte[] listenerLock = new byte[0];
    /**
     * Guards the pending fields shared between executor tasks and the GATT callbacks.
     */
    public final byte[] lock = new byte[0];
    /**
     * submit accepts work only while this is true; cleanup sets it false.
     */
    public final AtomicBoolean connected = new AtomicBoolean();
    /**
     * Current BluetoothGatt or null; close takes it with getAndSet, so this class closes it at
     * most once.
     */
    public final AtomicReference gatt = new AtomicReference();
    /**
     * Maximum write length: 20 until onMtuChanged stores the negotiated MTU minus 3, so an MTU of
     * 247 gives 244.
     */
    public final AtomicInteger mtu = new AtomicInteger(20);

    public GattConnection(String macAddress, GattCallback gattCallback) {
        // Rejects a null or empty MAC address, since TextUtils.isEmpty is true for both.
        if (TextUtils.isEmpty(macAddress)) {
            throw new IllegalArgumentException("macAddress is empty");
        }
        this.logger = org.slf4j.LoggerFactory.getLogger(BleLogFormatter.describe(this, "BleCommunication", macAddress));
        this.macAddress = macAddress;
        this.callback = gattCallback;
        // One thread runs every submitted task in submission order, which limits the pending
        // fields to one operation at a time.
        ExecutorService service = Executors.newSingleThreadExecutor(new BleThreadFactory(this));
        this.executor = MoreExecutors.listeningDecorator(service);
    }

    // Runs the action with up to five attempts 50 ms apart and records when the last operation ended.
    public static void performWithRetry(GattConnection gattConnection, GattAction action, Parcelable target, String operation) throws BleCommunicationException {
        long sinceLastOperation = SystemClock.elapsedRealtime() - gattConnection.lastOperationTime;
        if (sinceLastOperation > 0) {
            gattConnection.operationCount = 0L;
        }
        long delay;
        if (gattConnection.operationCount++ >= 100) {
            gattConnection.operationCount = 0L;
            delay = 0;
        } else if (sinceLastOperation < 0) {
            delay = -sinceLastOperation;
        } else {
            delay = 0;
        }
        // An interrupt during this sleep restores the thread's interrupt flag and fails the
        // operation.
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new BleCommunicationException(operation.concat(" failed: retry interrupted"), e);
            }
        }
        // With five false results, apply is called five times, with four warnings and four 50 ms
        // sleeps between the calls, and the fifth failure logs an error and throws. Two failures
        // followed by a success return after two sleeps.
        int attemptsLeft = 5;
        try {
            while (!action.apply(target)) {
                attemptsLeft--;
                Logger log = gattConnection.logger;
                if (attemptsLeft <= 0) {
                    log.error("Retry of {} failed. Abort.", operation);
                    throw new BleCommunicationException(operation + " failed: gatt.writeCharacteristic() failed");
                }
                log.warn("{} failed, retrying.", operation);
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e2) {
                    Thread.currentThread().interrupt();
                    throw new BleCommunicationException(operation + " failed: retry interrupted", e2);
                }
            }
        } finally {
            // lastOperationTime is recorded in finally, so failed and interrupted calls count too.
            gattConnection.lastOperationTime = SystemClock.elapsedRealtime();
        }
    }

    @Override // ble.connection.GattClient
    public final ListenableFuture readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        // Null UUIDs throw at once on the caller's thread; every other failure is reported through
        // the returned future.
        if (serviceUuid == null) {
            throw new IllegalArgumentException("serviceUuid is null");
        }
        if (characteristicUuid == null) {
            throw new IllegalArgumentException("characteristicUuid is null");
        }
        return submit(new CharacteristicReader(this, serviceUuid, characteristicUuid));
    }

    /**
     * connected goes false first, so submit refuses new work. Blocked read, write and notify tasks
     * are then failed with status Integer.MIN_VALUE instead of waiting out their limit.
     * shutdownNow interrupts a running task, so one sleeping in performWithRetry fails as
     * interrupted.
     */
    public final void cleanup() {
        this.connected.set(false);
        this.listeners.clear();
        synchronized (this.lock) {
            this.pendingCharacteristic = null;
            this.pendingDescriptor = null;
            BatteryCount batteryCount = this.pendingRead;
            if (batteryCount != null) {
                batteryCount.fail(new BleCommunicationException("Read failed: connection closed.", Integer.MIN_VALUE));
                this.pendingRead = null;
            }
            BatteryCount batteryCount2 = this.pendingWrite;
            if (batteryCount2 != null) {
                batteryCount2.fail(new BleCommunicationException("Write failed: connection closed.", Integer.MIN_VALUE));
                this.pendingWrite = null;
            }
            BatteryCount batteryCount3 = this.pendingNotify;
            if (batteryCount3 != null) {
                batteryCount3.fail(new BleCommunicationException("Set characteristic failed: connection closed.", Integer.MIN_VALUE));
                this.pendingNotify = null;
            }
        }
        // Shutting down under the executor's monitor pairs with submit, so no task slips in
        // between its isShutdown check and its submit call.
        synchronized (this.executor) {
            this.executor.shutdownNow();
        }
    }

    // Any failure inside the Bluetooth stack is treated as a missing characteristic.
    public final BluetoothGattCharacteristic findCharacteristic(BluetoothGatt bluetoothGatt, UUID serviceUuid, UUID characteristicUuid) {
        // Returns null, after logging which part was missing, for an absent service, an absent
        // characteristic or any Throwable from the stack; callers treat null as failure.
        try {
            BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
            if (service == null) {
                this.logger.error("Cannot access characteristic [{}]; service [{}] does not exist.", characteristicUuid, serviceUuid);
                return null;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
            if (characteristic != null) {
                return characteristic;
            }
            this.logger.error("Characteristic [{}] does not exist on service [{}].", characteristicUuid, serviceUuid);
            return null;
        } catch (Throwable t) {
            this.logger.error("Cannot access characteristic [{}] on service [{}].", characteristicUuid, serviceUuid, t);
            return null;
        }
    }

    /**
     * Hands a task to the executor only while connected and not shut down. In every other case,
     * including when the executor rejects the task, it returns an already failed future with
     * status Integer.MIN_VALUE.
     */
    public final ListenableFuture submit(final Callable callable) {
        try {
            if (this.connected.get()) {
                synchronized (this.executor) {
                    if (!this.executor.isShutdown()) {
                        return this.executor.submit(callable);
                    }
                }
            }
        } catch (RejectedExecutionException e) {
            this.logger.error("Call submitted after device disconnected", e);
        }
        return com.google.common.util.concurrent.Futures.immediateFailedFuture(new BleCommunicationException("Operation failed", Integer.MIN_VALUE));
    }

    @Override // ble.connection.GattClient
    public final int getConnectionState() {
        // Returns the mtu value, which is 20 until an MTU change is recorded.
        return this.mtu.get();
    }

    @Override // ble.connection.GattClient
    public final void addNotificationListener(UUID serviceUuid, UUID characteristicUuid, NotificationListener notificationListener) {
        if (serviceUuid == null) {
            throw new IllegalArgumentException("service is null");
        }
        if (characteristicUuid == null) {
            throw new IllegalArgumentException("characteristic is null");
        }
        // Without a BluetoothGatt or a matching characteristic, the call only logs and returns,
        // and no listener is added.
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gatt.get();
        if (bluetoothGatt == null) {
            this.logger.warn("Cannot add characteristic listeners.  Device is not connected");
            return;
        }
        BluetoothGattCharacteristic characteristic = findCharacteristic(bluetoothGatt, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            return;
        }
        synchronized (this.listenerLock) {
            // Each call adds a new wrapper. Wrappers do not override equals, so registering the
            // same listener twice delivers each notification to it twice.
            bluetoothGatt.setCharacteristicNotification(characteristic, true);
            this.listeners.add(new FilteredCharacteristicListener(serviceUuid, characteristicUuid, notificationListener));
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // cleanup runs first so that waiting tasks fail before the BluetoothGatt is closed.
        cleanup();
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gatt.getAndSet(null);
        if (bluetoothGatt == null) {
            return;
        }
        try {
            // Exceptions from the stack's close are logged and swallowed, so close does not throw
            // them.
            bluetoothGatt.close();
        } catch (Exception e) {
            this.logger.warn("Suppressing NPE in BT stack.", (Throwable) e);
        }
    }

    @Override // ble.connection.GattClient
    public final ListenableFuture writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        if (serviceUuid == null) {
            throw new IllegalArgumentException("serviceUuid is null");
        }
        if (characteristicUuid == null) {
            throw new IllegalArgumentException("characteristicUuid is null");
        }
        // Requests write type 2, which CharacteristicWriter keeps for every characteristic.
        return submit(new CharacteristicWriter(this, serviceUuid, characteristicUuid, 2, data));
    }

    @Override // ble.connection.GattClient
    public final List getCharacteristics(UUID serviceUuid) {
        if (serviceUuid == null) {
            // A null service, a missing BluetoothGatt or an unknown service each give an empty
            // immutable list rather than an error.
            return Collections.emptyList();
        }
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gatt.get();
        if (bluetoothGatt == null) {
            this.logger.warn("Cannot get characteristics for service [{}]; device is not available", serviceUuid);
            return Collections.emptyList();
        }
        BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
        if (service == null) {
            this.logger.warn("Cannot get characteristics for service [{}]; service does not exist", serviceUuid);
            return Collections.emptyList();
        }
        // The returned list holds characteristic UUIDs and is a new mutable list on each call.
        ArrayList arrayList = new ArrayList();
        Iterator<BluetoothGattCharacteristic> it = service.getCharacteristics().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getUuid());
        }
        return arrayList;
    }

    @Override // ble.connection.GattClient
    public final List getServices() {
        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gatt.get();
        // With no BluetoothGatt, the result is an empty list.
        List<BluetoothGattService> services = bluetoothGatt == null ? Collections.emptyList() : bluetoothGatt.getServices();
        ArrayList arrayList = new ArrayList(services.size());
        Iterator<BluetoothGattService> it = services.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getUuid());
        }
        return arrayList;
    }

    @Override // ble.connection.GattClient
    public final String getMacAddress() {
        return this.macAddress;
    }

    @Override // ble.connection.GattClient
    public final BleCharacteristicOutputStream getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        // Builds a new output stream over the pair on every call; no lookup happens here.
        return new BleCharacteristicOutputStream(this, serviceUuid, characteristicUuid);
    }

    @Override // ble.connection.GattClient
    public final ListenableFuture writeDescriptor(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        if (serviceUuid == null) {
            throw new IllegalArgumentException("serviceUuid is null");
        }
        if (characteristicUuid == null) {
            throw new IllegalArgumentException("characteristicUuid is null");
        }
        // Submits a CharacteristicWriter requesting write type 1, which it downgrades to 2 when
        // the characteristic lacks property bit 4.
        return submit(new CharacteristicWriter(this, serviceUuid, characteristicUuid, 1, data));
    }

    @Override // ble.connection.GattClient
    public final ListenableFuture setCharacteristicNotification(UUID serviceUuid, UUID characteristicUuid, boolean enable) {
        if (serviceUuid == null) {
            throw new IllegalArgumentException("service is null");
        }
        if (characteristicUuid == null) {
            throw new IllegalArgumentException("characteristic is null");
        }
        // SetNotificationTask takes enable, the characteristic UUID and the service UUID, in that
        // order.
        return submit(new SetNotificationTask(this, enable, characteristicUuid, serviceUuid));
    }

    @Override // ble.connection.GattClient
    public final BleCharacteristicInputStream readDescriptor(UUID serviceUuid, UUID characteristicUuid) throws IOException {
        return new BleCharacteristicInputStream(this, serviceUuid, characteristicUuid);
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // The value is cloned once and the same copy goes to every listener; each wrapper filters
        // by its own service and characteristic.
        byte[] value = bluetoothGattCharacteristic.getValue().clone();
        UUID serviceUuid = bluetoothGattCharacteristic.getService().getUuid();
        UUID characteristicUuid = bluetoothGattCharacteristic.getUuid();
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            // A listener that throws is logged and skipped, so the rest still receive the value.
            try {
                ((NotificationListener) it.next()).onNotification(this, serviceUuid, characteristicUuid, value);
            } catch (Exception e) {
                this.logger.warn("Unexpected exception thrown by listener", (Throwable) e);
            }
        }
        BatteryCount batteryCount;
        BluetoothGattCharacteristic pending;
        // The pending pair is read under lock but completed outside it; a notification on the
        // pending characteristic counts as completing a notify wait.
        synchronized (this.lock) {
            batteryCount = this.pendingNotify;
            pending = this.pendingCharacteristic;
            if (batteryCount == null || pending == null) {
                return;
            }
        }
        if (bluetoothGattCharacteristic.equals(pending)) {
            batteryCount.complete(null);
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        BatteryCount batteryCount;
        BluetoothGattCharacteristic pending;
        synchronized (this.lock) {
            batteryCount = this.pendingRead;
            pending = this.pendingCharacteristic;
            if (batteryCount == null || pending == null) {
                return;
            }
        }
        // Only a read of the pending characteristic counts. Status 0 (GATT success) completes with
        // a copy of the value, and any other status fails with that status.
        if (pending.equals(bluetoothGattCharacteristic)) {
            if (status == 0) {
                batteryCount.complete(bluetoothGattCharacteristic.getValue().clone());
            } else {
                batteryCount.fail(new BleCommunicationException("Read failed", status));
            }
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        BatteryCount batteryCount;
        BluetoothGattCharacteristic pending;
        synchronized (this.lock) {
            batteryCount = this.pendingWrite;
            pending = this.pendingCharacteristic;
            if (batteryCount == null || pending == null) {
                return;
            }
        }
        // Events for other characteristics are ignored; status 0 completes the write, and any
        // other status fails it with a Write failed exception carrying that status.
        if (bluetoothGattCharacteristic.equals(pending)) {
            if (status == 0) {
                batteryCount.complete(null);
            } else {
                batteryCount.fail(new BleCommunicationException("Write failed", status));
            }
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        this.callback.onConnectionStateChange(bluetoothGatt, status, newState);
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        BatteryCount batteryCount;
        BluetoothGattDescriptor pending;
        synchronized (this.lock) {
            batteryCount = this.pendingNotify;
            pending = this.pendingDescriptor;
            if (batteryCount == null || pending == null) {
                return;
            }
        }
        // Resolves pendingNotify only for the pending descriptor; a nonzero status fails it as Set
        // characteristic failed with that status.
        if (bluetoothGattDescriptor.equals(pending)) {
            if (status == 0) {
                batteryCount.complete(null);
            } else {
                batteryCount.fail(new BleCommunicationException("Set characteristic failed", status));
            }
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onMtuChanged(BluetoothGatt bluetoothGatt, int mtuValue, int status) {
        BatteryCount batteryCount;
        // With no request pending, the change is ignored before Android 14. From Android 14 on, a
        // positive MTU is still stored, and a new, already completed pendingMtuRequest is stored.
        synchronized (this.lock) {
            batteryCount = this.pendingMtuRequest;
            if (batteryCount == null) {
                if (BleConnection.isAndroid14OrLater() && mtuValue > 0) {
                    this.logger.warn("unexpected onMtuChange: status=" + status + "; mtu=" + (mtuValue - 3));
                    this.mtu.set(mtuValue - 3);
                    (this.pendingMtuRequest = new BatteryCount(this.logger, "RequestMtu")).complete(null);
                }
                return;
            }
        }
        // Java binds && tighter than ||, so a non-positive MTU always fails, while a nonzero
        // status fails only before Android 14. On Android 14, a nonzero status with MTU 517
        // passes, logs a warning and stores 514.
        if (status != 0 && !BleConnection.isAndroid14OrLater() || mtuValue <= 0) {
            this.logger.warn("invalid onMtuChange: status=" + status + "; mtu=" + mtuValue);
            batteryCount.fail(new BleCommunicationException("Request MTU failed", status));
            return;
        }
        if (status == 0) {
            this.logger.debug("onMtuChange: max write length to " + (mtuValue - 3) + " bytes");
        } else {
            this.logger.warn("onMtuChange: max write length to " + (mtuValue - 3) + " bytes; invalid status=" + status);
        }
        // Stores the MTU minus 3 as the write length, so a granted request of 515 gives 512.
        this.mtu.set(mtuValue - 3);
        batteryCount.complete(null);
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        this.callback.onServicesDiscovered(bluetoothGatt, status);
    }

    @Override // ble.connection.GattClient
    public final void removeNotificationListener(NotificationListener notificationListener) {
        // Each wrapper around the given listener triggers a pass over its service and
        // characteristic pair; the copy-on-write set lets entries be removed while this loop keeps
        // iterating its snapshot.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            FilteredCharacteristicListener filteredCharacteristicListener = (FilteredCharacteristicListener) it.next();
            if (filteredCharacteristicListener.listener.equals(notificationListener)) {
                UUID serviceUuid = filteredCharacteristicListener.serviceUuid;
                UUID characteristicUuid = filteredCharacteristicListener.characteristicUuid;
                if (serviceUuid == null) {
                    throw new IllegalArgumentException("service is null");
                }
                if (characteristicUuid == null) {
                    throw new IllegalArgumentException("characteristic is null");
                }
                // Collects every wrapper for this pair that holds the same listener, and notes
                // whether a different listener still uses the pair.
                ArrayList arrayList = new ArrayList();
                synchronized (this.listenerLock) {
                    boolean otherListenersRemain = false;
                    for (FilteredCharacteristicListener other : (CopyOnWriteArraySet<FilteredCharacteristicListener>) this.listeners) {
                        if (other.serviceUuid.equals(serviceUuid) && other.characteristicUuid.equals(characteristicUuid)) {
                            if (other.listener.equals(notificationListener)) {
                                arrayList.add(other);
                            } else {
                                otherListenersRemain = true;
                            }
                        }
                    }
                    this.listeners.removeAll(arrayList);
                    // Notifications are switched off in the stack only when no other listener
                    // remains on the pair; a failure there is logged, not thrown.
                    if (!otherListenersRemain) {
                        BluetoothGatt bluetoothGatt = (BluetoothGatt) this.gatt.get();
                        if (bluetoothGatt != null) {
                            BluetoothGattCharacteristic characteristic = findCharacteristic(bluetoothGatt, serviceUuid, characteristicUuid);
                            if (characteristic != null) {
                                try {
                                    bluetoothGatt.setCharacteristicNotification(characteristic, false);
                                } catch (Throwable t) {
                                    this.logger.error("removeCharacteristicChangedCallback failed", t);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
