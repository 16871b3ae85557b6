/*
 * Callbacks a shim receives on start and on disconnect; handshake delay defaults to false.
 */
package device.multilink;

public interface ShimHandler {
    void initialize(int serviceId);
    default boolean delayStartUntilAfterHandshake() {
        return false;
    }
    void onDeviceDisconnect();
}
