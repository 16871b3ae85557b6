/*
 * Shared base for strategies that finish a reconnect with a device that has already been set up.
 * initialize must run first to store the options and delegate. Subclasses then call
 * completeHandshake, which either sends a handshake-complete message or starts a sync, and the
 * software-update helpers, which send the device XML to the server delegate; that callback saves
 * the XML back to the database. A shared per-address map in DeviceBackUpClickHandler lets
 * completeHandshake act once per address until a subclass resets that address's entry.
 */
package com.garmin.device.pairing.nonsetup

import android.content.Context
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.HandshakeOptions
import handshake.NonSetupHandshakeDelegate
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import pairing2.PairingDeviceInfoData

abstract class AbstractNonSetupHandshakeStrategy(klass: String) :
  NonSetupStrategy {

  /**
   * For the BLE subclass this yields "PAIR#BleNonSetupStrategy", which also names the logger.
   */
  private val TAG = "PAIR#$klass"

  protected lateinit var mContext: Context

  internal val mDbDelegate: PairingDatabaseDelegate = PairingInitializer.getDatabaseDelegate()
  protected val mLogger: Logger = LoggerFactory.getLogger(TAG)

  protected var mOptions: HandshakeOptions? = null
  protected var mDelegate: NonSetupHandshakeDelegate? = null

  override fun initialize(
    options: HandshakeOptions,
    delegate: NonSetupHandshakeDelegate
  ) {
    if (options == null) {
      throw IllegalArgumentException("Cannot initialize without handshake options")
    }
    mOptions = options
    mDelegate = delegate
  }

  abstract override fun handleHandshakeCompleted(context: Context, deviceInfo: DeviceInfoDTO)

  open fun onGarminDeviceXmlReadFailure(
    context: Context,
    deviceInfo: DeviceInfoDTO
  ) {
    // Complete the handshake even when the device XML could not be read
    completeHandshake(deviceInfo)
  }

  open fun completeHandshake(deviceInfo: DeviceInfoDTO) {
    completeHandshake(deviceInfo, false)
  }

  open fun completeHandshake(deviceInfo: DeviceInfoDTO, requiresBleHandshake: Boolean) {
    val completedReconnects = DeviceBackUpClickHandler.completedReconnects
    // put returns the previous value, so only a stored true skips. A missing or false entry is
    // marked true and the handshake proceeds. The entry stays true even if the adapter call below
    // throws.
    if (completedReconnects.put(deviceInfo.macAddress, true) == true) {
      mLogger.warn("completeHandshake: skipping, reconnect already complete for ${deviceInfo.unitId}-${deviceInfo.macAddress}")
      return
    }

    try {
      // Completing handshake is device-dependent
      var isComplete = requiresBleHandshake
      if (!isComplete) {
        val deviceProfile = PairingInitializer.getAdapter().getDeviceProfile(deviceInfo.macAddress)
        // Either of two configuration flags in the device profile selects the handshake-complete
        // message. With no profile, or with neither flag, the legacy sync path runs.
        if (deviceProfile != null && (deviceProfile.configurationFlags.contains(4) || deviceProfile.configurationFlags.contains(90))) {
          isComplete = true
        }
      }

      if (isComplete) {
        mLogger.debug("completeHandshake: send HANDSHAKE_COMPLETE (GFDI #5030 option 8) to complete handshake")
        PairingInitializer.getAdapter().handshakeComplete(deviceInfo)
      } else {
        // Legacy devices: start sync instead
        mLogger.debug("completeHandshake: use startSync instead for legacy device")
        PairingInitializer.getAdapter().startSync(deviceInfo, false)
      }
    } catch (t: Throwable) {
      mLogger.error("completeHandshake failed", t)
    }
  }

  open fun safeCheckForDeviceSoftwareUpdate(
    deviceInfo: DeviceInfoDTO,
    deviceXmlBytes: ByteArray?
  ) {
    mLogger.debug("checkForDeviceSoftwareUpdate")
    // The XML read from the database can be null, so null and empty both stop here before any
    // server call.
    if (deviceXmlBytes == null || deviceXmlBytes.isEmpty()) {
      mLogger.error("checkForDeviceSoftwareUpdate: deviceXMLBytes read from database is either null or zero length, aborting");
      return
    }
    checkForDeviceSoftwareUpdate(deviceInfo, deviceXmlBytes)
  }

  open fun checkForDeviceSoftwareUpdate(deviceInfo: DeviceInfoDTO, deviceXMLBytes: ByteArray) {
    // mDelegate is set only by initialize, so without that call no update check is made.
    if (mDelegate == null) {
      return
    }
    if (deviceXMLBytes.isEmpty()) {
      mLogger.error("missing required device information (" + deviceInfo.unitId + "), aborting")
      return
    }

    PairingInitializer.getServerDelegate().checkDeviceFirmwareUpdate(PairingDeviceInfoData(deviceInfo, deviceXMLBytes), DeviceXmlUpdateCallback(this, deviceInfo, deviceXMLBytes))
  }

  /**
   * Write the device info to the local database.
   */
  open fun saveDeviceToLocalDB(deviceInfoDTO: DeviceInfoDTO) {
    mLogger.debug("saveDeviceToLocalDB:" + deviceInfoDTO.deviceFullName)
    mDbDelegate.saveToDatabase(
      deviceInfoDTO, null, null, null,
      null, null
    )
  }
}
