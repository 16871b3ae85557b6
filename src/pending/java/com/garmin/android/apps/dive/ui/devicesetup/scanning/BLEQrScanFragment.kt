package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.qrscan.QrScanConfig
import app.util7.lastNetworkInfo
import app.util7.parseSetupDeepLink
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
            title = getString(R.string.scan_title),
            detailsText = getString(R.string.scan_qr_text),
            subtitle = getString(R.string.scan_qr_action)
        )
    }

    /**
     * Camera ready and scan error both move the wizard forward.
     */
    override fun onCameraReady() {
        updateState(direction = WizardViewModel.WizardDirection.Forward)
    }

    override fun onScanError() {
        updateState(direction = WizardViewModel.WizardDirection.Forward)
    }

    /**
     * The pairing link is tried first, then the setup link. Anything else is reported as a
     * failure.
     */
    override fun resolveQrCode(scanData: String, callback: QrScanCallback) {
        val uri = Uri.parse(scanData)
        val deviceParcel = PairDeepLinkParser.parseDeepLink(uri, false)
        if (deviceParcel != null) {
            callback.invoke(QrScanSuccess)

            // viewLifecycleOwner throws when there is no view, so the forward step is skipped once
            // the view is gone.
            if(view != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    updateState(
                        arguments = bundleOf(BLEQrScanStep.scannedDeviceKey to deviceParcel),
                        direction = WizardViewModel.WizardDirection.Forward
                    )
                }
            }

            return
        }

        val tsbDevice = parseSetupDeepLink(uri)
        // This is cleared whenever the pairing link didn't match, before the setup link result is
        // checked.
        lastNetworkInfo = null
        if(tsbDevice != null) {
            callback.invoke(QrScanSuccess)
            launchWizard(WizardConfiguration(TsbSetupCategory(networkInfo = tsbDevice)))

            return
        }

        callback.invoke(QrScanFailure(null))
    }

    override fun onDismiss() {
        navigateBack()
    }

    /**
     * The camera is stopped on pause and started again on resume with false. The first start in
     * onViewCreated passes true.
     */
    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        startCamera(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startCamera(true)
    }

}
