/*
 * Declares two callbacks that each take a DeviceInfo2: onEventRemoved and onEventUpdated.
 */
package velnoza;

import app.rensalia.proto.DeviceInfo2;

public interface ActionListener {
    void onEventRemoved(DeviceInfo2 device);
    void onEventUpdated(DeviceInfo2 device);
}
