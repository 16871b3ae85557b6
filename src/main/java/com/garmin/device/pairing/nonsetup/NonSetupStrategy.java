/*
 * Declares two callbacks for a strategy: setup with handshake options and a delegate, and notice
 * that a device's handshake has completed.
 */
package com.garmin.device.pairing.nonsetup;

import android.content.Context;

import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.setup.HandshakeOptions;

import handshake.NonSetupHandshakeDelegate;

public interface NonSetupStrategy {
    void handleHandshakeCompleted(Context context, DeviceInfoDTO device);

    void initialize(HandshakeOptions options, NonSetupHandshakeDelegate gdiDelegate);
}
