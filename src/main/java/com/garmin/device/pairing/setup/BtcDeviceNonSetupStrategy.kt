/*
 * Handles the reconnection of an already set-up device outside the setup flow.
 * handleHandshakeCompleted records the MAC in NonSetupRegistry as false, configures settings,
 * saves the device, asks the adapter for a new device XML only when the cached one is out of date,
 * and then completes the handshake without waiting in that method for the XML. XML results arrive
 * in onGarminDeviceXmlRead, which saves the XML and then asks the server about firmware updates.
 * initialize must run before that firmware check, which reads the lateinit delegate.
 */
package com.garmin.device.pairing.setup

import android.content.Context
import app.charclass.TaggedDelegate
import org.slf4j.LoggerFactory
import handshake.NonSetupHandshakeDelegate
import app.pairing2.DeviceXmlUtil
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.nonsetup.AbstractNonSetupHandshakeStrategy
import com.garmin.device.pairing.nonsetup.NonSetupRegistry
import pairing.SettingsHelper
import pairing2.PairingDeviceInfoData

class BtcDeviceNonSetupStrategy : AbstractNonSetupHandshakeStrategy(TAG) {

    /**
     * Set only by initialize; reading it earlier throws.
     */
    internal lateinit var mNonSetupDelegate: NonSetupHandshakeDelegate

    /**
     * Initializes a NonSetupHandshakeStrategy before starting the Handshake.
     *
     * @param handshakeOptions The HandshakeOptions for the device undergoing a handshake
     * @param delegate The NonSetupHandshakeDelegate for the handshake
     */
    override fun initialize(handshakeOptions: HandshakeOptions, delegate: NonSetupHandshakeDelegate) {
        mNonSetupDelegate = delegate
    }

    /**
     * Asks the server whether a firmware update is available for the device.
     *
     * @param device The device to check
     * @param garminDeviceXml The device's DeviceXML document
     */
    private fun checkForFirmwareUpdate(device: DeviceInfoDTO, garminDeviceXml: ByteArray) {
        // An empty XML stops the check before the server is contacted.
        if (garminDeviceXml.isEmpty()) {
            LOGGER.error("checkForFirmwareUpdate: missing required device information (" + device.unitId + "), aborting")
            return
        }
        LOGGER.debug("checkForFirmwareUpdate(" + device.unitId + ")")

        // Fails if initialize() has not been called yet.
        mNonSetupDelegate
        device.unitId
        // The server receives the device and XML together, and the callback gets this strategy
        // plus the same device and XML.
        val deviceData = PairingDeviceInfoData(device, garminDeviceXml)
        PairingInitializer.serverDelegate.checkDeviceFirmwareUpdate(
            deviceData,
            NonSetupFirmwareCheckCallback(this, device, garminDeviceXml))
    }

    private fun configurePermission(deviceInfoDTO: DeviceInfoDTO?) {
        deviceInfoDTO?.also {
            // Settings are configured only for positive product numbers, using handshake options
            // looked up by that number as a string with false as the second argument.
            if (it.productNumber > 0) {
                val options = PairingInitializer.dataCallback.getHandshakeOptions(
                    deviceInfoDTO.productNumber.toString(),
                    false
                )
                SettingsHelper(deviceInfoDTO, options).configureSettings()
            }
        }
    }

    fun onGarminDeviceXmlRead(
        device: DeviceInfoDTO, garminDeviceXml: ByteArray?,
        failureReason: String? = null
    ) {
        // A null or empty XML logs the failure reason and stops, so nothing is saved and no
        // firmware check runs.
        if (garminDeviceXml == null || garminDeviceXml.isEmpty()) {
            LOGGER.error(
                "onGarminDeviceXmlRead(" + device.unitId + "-"
                        + device.macAddress + ") failure: " + failureReason
            )
            return
        }

        LOGGER.info("onGarminDeviceXmlRead(" + device.unitId + "-" + device.macAddress + ")")

        // The XML is saved before the firmware check, so the database holds it even if the check
        // fails.
        saveGarminDeviceXml(device, garminDeviceXml)

        // Check for firmware updates
        checkForFirmwareUpdate(device, garminDeviceXml)
    }

    private fun onStrategyComplete(device: DeviceInfoDTO) {
        // Connection type 2 is Bluetooth Classic
        if (device.connectionType == 2) {
            LOGGER.info("***** BTC RECONNECT COMPLETE ***** " + device.macAddress)
        } else {
            LOGGER.info("***** DUAL PAIRING BLE RECONNECT COMPLETE ***** " + device.macAddress)
        }
    }

    private fun readGarminDeviceXml(device: DeviceInfoDTO) {
        LOGGER.debug("readGarminDeviceXml(" + device.macAddress + ")")

        PairingInitializer.adapter.retrieveGarminDeviceXml(
            device.macAddress, TaggedDelegate(8, this, device))
    }

    private fun saveGarminDeviceXml(device: DeviceInfoDTO, garminDeviceXml: ByteArray) {
        LOGGER.debug("saveGarminDeviceXml")
        PairingInitializer.databaseDelegate.updateGarminDeviceXML(device, garminDeviceXml)
    }

    override fun handleHandshakeCompleted(context: Context, device: DeviceInfoDTO) {

        // Record this device in the non-setup registry.
        val remoteDeviceMacAddress: String = device.macAddress
        // The registry stores false for this MAC.
        NonSetupRegistry.registry.put(remoteDeviceMacAddress, false)

        if (device.connectionType == 2) {
            LOGGER.info("***** BTC RECONNECT START ***** " + device.macAddress)
        } else {
            LOGGER.info("***** DUAL PAIRING BLE RECONNECT START ***** " + device.macAddress)
        }

        configurePermission(device)

        // Store the device information to the persistent store.
        saveDeviceToLocalDB(device)

        // Download the device XML when the cached one is out of date.
        val topInfo = PairingInitializer.databaseDelegate.getSavedGarminDeviceXML(device)
        // Only the first element of the saved-XML result is compared with the device.
        if (DeviceXmlUtil.isFirmwareUpdateNeeded(device, topInfo.first)) {
            LOGGER.debug(
                "Device firmware version is greater than the cached XML firmware version... "
                        + "requesting device XML download."
            )
            readGarminDeviceXml(device)
        }

        // The handshake is completed with true regardless of whether an XML download was
        // requested.
        completeHandshake(device, true)

        onStrategyComplete(device)

    }

    override fun onGarminDeviceXmlReadFailure(context: Context, device: DeviceInfoDTO) {
        // A read failure is passed on as a null XML with no reason, so it ends in the
        // logged-failure branch of onGarminDeviceXmlRead.
        onGarminDeviceXmlRead(device, null, null)
    }

    companion object {
        private const val TAG = "BtcNonSetupStrategy"

        internal val LOGGER = LoggerFactory.getLogger("PAIR#$TAG")
    }

}
