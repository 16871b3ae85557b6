/*
 * Relays the outcome of a device XML transfer to its strategy, tagged with the device it was built
 * for, using the strategy's context; progress updates are ignored.
 */
package com.garmin.device.pairing.nonsetup;

import pairing.TransferListener;

import kotlin.Pair;

import com.garmin.device.pairing.devices.DeviceInfoDTO;

public final class XmlReadListener implements TransferListener {
    public final DeviceInfoDTO device;
    public final BleNonSetupHandshakeStrategy strategy;

    public XmlReadListener(BleNonSetupHandshakeStrategy strategy, DeviceInfoDTO device) {
        this.strategy = strategy;
        this.device = device;
    }

    @Override
    public final void onProgress(long offset, long total) {
    }

    @Override
    public final void onResult(Pair status, String error) {
        // A non-null pair counts as success, and its first element is cast to the byte array
        // passed on. A null pair reports failure, and the error string is never used.
        if (status != null) {
            this.strategy.onGarminDeviceXmlRead(this.strategy.mContext, this.device, (byte[]) status.getFirst());
        } else {
            this.strategy.onGarminDeviceXmlReadFailure(this.strategy.mContext, this.device);
        }
    }
}
