/*
 * Turns BLE scan results into discovered-device records and starts probing nearby devices.
 * parseScanResult reads the manufacturer data and generic service data of a ScanResult and builds
 * a DiscoveredDevice. It gets the model type from getModelName, which asks the pairing adapter.
 * getProbe picks the SyvoTra probe: the pairing adapter when it is a DiscoveryProbeDelegate,
 * otherwise a new delegate. startProbes hands that probe to the shared ProbeManager along with the
 * MAC addresses to skip. PairingInitializer must be initialized first; otherwise getProbe returns
 * null and startProbes does nothing.
 */
package com.garmin.device.pairing.impl.gdi.discovery

import android.bluetooth.le.ScanResult
import android.content.Context
import app.ble.discovery.DiscoveredDeviceInfo
import app.discovery.DiscoveryCriteria
import app.scan.service.GenericServiceDataParser
import scanservice.GenericServiceUuids
import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.pairing.devices.BleScannedDevice
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import syvotra.SyvoTra
import syvotra.ProbeManager

internal object DiscoveryPairingUtil {

  /** Converts [device] to [BleScannedDevice]. */
  fun convertToBleScannedDevice(device: DiscoveredDeviceInfo): BleScannedDevice {
    // Fields that only a DiscoveredDevice carries get defaults for other DiscoveredDeviceInfo
    // types: service data options 0 and ANT and unit id -1. A null product number becomes an empty
    // string.
    return BleScannedDevice(
      device.macAddress,
      device.friendlyName,
      (device as? DiscoveredDevice)?.passkey,
      (device as? DiscoveredDevice)?.serviceDataOptions ?: 0,
      device.productNumber ?: "",
      (device as? DiscoveredDevice)?.antId ?: -1,
      (device as? DiscoveredDevice)?.unitId ?: -1)
  }

  /** Gets the model name for [productNumber]. */
  internal fun getModelName(productNumber: String): String? {
    val pairingAdapter = PairingInitializer.getAdapter() as? PairingGdiAdapter
    return if (pairingAdapter != null) pairingAdapter.isSupportedDeviceModel(productNumber) else productNumber
  }

  /**
   * Gets the [SyvoTra] to use: the pairing adapter if it is a [DiscoveryProbeDelegate], else a
   * new delegate; `null` if pairing isn't initialized or getting the probe fails.
   */
  fun getProbe(): SyvoTra? {
    return if (PairingInitializer.isInitialized) {
      try {
        // Any exception while getting the adapter or creating the delegate yields null, so callers
        // treat it the same as uninitialized pairing.
        PairingInitializer.getAdapter() as? DiscoveryProbeDelegate
            ?: DiscoveryProbeDelegate.newInstance()
      } catch (e: Exception) {
        null
      }
    } else {
      null
    }
  }

  /** Parses scan results. */
  fun parseScanResult(result: ScanResult?, @Suppress("UNUSED_PARAMETER") criteria: DiscoveryCriteria): DiscoveredDevice? {
    return result?.scanRecord?.run {
      val serviceId = GenericServiceUuids.SERVICE_UUID
      val manufData = getManufacturerSpecificData(0x0087)?.takeIf { it.size >= 2 }
          ?: getManufacturerSpecificData(0x8700)?.takeIf { it.size >= 2 }
      // The first two bytes form the product number, high byte first; bytes 0x01, 0x2C give 300.
      // If the data under 0x0087 is missing or shorter than two bytes, 0x8700 is tried. Without
      // either, no device is returned.
      val secondaryId = manufData?.let {
        ((it[0].toInt() and 0xFF) shl 8) or (it[1].toInt() and 0xFF)
      }

      if (secondaryId != null) {
        val parsedGenericServiceData =
            GenericServiceDataParser.parseGenericServiceData(this) ?: return null

        // A null model name drops the whole scan result, but an exception only leaves modelType
        // null.
        val modelNumber = try {
          getModelName(secondaryId.toString()) ?: return null
        } catch (e: Exception) {
          // the model name stays unknown
          null
        }

        // The unit id is read low byte first from manufacturer bytes 3..6 when byte 2 is 1.
        // Otherwise it comes from service data bytes 1..4 when byte 0 is 1, and it is null if
        // neither matches. Bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678.
        val unitID = (getManufacturerSpecificData(0x0087)?.takeIf {
          it.size >= 7 && it[2].toInt() == 1
        }?.let {
          it.sliceArray(3..6)
        } ?: serviceData?.get(serviceId)?.takeIf {
          it.size >= 5 && it[0].toInt() == 1
        }?.let {
          it.sliceArray(1..4)
        })?.let {
          (it[0].toLong() and 0xFF) or ((it[1].toLong() and 0xFF) shl 8) or
              ((it[2].toLong() and 0xFF) shl 16) or ((it[3].toLong() and 0xFF) shl 24)
        }

        val friendlyName = deviceName ?: result.device.name ?: return null

        return DiscoveredDevice(
            friendlyName = friendlyName,
            macAddress = result.device.address,
            productNumber = secondaryId.toString(),
            device = result.device,
            serviceDataOptions = parsedGenericServiceData.serviceDataOptions,
            passkey = parsedGenericServiceData.passkey,
            antId = parsedGenericServiceData.antId,
            unitId = unitID,
            modelType = modelNumber,
            rssi = result.rssi,
            discoveryTime = System.currentTimeMillis())
      }
      null
    }
  }

  /** Starts probes on all the devices excluding ones in the [excludedMacAddresses]. */
  fun startProbes(context: Context, excludedMacAddresses: Collection<String>) {
    getProbe()?.let {
      // shared manager, created on first use
      val manager =
          ProbeManager.instance
              ?: ProbeManager(context.applicationContext).also { created -> ProbeManager.instance = created }
      manager.probeDevices(excludedMacAddresses, it, null)
    }
  }
}
