/*
 * Scans a QR code inside the setup wizard and routes the result by its format. resolveQrCode first
 * tries a BLE pairing deep link, which starts the pairing coroutine on the view's lifecycle scope.
 * It then tries a TSB setup link, which replaces the wizard configuration with a TSB setup
 * category. Any other text is reported to the scanner callback as a failure. Camera readiness and
 * scan errors both advance the wizard, dismissal goes back, and scanning is stopped on pause and
 * restarted on resume.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.qrscan.QrScanConfig
import app.deeplink.TsbDeepLinkParser
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.qr.BaseQrScanCameraFragment
import com.garmin.android.apps.dive.ui.common.qr.QrScanCallback
import com.garmin.android.apps.dive.ui.common.qr.QrScanFailure
import com.garmin.android.apps.dive.ui.common.qr.QrScanSuccess
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCategory
import com.garmin.android.apps.dive.ui.wizard.WizardConfiguration
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.launch

class BLEQrScanFragment : BaseQrScanCameraFragment<BlePairDeepLinkHandler.DeepLinkDevice>() {
    override fun createScanner(): QrScanConfig {
        return QrScanConfig(
            getString(R.string.scan_title),
            getString(R.string.scan_qr_text),
            getString(R.string.scan_qr_action)
        )
    }

    override fun onCameraReady() {
        applyStepData(direction = WizardViewModel.WizardDirection.Forward)
    }

    override fun onScanError() {
        applyStepData(direction = WizardViewModel.WizardDirection.Forward)
    }

    override fun resolveQrCode(qrData: String, callback: QrScanCallback<*>) {
        val uri = Uri.parse(qrData)
        // A null parse result means the text is not a pairing link, so the TSB parser is tried
        // next.
        val deviceParcel = PairDeepLinkParser.parseDeepLink(uri, false)
        if (deviceParcel != null) {
            callback.invoke(QrScanSuccess)

            // Without a view, viewLifecycleOwner would throw, so pairing is skipped even though
            // success was already reported.
            if(view != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    DeepLinkPairCoroutine(deviceParcel, this@BLEQrScanFragment)(this)
                }
            }

            return
        }

        val tsbDevice = TsbDeepLinkParser.parseSetupDeepLink(uri)
        // The parser's last network info is cleared after every TSB parse, whether or not the link
        // matched.
        TsbDeepLinkParser.lastNetworkInfo = null
        if(tsbDevice != null) {
            callback.invoke(QrScanSuccess)
            setConfiguration(WizardConfiguration(TsbSetupCategory(networkInfo = tsbDevice)))

            return
        }

        callback.invoke(QrScanFailure(null))
    }

    override fun onDismiss() {
        navigateBack()
    }

    /**
     * Scanning is stopped on pause and started again on resume with false. The first start in
     * onViewCreated passes true.
     */
    override fun onPause() {
        super.onPause()
        stopScanning()
    }

    override fun onResume() {
        super.onResume()
        updateScanAction(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateScanAction(true)
    }

}
