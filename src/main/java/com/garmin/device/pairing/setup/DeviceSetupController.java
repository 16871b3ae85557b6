package com.garmin.device.pairing.setup;

/**
 * Defines an interface for working with device setup strategies.
 */
public interface DeviceSetupController {

	/**
	 * Takes Object, so any activity type may be passed.
	 */
	void onActivityStart(Object activity);

	void startDeviceSetup();

	void cancel(boolean value);
}
