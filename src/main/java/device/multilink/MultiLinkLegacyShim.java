/*
 * Presents a set of multi-link channels as a GattClient for one service, so code written against
 * plain GATT reads and writes can run over a MultiLinkCommunicator. Each service and
 * characteristic pair is mapped to a handler id by findHandlerId. Writes go to the channel
 * registered under that id, and enabling notifications registers a service whose
 * MultiLinkRegistrationCallback installs the data callback and sets mlrEnabled. The subscriber
 * field is assigned after construction by the device manager's createShim and receives initialize
 * and disconnect calls.
 */
package device.multilink;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

import com.garmin.device.multilink.MultiLinkException;
import com.garmin.device.multilink.reliable.MLRInitializer;
import com.garmin.device.realtime.DataType;

import app.dispatch3.MultiLinkCommunicator;
import app.dispatch3.MultiLinkService;
import app.dispatch3.ServiceInfo;


import ble.connection.GattClient;
import ble.connection.NotificationListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.io.ByteArraySource;

import app.ble.stream.BleCharacteristicInputStream;
import app.ble.stream.BleCharacteristicOutputStream;

import device.connect.ServiceUuids;
import device.connect.Subscriber;

import app.util5.GeneralUtils;

import app.ble.uuid.BleUuids;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * GattClient implementation that routes to a MultiLinkCommunicator
 */
public final class MultiLinkLegacyShim implements GattClient, ShimHandler {
    public final UUID serviceUuid;
    public final UUID[] characteristicUuids;
    public final MultiLinkCommunicator communicator;

    /**
     * Keys pairing a notification listener with its handler id; copy-on-write, so
     * removeNotificationListener iterates a stable snapshot.
     */
    public final CopyOnWriteArraySet<MultiLinkKey> subscribers;

    public Subscriber subscriber;

    public final Logger logger;

    /**
     * The pairing alias service maps to id 1 whatever the characteristic; the primary service maps
     * to the code of the DataType known for the characteristic; any other service, or an unknown
     * characteristic, yields null.
     */
    public static Integer findHandlerId(UUID service, UUID characteristic) {
        if (ServiceUuids.PAIRING_SERVICE_ALIAS.equals(service)) {
            return 1;
        } else if (ServiceUuids.PRIMARY_SERVICE.equals(service)) {
            DataType dataType = BleUuids.typeByUuid.get(characteristic);
            if (dataType != null) return dataType.code;
        }
        return null;
    }

    /**
     * Set by MultiLinkRegistrationCallback from the registered channel's reliable flag; until then
     * payload sizes are computed for the unreliable case.
     */
    public boolean mlrEnabled = false;

    public MultiLinkLegacyShim(
            MultiLinkCommunicator communicator,
            UUID serviceUuid,
            UUID[] characteristicUuids) {

        if (communicator == null)
            throw new IllegalArgumentException("communicator is null");
        if (serviceUuid == null)
            throw new IllegalArgumentException("service is null");
        if (characteristicUuids == null || characteristicUuids.length == 0) {
            throw new IllegalArgumentException("chars is empty");
        }

        this.logger = LoggerFactory.getLogger(GeneralUtils.describeObject("ML#",
                "MultiLinkLegacyShim", communicator.gatt.getMacAddress(), -1L, this));
        this.communicator = communicator;
        this.serviceUuid = serviceUuid;
        this.characteristicUuids = characteristicUuids;
        this.subscribers = new CopyOnWriteArraySet<>();
    }

    @Override
    public ListenableFuture readCharacteristic(UUID service, UUID characteristic) {
        // Throws on every call rather than returning a failed future.
        throw new UnsupportedOperationException(
                "Read not supported over Multi-Link");
    }

    @Override
    public void initialize(int serviceId) {
        // The service id argument is not passed on; the subscriber is started with this shim's own
        // service and characteristic UUIDs.
        subscriber.initialize(serviceUuid, characteristicUuids);
    }

    @Override
    public int getConnectionState() {
        // Reports the usable payload size: with reliable mode on it is 16 times the communicator's
        // figure, so a maximum of 100 becomes 1600.
        int maxPayloadSize = communicator.maxPayloadSize(mlrEnabled);
        return mlrEnabled ? (maxPayloadSize * 16) : maxPayloadSize;
    }

    @Override
    public void addNotificationListener(UUID service, UUID characteristic,
                                        NotificationListener listener) {

        if (service == null)
            throw new IllegalArgumentException("service is null");
        if (characteristic == null)
            throw new IllegalArgumentException("characteristic is null");

        Integer handlerId = findHandlerId(service, characteristic);
        // An unmapped pair is only logged; no key is stored and no exception reaches the caller.
        if (handlerId == null) {
            logger.warn("service [" + service + "] and characteristic [" + characteristic +
                    "] do not map to a valid MultiLinkService");
            return;
        }

        // Adding the same listener for the same handler id again changes nothing, because
        // MultiLinkKey compares by value.
        subscribers.add(new MultiLinkKey(listener, handlerId));
    }

