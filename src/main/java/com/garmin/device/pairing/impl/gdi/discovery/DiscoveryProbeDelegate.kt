/*
 * Implements the SyvoTra probe on top of the pairing adapter's BLE probe. probeDevice starts a
 * probe for one Bluetooth device, and its listener turns the device's reply into a ProbeState.
 * That state is stored in the ProbeManager's probeCache and persistent cache, both under the
 * manager's lock. parseProbeResult converts a DeviceProfile into a DiscoveredDevice, and
 * cancelProbe disconnects the probed device through the adapter. Each listener path first checks
 * that the reported MAC matches the probe session's owner; on a mismatch it reports it and records
 * nothing. newInstance gives an implementation that has only the default methods.
 */
package com.garmin.device.pairing.impl.gdi.discovery

import android.bluetooth.BluetoothDevice
import app.connection.ConnectionFailureReason
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.pairing.initializer.PairingInitializer
import device.connect.DeviceEventListener
import syvotra.SyvoTra
import syvotra.ProbeCallback
import syvotra.ProbeManager
import syvotra.ProbeState
import app.devicesync.DeviceSyncHandler2

internal interface DiscoveryProbeDelegate : SyvoTra {

  /** Cancels the probe of the device with [macAddress]. */
  override fun cancelProbe(macAddress: String) {
    PairingInitializer.getAdapter().disconnectDevice(-1, macAddress, true)
  }

  /**
   * Returns null when the profile is null, when its MAC differs from the device's, or when
   * building the record throws. It throws, for example, when the full name is empty and the
   * Bluetooth device has no name either. A failing model lookup only leaves modelType null.
   */
  fun parseProbeResult(deviceProfile: DeviceProfile?, device: BluetoothDevice): DiscoveredDevice? {
    return deviceProfile?.run {
      try {
        if (macAddress != device.address) return null
        return DiscoveredDevice(
            friendlyName = if (deviceFullName.isNullOrEmpty()) device.name!! else deviceFullName!!,
            macAddress = device.address,
            productNumber = productNumber.toString(),
            device = device,
            unitId = unitId,
            modelType = try {
              DiscoveryPairingUtil.getModelName(productNumber.toString())
            } catch (e: Exception) {
              null
            },
            btcMacAddress = btcMacAddress)
      } catch (e: Exception) {
        null
      }
    }
  }

  /**
   * The callback must be the probe session that SyvoTraLoop passes (a DeviceSyncHandler2 of kind
   * 17), since every path casts it to one.
   */
  override fun probeDevice(btDevice: BluetoothDevice, callback: ProbeCallback) {
    // If the probe fails to start, the session is told of a connection failure whose message
    // begins with "Failed to start probe".
    try {
      PairingInitializer.getAdapter()
          .bleProbe(
              btDevice.address,
              object : DeviceEventListener {
                override fun onDeviceConnectionFailed(failureReason: ConnectionFailureReason?) {
                  (callback as DeviceSyncHandler2).onDeviceConnectionFailed2(
                      btDevice.address, failureReason?.name)
                }

                override fun onGarminDevice(deviceProfile: DeviceProfile?) {
                  val discoveredDevice = parseProbeResult(deviceProfile, btDevice)
                  val session = callback as DeviceSyncHandler2
                  // When parsing failed, macAddress is null, so the else branch records a finished
                  // probe with no device, timed by timeSource(), and no listener is called.
                  val macAddress = discoveredDevice?.macAddress

                  // a result for another device than the one this probe belongs to
                  if (macAddress != null && (session.owner as String) != macAddress) {
                    session.reportMacMismatch(macAddress)
                  } else {
                    val owner = session.owner as String
                    ProbeManager.LOG.debug(
                        "onGarminDevice(${discoveredDevice?.friendlyName}, ${discoveredDevice?.unitId}, $owner")
                    // The state and cache are updated and the listener is read under the lock.
                    // onDeviceFound runs after the lock is released, and only when a listener is set.
                    with(session.handler as ProbeManager) {
                      synchronized(lock) {
                        probeCache[owner] = ProbeState(
                            true,
                            discoveredDevice,
                            if (discoveredDevice != null) discoveryTimeOf(discoveredDevice) else timeSource())
                        saveToCache(owner, discoveredDevice)
                        resultCallback
                      }
                    }?.apply {
                      if (discoveredDevice != null) {
                        onDeviceFound(discoveredDevice)
                      }
                    }
                  }
                }

                // Non-Garmin devices are recorded with no device and the current time. The
                // listener is not notified.
                override fun onNonGarminDevice() {
                  btDevice.address.let { macAddress ->
                    val session = callback as DeviceSyncHandler2
                    // Here the MAC comes from the Bluetooth device itself rather than from a
                    // parsed profile, so the owner check always runs.
                    if ((session.owner as String) != macAddress) {
                      session.reportMacMismatch(macAddress)
                    } else {
                      val owner = session.owner as String
                      ProbeManager.LOG.debug("onNonGarminDevice(${macAddress})")
                      with(session.handler as ProbeManager) {
                        synchronized(lock) {
                          probeCache[owner] =
                              ProbeState(
                                  true,
                                  null,
                                  timeSource())
                          saveToCache(owner, null)
                        }
                      }
                    }
                  }
                }
              })
    } catch (e: Exception) {
      (callback as DeviceSyncHandler2).onDeviceConnectionFailed2(
          btDevice.address, "Failed to start probe: ${e.message}")
    }
  }

  companion object {
    /**
     * DiscoveryPairingUtil.getProbe uses this when the pairing adapter is not itself a
     * DiscoveryProbeDelegate.
     */
    fun newInstance() =
        object : DiscoveryProbeDelegate {}
  }
}
