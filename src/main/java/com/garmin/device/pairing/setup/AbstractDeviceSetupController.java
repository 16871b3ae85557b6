/*
 * Empty abstract base that implements DeviceSetupController but supplies none of its three
 * methods.
 */
package com.garmin.device.pairing.setup;

public abstract class AbstractDeviceSetupController implements DeviceSetupController {
}
