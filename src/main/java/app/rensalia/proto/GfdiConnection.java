/*
 * Connection contract: start with device info and a callback, expose configuration, close with a
 * reason.
 */
package app.rensalia.proto;

import java.util.Set;

public interface GfdiConnection {
    void close(String reason);

    Set getConfiguration();

    void start(DeviceInfo2 deviceInfo, GfdiSessionMarker callback);
}
