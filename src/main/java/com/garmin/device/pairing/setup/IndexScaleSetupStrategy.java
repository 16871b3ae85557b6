/*
 * BLE setup strategy overriding two operation factories. The registration-check step is a
 * ResetOperation, and device XML retrieval uses RetrieveDeviceXmlOperation with the database
 * delegate.
 */
package com.garmin.device.pairing.setup;

import pairing.ResetOperation;
import pairing.PairingOperation;
import pairing.RetrieveDeviceXmlOperation;

import androidx.annotation.NonNull;

public class IndexScaleSetupStrategy extends BleSetupStrategy {
	@Override
	@NonNull
	public PairingOperation createCheckRegistrationOperation() {
		// The context is passed second here but first to RetrieveDeviceXmlOperation below.
		return new ResetOperation(this.mPairingState, this.mContext, this.mDeviceSetupListener, this.mDelegate);
	}

	@Override
	@NonNull
	public PairingOperation createRetrieveDeviceXmlOperation() {
		return new RetrieveDeviceXmlOperation(this.mContext, this.mPairingState,
				this.mDeviceSetupListener, this.mDbDelegate);
	}
}
