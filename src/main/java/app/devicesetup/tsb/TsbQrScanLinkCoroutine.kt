/*
 * Handles a scanned QR link in two stages. It first reads the link as a TSB setup link. If that
 * works, it either opens a stored TSB with the same antId and moves the wizard forward with it, or
 * moves forward with the scanned network info. Otherwise it reads the link as a pairing link. It
 * then opens the device list for a known device, rebuilds the wizard configuration for a new one,
 * or reports a failure to the callback.
 */
package app.devicesetup.tsb

import android.net.Uri
import app.database2.DiveDatabaseAccess
import app.deeplink.TsbDeepLinkParser
import app.valmerel.DeviceSettingsUtil
import app.dive.helpers.DiveHelpers
import app.tsb.TsbConnectionManager
import app.tsb.TsbNavigator
import app.tsb.TsbRepository
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.common.qr.QrScanCallback
import com.garmin.android.apps.dive.ui.common.qr.QrScanFailure
import com.garmin.android.apps.dive.ui.common.qr.QrScanSuccess
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.scanning.PairDeepLinkParser
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbQrScanFragment
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel

class TsbQrScanLinkCoroutine(
    private val fragment: TsbQrScanFragment,
    private val uri: String,
    private val callback: QrScanCallback<*>
) {
    suspend operator fun invoke() {
        val networkInfo = TsbDeepLinkParser.parseSetupDeepLink(Uri.parse(uri))
        // lastNetworkInfo is cleared whether or not parsing succeeded.
        TsbDeepLinkParser.lastNetworkInfo = null
        if (networkInfo != null) {
            // QrScanSuccess is sent only after a link parses; unreadable links report QrScanFailure
            // instead.
            callback.invoke(QrScanSuccess)

            // Stored TSBs are matched by antId here, and the first match wins. The activity is
            // started before the wizard step is applied.
            for (tsb in TsbRepository.queryTsbList()) {
                if (networkInfo.antId == tsb.antId) {
                    if (TsbConnectionManager.isConnectedToUnit(tsb.unitId)) {
                        val requireContext = fragment.requireContext()
                        fragment.startActivity(TsbNavigator.createTsbIntent(requireContext, tsb, false))
                    } else {
                        val requireContext2 = fragment.requireContext()
                        fragment.startActivity(DiveHelpers.createTsbIntent(requireContext2, tsb))
                    }
                    fragment.applyStepData(mapOf("alreadyPairedDeviceKey" to tsb), WizardViewModel.WizardDirection.Forward)
                    // Returning skips the scannedDeviceKey step. That step runs only when no
                    // stored TSB has the scanned antId, including when the list is empty.
                    return
                }
            }
            fragment.applyStepData(mapOf("scannedDeviceKey" to networkInfo), WizardViewModel.WizardDirection.Forward)
        } else {
            val device = PairDeepLinkParser.parseDeepLink(Uri.parse(uri), false)
            // The last parsed device is likewise cleared whatever the outcome.
            PairDeepLinkParser.lastDeepLinkDevice = null
            // Neither parser recognized the link, so QrScanSuccess is never sent on this path.
            if (device == null) {
                callback.invoke(QrScanFailure(TsbStringResources()))
                return
            }
            callback.invoke(QrScanSuccess)
            val deviceId = device.deviceId
            // A device without an id skips the database lookup and is handled like an unknown
            // device.
            val deviceRecord: DeviceRecord? = if (deviceId != null) {
                DiveDatabaseAccess.getInstance().getReadinessDao().executeSuspending(deviceId)
            } else {
                null
            }
            // Only a stored record with a non-empty MAC address opens the device list. A missing
            // record or an empty MAC leads to a wizard configuration built for this device.
            if (deviceRecord != null && deviceRecord.macAddress.length != 0) {
                val requireContext = fragment.requireContext()
                DeviceSettingsUtil.launchDeviceList(requireContext, deviceRecord)
            } else {
                val up = WizardConfiguration(DeviceSetupCategory(device))
                fragment.setConfiguration(up)
            }
        }
    }
}
