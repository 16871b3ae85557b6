package callbacks;

import app.dispatch3.MultiLinkListener;

import ble.connection.NotificationListener;

import device.multilink.MultiLinkKey;
import device.multilink.MultiLinkLegacyShim;

import java.util.UUID;

/**
 * The listener that MultiLinkRegistrationCallback sets on a registered MultiLinkService. Each packet
 * is handed to every listener of the shim that was added for this service id, as a notification of
 * the service and characteristic that the service id stands for.
 */
public final class ImageSelectionBinding implements MultiLinkListener {
    public final MultiLinkLegacyShim owner;
    public final Integer serviceId;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    public ImageSelectionBinding(MultiLinkLegacyShim owner, Integer serviceId,
                                 UUID serviceUuid, UUID characteristicUuid) {
        this.owner = owner;
        this.serviceId = serviceId;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    @Override
    public void onPacket(int handle, byte[] data) {
        for (MultiLinkKey key : owner.subscribers) {
            if (serviceId.equals(key.handlerId)) {
                NotificationListener listener = key.characteristic;
                listener.onNotification(owner, serviceUuid, characteristicUuid, data);
            }
        }
    }

    @Override
    public void onStatus(int status) {
        owner.logger.debug("service " + serviceId + " status " + status);
    }
}
