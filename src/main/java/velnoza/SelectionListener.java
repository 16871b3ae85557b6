/*
 * Declares two callbacks that each take a DeviceInfo2: onEventAdded and onEventRemoved.
 */
package velnoza;

import app.rensalia.proto.DeviceInfo2;

public interface SelectionListener {
    void onEventAdded(DeviceInfo2 device);
    void onEventRemoved(DeviceInfo2 device);
}
