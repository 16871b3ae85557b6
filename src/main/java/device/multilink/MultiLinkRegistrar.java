package device.multilink;

import ble.connection.GattClient;
import com.garmin.device.ble.BleCommunicationException;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.UUID;

/**
 * Stand-in: the class that registers a Multi-Link channel on a device's data characteristics is not in
 * the tree, and its register exchange and characteristic pairing are the device's protocol. Here every
 * registration fails, as it does when the device has no Multi-Link data characteristic, and a data
 * characteristic is its own counterpart.
 */
public final class MultiLinkRegistrar {
    public final Object logger;
    public final GattClient gatt;
    public final long sessionId;

    public MultiLinkRegistrar(GattClient gatt, long sessionId) {
        this.gatt = gatt;
        this.sessionId = sessionId;
        this.logger = LoggerFactory.getLogger("MultiLinkRegistrar");
    }

    public static UUID matchingCharacteristic(UUID characteristic) {
        return characteristic;
    }

    public ListenableFuture connect(UUID readCharacteristic, UUID writeCharacteristic) {
        ((Logger) logger).debug("Multi-Link registration on {} is not available", readCharacteristic);
        return Futures.immediateFailedFuture(new BleCommunicationException("Multi-Link registration is not available"));
    }
}
