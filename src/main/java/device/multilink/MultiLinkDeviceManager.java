/*
 * Sets up a multi-link session over one BLE connection and tears it down on disconnect. initialize
 * creates the communicator, picks one of the device's multi-link data characteristics at random,
 * and connects through a MultiLinkRegistrar. It then chains two MultiLinkStepFunction2 steps on
 * the result and registers a DeviceManager for the address. createShim builds per-service shims on
 * that communicator, attaching a subscriber from SubscriberRegistry when one exists.
 * onDeviceDisconnect closes the communicator, notifies every disconnect handler, and terminates
 * and unregisters the device manager; the communicator and deviceManager fields are null before
 * initialize and after disconnect.
 */
package device.multilink;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

import app.rensalia.proto.GuidMismatchCheck;

import app.dive.util.DispatchRunnable;

import android.content.Context;

import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.android.gfdi.framework.GfdiServiceSubscriber;
import com.garmin.device.ble.BleCommunicationException;

import app.dispatch3.MultiLinkProperty;
import app.dispatch3.MultiLinkCommunicator;
import app.dispatch3.MultiLinkStepFunction2;

import app.charclass.TaggedDelegate;

import app.device.ClientConfiguration;
import app.device.GdiClient;

import device.multilink.MultiLinkRegistrar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util5.GeneralUtils;

import app.adapters.MultiTaskHandler;

import ble.connection.GattClient;

import device.connect.Subscriber;
import device.connect.SubscriberRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subscriber for implementing MultiLink.
 */
public final class MultiLinkDeviceManager implements Subscriber {

    /**
     * Process-wide map shared by every manager; entries are keyed by MAC address, and this class
     * only removes its own entry on disconnect.
     */
    public static final ConcurrentHashMap connectionsByAddress;

    static {
        connectionsByAddress = new ConcurrentHashMap<>();
    }

    public final Context context;
    public final ClientConfiguration config;
    public final GattClient gatt;

    /**
     * Copy-on-write, so the disconnect loop iterates a snapshot and handlers added or removed
     * meanwhile do not disturb it.
     */
    public final CopyOnWriteArrayList<ShimHandler> disconnectHandlers;
    public final Logger logger;

    public DeviceManager deviceManager;

    public MultiLinkCommunicator communicator;

    /**
     * Copied into each GfdiServiceSubscriber when its shim is created, so changing it later does
     * not reach shims already built.
     */
    public GuidMismatchCheck guidMismatchCheck = GuidMismatchCheck.NOTIFY_MISMATCH;

    public MultiLinkDeviceManager(
            Context context, ClientConfiguration config, GattClient gatt) {

        if (context == null)
            throw new IllegalArgumentException("context is null");
        if (gatt == null)
            throw new IllegalArgumentException("gatt is null");
        if (config == null)
            throw new IllegalArgumentException("config is null");

        disconnectHandlers = new CopyOnWriteArrayList<>();
        this.logger = LoggerFactory.getLogger(GeneralUtils.describeObject("GDI#",
                "MultiLinkSubscriber", gatt.getMacAddress(), -1L, this));
        this.context = context.getApplicationContext();
        this.gatt = gatt;
        this.config = config;
    }

    public MultiLinkLegacyShim createShim(
            MultiLinkCommunicator communicator,
            UUID service,
            UUID[] characteristics) {

        MultiLinkLegacyShim shim = new MultiLinkLegacyShim(
                communicator, service, characteristics);

        Subscriber subscriber =
                SubscriberRegistry.createSubscriberFor(context, service, config, shim);

        // When the registry has no subscriber for the service, the shim just built is dropped and
        // null is returned.
        if (subscriber != null) {
            if (subscriber instanceof GfdiServiceSubscriber) {
                ((GfdiServiceSubscriber) subscriber)
                        .setGuidMismatchCheck(guidMismatchCheck);
            }

            shim.subscriber = subscriber;
            return shim;
        }

        return null;
    }

    @Override
    public boolean delayStartUntilAfterHandshake() {
        return false;
    }

