/*
 * Handles a BLE reconnect with a device that was set up before, outside the user's pairing flow.
 * handleHandshakeCompleted checks the options and may hand off to a re-pair; otherwise it applies
 * settings and saves the device. checkFirmwareAndSync then compares the device's firmware with the
 * cached device XML. When the cache is out of date it requests fresh XML and leaves completion to
 * onGarminDeviceXmlRead or the read-failure hook, both of which call completeHandshake; otherwise
 * it checks for updates with the cached XML and completes at once. handleHandshakeCompleted sets
 * mContext, which checkFirmwareAndSync reads later.
 */
package com.garmin.device.pairing.nonsetup

import android.content.Context
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.util.SoftwareUpdateChecker
import app.pairing2.DeviceXmlUtil
import pairing.SettingsHelper

open class BleNonSetupHandshakeStrategy : AbstractNonSetupHandshakeStrategy(TAG) {

  override fun handleHandshakeCompleted(context: Context, deviceInfo: DeviceInfoDTO) {
    // No-op if User is in pairing flow
    if (PairingInitializer.getDataCallback().isUserInPairingFlow) {
      mLogger.error(
        "handleHandshakeCompleted: User in pairing flow, NonSetupHandshakeStrategy should not have been called. Aborting."
      )
      return
    }
    // Resets the per-address flag so completeHandshake can run once for this reconnect.
    DeviceBackUpClickHandler.completedReconnects[deviceInfo.macAddress] = false
    mContext = context

    // When in-app setup is required, only devices saved in the database continue, and those with
    // the pair-flow capability may be handed to a re-pair instead.
    if (mOptions != null && mOptions!!.requiresInAppSetup()) {
      if (!mDbDelegate.isSaved(deviceInfo.unitId)) {
        mLogger.warn(
          "Ignoring handshake completed for unit ID [${deviceInfo.unitId}]. Device needs to be paired from within the app first."
        )
        return
      }

      val deviceProfile = PairingInitializer.getAdapter().getDeviceProfile(deviceInfo.macAddress)

      if (deviceProfile != null && deviceProfile.configurationFlags.contains(
          REQUEST_PAIR_FLOW_CAPABILITY
        )
      ) {
        // start pair flow
        if (PairingInitializer.getDataCallback().isUserInPairingFlow) {
          mLogger.debug("handleHandshakeCompleted: Already in pair flow, DO NOT trigger REPAIR for device unit id = " + deviceInfo.unitId)
          return
        } else {
          mLogger.debug("handleHandshakeCompleted: Ask for RE-PAIR for device unit id = " + deviceInfo.unitId)
          // A true result means the re-pair takes over; false falls through to the normal
          // reconnect.
          if (PairingInitializer.getAdapter().onDeviceRePairRequested(deviceInfo)) {
            mLogger.debug("handleHandshakeCompleted: RE-PAIR in progress. Aborting non-setup handshake")
            return
          }
        }
      }
    }

    mLogger.info("***** BLE RECONNECT START ***** ${deviceInfo.macAddress}")

    val settingsHelper =
      SettingsHelper(
        deviceInfo,
        mOptions
      )
    settingsHelper.configureSettings()

    saveDeviceToLocalDB(deviceInfo)

    checkFirmwareAndSync(deviceInfo)
  }

  open fun onGarminDeviceXmlRead(
    context: Context,
    deviceInfo: DeviceInfoDTO,
    deviceXmlBytes: ByteArray
  ) {
    // No-op if User is in pairing flow
    if (PairingInitializer.getDataCallback().isUserInPairingFlow) {
      mLogger.error(
        "onGarminDeviceXmlRead: User in pairing flow, NonSetupHandshakeStrategy should not have been called. Aborting."
      )
      return
    }
    mLogger.info("onGarminDeviceXmlRead(${deviceInfo.unitId}-${deviceInfo.macAddress})")
    mContext = context

    PairingInitializer.getDatabaseDelegate()
      .updateGarminDeviceXML(deviceInfo, deviceXmlBytes)

    checkForDeviceSoftwareUpdate(deviceInfo, deviceXmlBytes)

    completeHandshake(deviceInfo)
  }

  private fun checkFirmwareAndSync(deviceInfo: DeviceInfoDTO) {
    // The second value of the saved entry is not used here, and the XML bytes may be null.
    val (deviceXMLBytes, _) = mDbDelegate.getSavedGarminDeviceXML(deviceInfo)
    if (DeviceXmlUtil.isFirmwareUpdateNeeded(deviceInfo, deviceXMLBytes)) {
      // Download device XML if the device has a newer software version
      mLogger.debug("Device firmware version is greater than the cached XML firmware version... requesting device XML download.")
      PairingInitializer.getAdapter()
        .retrieveGarminDeviceXml(
          deviceInfo.macAddress, XmlReadListener(this, deviceInfo)
        )
      // Requested right after the XML download starts, without waiting for it.
      val isSuccessful = PairingInitializer.getAdapter().refreshDeviceServiceCache(
        deviceInfo.macAddress
      )
      mLogger.debug("Refresh device service cache [success = " + isSuccessful + "] for unitID [" + deviceInfo.unitId + "]")
    } else {
      safeCheckForDeviceSoftwareUpdate(deviceInfo, deviceXMLBytes)

      completeHandshake(deviceInfo)
    }

    // Report firmware update needed
    try {
      // In both branches this check uses the cached XML bytes, so a download started above has no
      // effect here. Any failure is only logged.
      if (mDelegate != null &&
        deviceXMLBytes != null
      ) {

        val firmwareVersion = deviceInfo.softwareVersion
        if (DeviceXmlUtil.hasNewDeviceFirmware(
            deviceInfo.unitId, deviceXMLBytes, firmwareVersion
          )
        ) {
          SoftwareUpdateChecker.scheduleCheck(mContext, deviceInfo)
        }
      }
    } catch (t: Throwable) {
      mLogger.warn("onFirmwareVersionChanged failed", t)
    }

    // Logged when this method returns, which can be before a requested XML download finishes.
    mLogger.info("***** BLE RECONNECT COMPLETE ***** ${deviceInfo.macAddress}")
  }

  companion object {
    private const val REQUEST_PAIR_FLOW_CAPABILITY = 64

    private const val TAG = "BleNonSetupStrategy"
  }
}
