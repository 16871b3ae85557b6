/*
 * Wraps an NfcServiceHandler as a multilink shim. Disconnects are passed straight through, but
 * initialization is gated. initialize looks for the device's product number first in the
 * communicator's info, then in the GdiClient profile for the MAC address, and then in the
 * readiness record in the database. It starts the NFC service only when a number is found and that
 * number is among the dive-only device part numbers.
 */
package app.passcode4

import android.content.Context
import app.database2.DiveDatabaseAccess
import app.device.GdiClient
import app.dispatch3.MultiLinkCommunicator
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import com.garmin.android.apps.dive.DiveApp
import device.multilink.ShimHandler
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import nfc2.NfcServiceHandler

/**
 * Connects the multilink framework to [NfcServiceHandler].
 */
class NfcServiceWrapper(
    context: Context,
    private val communicator: MultiLinkCommunicator
) : ShimHandler {
    private val nfcService = NfcServiceHandler(context, communicator) { }

    override fun onDeviceDisconnect() {
        nfcService.onDeviceDisconnect()
    }

    override fun initialize(protocolVersion: Int) {
        val macAddress = communicator.gatt.macAddress
        val partNumber = communicator.info?.productNumber ?: run {
            // Fall back to the stored device profile, then to the device record in the database.
            val profile = GdiClient.createInstance(DiveApp.appContext).getProfile(macAddress)
            if (profile != null) {
                profile.productNumber
            } else {
                // This blocks the calling thread until the database read returns. The stored part
                // number is text, so a non-numeric value becomes null and initialization is
                // skipped below.
                runBlocking(EmptyCoroutineContext) {
                    DiveDatabaseAccess.getInstance()
                        .getReadinessDao()
                        .getFromMessageMacAddress(macAddress!!)
                }?.partNumber?.toIntOrNull()
            }
        }

        if (partNumber == null) {
            AppLogger.warn("NfcServiceWrapper", "Failed to get product number for device ($macAddress), skipping nfc initialization.", null)
            return
        }

        DiveUtil.getInstance()
        val supportedDevice = DiveUtil.getDiveOnlyDevicePartNumbers()
            .contains(partNumber)

        if (!supportedDevice) {
            AppLogger.info("NfcServiceWrapper", "Skipping nfc initialization for shared device ($macAddress)")
            return
        }
        nfcService.initialize(protocolVersion)
    }
}
