/*
 * Callbacks for handshake start, completion and failure; HandshakeBroadcaster calls the completion
 * and failure callbacks.
 */
package app.device;

import com.garmin.device.datatypes.DeviceProfile;

public interface HandshakeListener {
    void onHandshakeCompleted(DeviceProfile profile);

    void onHandshakeStarted(String macAddress);

    void onHandshakeFailed(String macAddress, String error);
}
