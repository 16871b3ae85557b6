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
import com.garmin.android.apps.dive.ui.common.qr.ScanResultState
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import app.dive.util.CommonUtils
import kotlinx.coroutines.launch
import app.qrscan.QrScanConfig

class TsbQrScanFragment : BaseQrScanCameraFragment<TsbDeepLinkHandler.NetworkInfo>() {

    private val viewModel by activityViewModels<DiscoveredTsbViewModel>()

    override fun onCameraReady() {
        // No-op
    }

    // Continue with connecting via the device settings
    override fun onScanError() {
        val result = TsbQrScanStep.Result.ConnectViaSettings
        val value = Pair(TsbQrScanStep.resultKey, result)
        applyStepData(mapOf(value), WizardViewModel.WizardDirection.Forward)
    }

    // Resolve the scanned code in the background
    override fun resolveQrCode(
        scanData: String,
        callback: QrScanCallback,
    ) {
        Bundle(1).putString("State", "inApp")
        TsbAnalyticUtil.logEvent("s1_qr_code_scanned", null)
        // Parsing runs in lifecycleScope, so it is cancelled with the fragment's lifecycle, and
        // then the callback never fires.
        lifecycleScope.launch {
            val link = TsbDeepLinkHandler.toResultFromNetworkInfoQrLink(scanData)
            // Text that does not parse as network info reports an error and stores nothing.
            if (link == null) {
                callback.scanResult(ScanResultState.Error())
                return@launch
            }

            // The network info is stored before success is reported, so the shared view model
            // holds it by the time the scanner reacts.
            viewModel.storeNetworkInfo(link)
            callback.scanResult(ScanResultState.Success(scanData))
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
        // Scanning stops while paused, and onResume only resets the action to not-loading.
        stopScanning()
    }

    override fun onResume() {
        super.onResume()
        updateScanAction(showLoading = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts in the loading state until onResume clears it.
        updateScanAction(
            showLoading = true,
        )

        // Advances only once a device is selected. Null values, including any initial one, are
        // ignored.
        CommonUtils.launchInViewLifecycle(this, viewModel.selectedTsbStateFlow) { tsb ->
            if (tsb == null) return@launchInViewLifecycle

            applyStepData(direction = WizardViewModel.WizardDirection.Forward)
        }
    }
}
