/*
 * Wizard screen that scans a TSB's QR code with the camera, with instructions built from the
 * device name in the activity-shared DiscoveredTsbViewModel. A scanned code is logged as an in-app
 * scan event and resolved by TsbQrScanLinkCoroutine in the fragment's lifecycle scope. A scan
 * error instead moves forward with a result asking to connect through device settings. Scanning
 * stops on pause, and the selected TSB flow is collected for the view's lifetime.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import tsb.TsbAnalyticUtil
import android.os.Bundle
import android.view.View
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.qr.BaseQrScanCameraFragment
import com.garmin.android.apps.dive.ui.common.qr.QrScanCallback
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dive.util.CommonUtils
import kotlinx.coroutines.launch
import app.qrscan.QrScanConfig
import app.devicesetup.tsb.TsbQrScanLinkCoroutine

class TsbQrScanFragment : BaseQrScanCameraFragment<TsbDeepLinkHandler.NetworkInfo>() {

    private val viewModel by activityViewModels<DiscoveredTsbViewModel>()

    override fun onCameraReady() {
        // No-op
    }

    // Continue with connecting via the device settings
    override fun onScanError() {
        val result = TsbQrScanStep.Result.ConnectViaSettings
        val value = Pair(TsbQrScanStep.resultKey, result)
        // Moves forward carrying only resultKey mapped to ConnectViaSettings; no scanned device is
        // attached.
        applyStepData(mapOf(value), WizardViewModel.WizardDirection.Forward)
    }

    // Resolve the scanned code in the background
    override fun resolveQrCode(
        qrData: String,
        callback: QrScanCallback<*>,
    ) {
        val params = Bundle(1)
        params.putString("State", "inApp")
        TsbAnalyticUtil.logEvent("s1_qr_code_scanned", params)
        // The coroutine is cancelled with the fragment's lifecycle, so a resolution still running
        // when the fragment is destroyed does not finish.
        lifecycleScope.launch {
            TsbQrScanLinkCoroutine(this@TsbQrScanFragment, qrData, callback)()
        }
    }

    override fun createScanner(): QrScanConfig {
        return QrScanConfig(
            true,
            requireContext().getString(
                R.string.tsb_qr_instructions_title,
                viewModel.deviceName
            ),
            null,
            requireContext().getString(R.string.tsb_qr_instructions_subheading),
            TextAlign.Start,
        )
    }

    override fun onDismiss() {
        navigateBack()
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops while paused; onResume starts it again when the permission is granted.
        stopScanning()
    }

    override fun onResume() {
        super.onResume()
        updateScanAction(isAllowed = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the camera permission and starts scanning; onResume does not downgrade this.
        updateScanAction(
            isAllowed = true,
        )

        CommonUtils.launchInViewLifecycle(this, viewModel.selectedTsbStateFlow, TsbQrScanCollector(this))
    }
}
