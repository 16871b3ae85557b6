/*
 * BLE setup strategy whose reset step is a DeviceResetOperation, built from the shared context,
 * state, listener and delegate plus the value 120.
 */
package com.garmin.device.pairing.setup;

import pairing.DeviceResetOperation;
import pairing.PairingOperation;

import androidx.annotation.NonNull;

public class VivomoveHRSetupStrategy extends BleSetupStrategy {
	@Override
	@NonNull
	public PairingOperation createResetOperation() {
		return new DeviceResetOperation(this.mContext, this.mPairingState,
				this.mDeviceSetupListener, this.mDelegate, 120);
	}
}
