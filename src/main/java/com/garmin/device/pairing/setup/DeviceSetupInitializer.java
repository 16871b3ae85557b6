/*
 * Extends the setup controller contract with an initialize step that receives pairing state, an
 * Android context, a milestone listener and a delegate.
 */
package com.garmin.device.pairing.setup;

import android.content.Context;

import com.garmin.device.pairing.PairingState;

import callbacks.PairingMilestoneListener;
import callbacks.PairingDelegateBase;

public interface DeviceSetupInitializer extends DeviceSetupController {
	void initialize(PairingState pairingState, Context context, PairingMilestoneListener monitor,
			PairingDelegateBase delegate);
}