    @Override
    public boolean initialize(UUID primaryService, UUID[] characteristics) {
        // Assigned before characteristics is checked, so a call that throws on a null array has
        // still replaced this field.
        communicator = new MultiLinkCommunicator(gatt, config.getClientId());

        List<MultiLinkProperty> properties =
                Arrays.asList(MultiLinkProperty.values());

        MultiLinkRegistrar callback = new MultiLinkRegistrar(
                communicator.gatt, communicator.getSessionId());

        if (characteristics == null)
            throw new IllegalArgumentException("characteristics is null");

        List<UUID> available = new ArrayList<>(Arrays.asList(characteristics));

        // Multi-Link data characteristics 6A4E2810 through 6A4E2819
        List<UUID> dataCharacteristics = new ArrayList<>();
        // Builds ten candidate UUIDs; for example index 9 gives 9 + 10256 = 10265, which formats
        // as 2819 in the four hex digits after the 6A4E prefix.
        for (int index = 0; index < 10; index++) {
            dataCharacteristics.add(UUID.fromString(String.format(Locale.US,
                    "6A4E%04X-667B-11E3-949A-0800200C9A66", Integer.valueOf(index + 10256))));
        }
        // Keeps only the candidates the device actually reported.
        dataCharacteristics.retainAll(available);

        ListenableFuture futureUuid;
        // With no candidate left, the chain starts from an already-failed future, so chainedFuture
        // fails with that exception without either step function running.
        if (dataCharacteristics.size() == 0) {
            futureUuid = com.google.common.util.concurrent.Futures.immediateFailedFuture(new BleCommunicationException("Device has no multi-link data characteristics"));
        } else {
            // One candidate is chosen uniformly at random, so repeated connections may use
            // different characteristics.
            UUID selected = dataCharacteristics.get(new Random().nextInt(dataCharacteristics.size()));
            UUID counterpart = MultiLinkRegistrar.matchingCharacteristic(selected);
            // If the paired characteristic from matchingCharacteristic is absent on the device,
            // the selected characteristic is used for both reading and writing.
            if (!Arrays.asList(characteristics).contains(counterpart)) {
                ((Logger) callback.logger).warn("Using {} for ML read and write", selected);
                counterpart = selected;
            }
            futureUuid = callback.connect(selected, counterpart);
        }

        // Step 0 goes to the inner d.b0 call and step 1 to the outer one, both on the direct executor.
        ListenableFuture chainedFuture = com.google.common.util.concurrent.Futures.transformAsync(com.google.common.util.concurrent.Futures.transformAsync(futureUuid, new MultiLinkStepFunction2(communicator, properties, 0), MoreExecutors.directExecutor()), new MultiLinkStepFunction2(communicator, properties, 1), MoreExecutors.directExecutor());

        // Both listeners are added on the direct executor, so they run on whichever thread
        // completes chainedFuture, success or failure, or at once if it is already done.
        chainedFuture.addListener(
                new DispatchRunnable(0,
                        chainedFuture,
                        new TaggedDelegate(19,
                                communicator, false, futureUuid)),
                MoreExecutors.directExecutor());

        chainedFuture.addListener(
                new DispatchRunnable(0,
                        chainedFuture,
                        new MultiTaskHandler(this, 28)),
                MoreExecutors.directExecutor());

        // Registration happens after the connect chain has started; a null result returns false
        // but leaves that chain running.
        deviceManager = DeviceManager.register(
                context, gatt.getMacAddress(), 1);
        if (deviceManager == null) return false;

        deviceManager.setSupportsMultiLink(true);
        return true;
    }

    @Override
    public void onDeviceDisconnect() {
        connectionsByAddress.remove(gatt.getMacAddress());

        // The null check and clearing make a second disconnect skip close.
        if (communicator != null) {
            communicator.close();
            communicator = null;
        }

        for (ShimHandler handler : disconnectHandlers) {
            // Each handler's exception is caught and logged, so one failing handler cannot keep
            // the rest, or the device manager, from being torn down.
            try {
                handler.onDeviceDisconnect();
            } catch (Throwable t) {
                logger.error("Failed to disconnect handler", t);
            }
        }

        // The field is cleared before terminate, so a repeated disconnect finds null and does not
        // terminate or unregister twice.
        DeviceManager localDeviceManager = deviceManager;
        deviceManager = null;

        if (localDeviceManager != null) {
            localDeviceManager.terminate();
            GdiClient.createInstance(context)
                    .connectionManager
                    .deviceStore
                    .unregister(gatt.getMacAddress());
        }
    }
}
