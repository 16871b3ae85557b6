/*
 * Identifies one notification registration by listener and handler id, so the shim's subscriber
 * set holds each pair once.
 */
package device.multilink;

import java.util.Objects;

import ble.connection.NotificationListener;

/**
 * Key for characteristic update callbacks
 */
public final class MultiLinkKey {
    public final NotificationListener characteristic;
    public final Integer handlerId;

    public MultiLinkKey(NotificationListener characteristic, Integer handlerId) {
        this.characteristic = characteristic;
        this.handlerId = handlerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MultiLinkKey that = (MultiLinkKey) o;
        // Objects.equals tolerates null in either field, and hashCode hashes the same two fields,
        // so equal keys always land in the same bucket.
        return Objects.equals(characteristic, that.characteristic) &&
                Objects.equals(handlerId, that.handlerId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(characteristic, handlerId);
    }
}
