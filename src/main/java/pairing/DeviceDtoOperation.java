/*
 * Fetches the device DTO from the server delegate, keyed by device unit id and product number, and
 * leaves the outcome to DeviceDtoCallback. The fetch is skipped, and the step succeeds at once,
 * when no product number is known or the stored DTO already has a partial part number.
 */
package pairing;

import android.content.Context;

import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.initializer.PairingServerDelegate;

public final class DeviceDtoOperation extends PairingOperation {
	
	@Override
	public final void execute() {
		PairingState pairingState = this.pairingState;
		long deviceUnitID = pairingState.getDeviceUnitID();

		// Only fetch when a product number is known and the stored DTO lacks a partial part number
		if (pairingState.getDeviceProductNbr() != null && (pairingState.getDeviceDto() == null || pairingState.getDeviceDto().getPartNumberPartial() == null)) {
			// Boxed because the delegate takes a Long; the unit id is read even when the fetch is
			// skipped.
			Long boxedUnitId = deviceUnitID;

			String productNumberSecond = pairingState.getDeviceProductNbr();
			
			DeviceDtoCallback deviceDtoCallback = new DeviceDtoCallback(this);

			PairingServerDelegate serverDelegate = this.serverDelegate;
			
			serverDelegate.getGCDeviceDto(boxedUnitId, productNumberSecond, null, deviceDtoCallback);
			// Returns without succeeding; the step ends only when the callback runs.
			return;
		}

		logger.debug("getDeviceInfoByProductNumber skipped");
		succeed();
	}

	public DeviceDtoOperation(Context context, PairingState pairingState, PairingMilestoneListener milestoneListener, PairingServerDelegate pairingServerDelegate) {
		super(context, pairingState, milestoneListener, "DeviceDtoOperation");
		this.serverDelegate = pairingServerDelegate;
	}

	public final PairingServerDelegate serverDelegate;
}
