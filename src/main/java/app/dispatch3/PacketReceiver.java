/*
 * Filters GATT notifications down to Multi-Link packets by checking the service, the size and the
 * first byte, which is the handle. The packet then goes whole to the reliable-transfer helper, or
 * to onDataReceived without the handle byte.
 */
package app.dispatch3;

import ble.connection.GattClient;
import ble.connection.NotificationListener;
import com.garmin.device.multilink.reliable.MLRConnectionHelper;

import java.util.Arrays;
import java.util.UUID;

public final class PacketReceiver implements NotificationListener {
    public final MultiLinkCommunicator owner;

    public PacketReceiver(MultiLinkCommunicator multiLinkCommunicator) {
        this.owner = multiLinkCommunicator;
    }

    @Override
    public final void onNotification(
            GattClient client,
            UUID characteristic,
            UUID service,
            byte[] value) {
        MultiLinkCommunicator multiLinkCommunicator = this.owner;
        UUID uuid = multiLinkCommunicator.getServiceUuid();
        // A null service UUID on the owner accepts notifications from any service.
        boolean serviceMatch = uuid == null || uuid.equals(service);
        if (serviceMatch) {
            if (value != null && value.length >= 2) {
                // Masking reads the byte as unsigned, so 0xFF gives handle 255 rather than -1.
                // Handle 0 is dropped without a log.
                int handle = value[0] & 255;
                if (handle == 0) {
                    return;
                }
                MLRConnectionHelper mLRConnectionHelper = multiLinkCommunicator.getConnectionHelper();
                if (mLRConnectionHelper != null) {
                    mLRConnectionHelper.receiveRawPacket(value);
                } else {
                    // For the bytes [5, 16, 32], this calls onDataReceived(5, [16, 32]).
                    multiLinkCommunicator.onDataReceived(
                            handle, Arrays.copyOfRange(value, 1, value.length));
                }
            } else {
                multiLinkCommunicator.logger.warn("Multi-link data packet is too small");
            }
        }
    }
}
