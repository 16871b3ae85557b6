/*
 * Single-method callback through which a DeviceActionStatus result is delivered.
 */
package app.callback;

import app.ui.actionbar.DeviceActionStatus;

public interface ResultCallback {
    void onResult(DeviceActionStatus result);
}
