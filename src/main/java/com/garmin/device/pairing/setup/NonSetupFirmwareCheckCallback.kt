/*
 * Handles the server's reply to a firmware update check for a BtcDeviceNonSetupStrategy by only
 * logging the outcome through that strategy's shared LOGGER.
 */
package com.garmin.device.pairing.setup

import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate

/**
 * Callback for the firmware update check of a [BtcDeviceNonSetupStrategy].
 */
class NonSetupFirmwareCheckCallback(
        val nonSetupStrategy: BtcDeviceNonSetupStrategy,
        val deviceInfo: DeviceInfoDTO,
        val deviceXmlBytes: ByteArray?
) : PairingServerDelegate.PairingServerCallback<String> {

    /**
     * The returned sku is ignored; success produces only a debug log line.
     */
    override fun onComplete(sku: String?) {
        BtcDeviceNonSetupStrategy.LOGGER.debug("checkForFirmwareUpdate: onSucceed")
    }

    override fun onFailure(e: Throwable) {
        // A PairingException is logged by its error type name, and any other Throwable by its
        // message, which prints as "null" when absent.
        if (e is PairingException) {
            val pairingErrorType = e.pairingFailure
            BtcDeviceNonSetupStrategy.LOGGER.error("checkForFirmwareUpdate: onFail: [${pairingErrorType.name}]")
        } else {
            BtcDeviceNonSetupStrategy.LOGGER.error("checkForFirmwareUpdate: onFail: [${e.message}]")
        }
    }

}