    @Override
    public ListenableFuture writeCharacteristic(
            UUID service, UUID characteristic, byte[] data) {

        logger.warn("writeWithResponse not supported.  Falling back to standard write.");

        // Takes the same path as writeDescriptor, so the warning is logged on every call.
        return writeDescriptor(service, characteristic, data);
    }

    @Override
    public boolean delayStartUntilAfterHandshake() {
        Subscriber subscriber = this.subscriber;
        // Reports a delayed start while no subscriber has been attached yet.
        return subscriber == null || subscriber.delayStartUntilAfterHandshake();
    }

    @Override
    public List getCharacteristics(UUID service) {
        // Only this shim's own service has characteristics; the list is a view over the stored
        // array.
        return serviceUuid.equals(service)
                ? Arrays.asList(characteristicUuids)
                : Collections.emptyList();
    }

    @Override
    public List<UUID> getServices() {
        return Collections.singletonList(serviceUuid);
    }

    @Override
    public String getMacAddress() {
        return communicator.gatt.getMacAddress();
    }

    @Override
    public BleCharacteristicOutputStream getCharacteristic(UUID service, UUID characteristic) {
        return new BleCharacteristicOutputStream(this, service, characteristic);
    }

    @Override
    public ListenableFuture writeDescriptor(UUID service, UUID characteristic, byte[] value) {

        Integer serviceId = findHandlerId(service, characteristic);
        // An unmapped pair gives a failed future, but a null or empty payload below throws at
        // once; the mapping is checked first, so an unmapped pair with an empty payload still
        // yields the failed future.
        if (serviceId == null)
            return com.google.common.util.concurrent.Futures.immediateFailedFuture(new MultiLinkException("service [" + service + "] and characteristic [" + characteristic +
                    "] do not map to a valid MultiLinkService"));

        MultiLinkCommunicator communicator = this.communicator;
        if (value == null || value.length == 0)
            throw new IllegalArgumentException("payload is invalid");

        MultiLinkService channel;
        // The services map is read under the communicator lock. The send happens after the lock is released.
        synchronized (communicator.getLock()) {
            channel = communicator.getChannelsByServiceId().get(serviceId);
        }
        // A service id with no registered channel fails with IOException; otherwise the bytes are
        // handed to the channel's subscribe as a ByteArraySource.
        return channel == null
                ? com.google.common.util.concurrent.Futures.immediateFailedFuture(new IOException("Service [" + serviceId + "] not registered"))
                : channel.subscribe(new ByteArraySource(value));
    }

    @Override
    public ListenableFuture setCharacteristicNotification(UUID service, UUID characteristic, boolean enable) {
        // Unlike the write path, a foreign service throws instead of returning a failed future.
        if (!this.serviceUuid.equals(service))
            throw new IllegalArgumentException("Unknown service UUID");

        Integer serviceId = findHandlerId(service, characteristic);
        if (serviceId == null) {
            return com.google.common.util.concurrent.Futures.immediateFailedFuture(new MultiLinkException("service [" + service + "] and characteristic [" + characteristic +
                    "] do not map to a valid MultiLinkService"));
        }

        if (enable) {
            // Reliable mode is requested only when the reliable initializer is loaded and this
            // shim serves the pairing alias service; the returned future completes with null once
            // the callback has run.
            boolean reliable = MLRInitializer.isLoaded() && ServiceUuids.PAIRING_SERVICE_ALIAS.equals(serviceUuid);
            // The registration callback runs on the direct executor.
            return com.google.common.util.concurrent.Futures.transform(communicator.registerService(serviceId, reliable), new MultiLinkRegistrationCallback(this, serviceId, service, characteristic), MoreExecutors.directExecutor());
        }

        MultiLinkCommunicator communicator = this.communicator;
        MultiLinkService channel;
        synchronized (communicator.getLock()) {
            channel = communicator.getChannelsByServiceId().get(serviceId);
        }
        ListenableFuture result;
        // Closing an unknown id only warns and returns a completed empty future without calling closeHandle.
        if (channel == null) {
            communicator.logger.warn("Closing unregistered handled");
            result = com.google.common.util.concurrent.Futures.immediateVoidFuture();
        } else {
            // Local resources are released before the close request is sent with the id and handle
            // recorded for the channel.
            channel.closeResources();
            ServiceInfo info = channel.getInfo();
            result = communicator.closeHandle(info.serviceId, info.handle);
        }
        return result;
    }

    @Override
    public BleCharacteristicInputStream readDescriptor(UUID service, UUID characteristic)
            throws IOException {

        return new BleCharacteristicInputStream(this, service, characteristic);
    }

    @Override
    public void onDeviceDisconnect() {
        Subscriber subscriber = this.subscriber;
        if (subscriber != null) subscriber.onDeviceDisconnect();
    }

    @Override
    public void removeNotificationListener(NotificationListener listener) {

        // Matching keys are collected first and removed together, clearing every handler id
        // registered for this listener.
        ArrayList<MultiLinkKey> removeKeys = new ArrayList<>();

        for (MultiLinkKey key : subscribers) {
            if (key.characteristic.equals(listener))
                removeKeys.add(key);
        }

        subscribers.removeAll(removeKeys);
    }
}
