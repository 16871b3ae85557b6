/*
 * Drives the first scan step of the device setup wizard by showing a scan message, turning scan
 * results into step data and moving the wizard forward. Results arrive through handleScanResult,
 * and the latest one is kept in lastScanResult. A single found device is held back while the
 * two-second scanJob runs, so more devices can still show up. Several devices, or no devices, move
 * on at once. When the delay ends, the job clears scanJob and replays the stored result.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.pairing3.PairingLayout
import app.devicescan.prereq.PrereqResolveState
import views.ViewVisibility

class DeviceScanStartFragment : BaseDeviceScanFragment() {

    private lateinit var mView: PairingLayout
    /**
     * Set and active only during the two-second wait, and cleared by the job itself before it
     * replays the last result.
     */
    private var scanJob: Job? = null
    var lastScanResult: ScanDevicesState? = null

    override val titleResId: Int = 10

    override fun onResolveState(status: PrereqResolveState) {
        navigateBack()
    }

    override fun handleScanResult(scanResult: ScanDevicesState) {
        lastScanResult = scanResult

        when (scanResult) {
            is DevicesFound -> {
                // If we have multiple devices or we have only one device, but Job has ended then
                // update the step and proceed further.
                if (scanResult.devices.size > 1 || scanJob?.isActive != true) {
                    // Example: one device found at 0.5 s is only stored. At 2 s the job clears
                    // scanJob and replays it, and this branch then runs because scanJob?.isActive
                    // is no longer true.
                    scanJob?.cancel()
                    applyStepData(
                        mapOf("discoveredDevice" to scanResult.devices),
                        WizardViewModel.WizardDirection.Forward
                    )
                }
            }
            NoDevices -> {
                scanJob?.cancel()
                applyStepData(
                    mapOf("discoveredDevice" to null),
                    WizardViewModel.WizardDirection.Forward
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PairingLayout(inflater.context, null, 0).also {
        // Must be set here because onViewCreated reads its binding.
        mView = it
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()

        mView.binding.titleToolbar.apply {
            setNavIcon(ActionBarHomeType.Back)
            setNavigationOnClickListener { navigateBack() }
        }

        ViewVisibility.setVisible(mView.binding.progressBar, false)
        mView.binding.titleToolbar.setText(context.getString(R.string.scan_for_devices))

        mView.binding.connectedDescription.apply {
            val message = context.getString(R.string.scan_for_devices_progress_message)
            // The description stays hidden when the string resolves to empty.
            ViewVisibility.setVisible(this, !message.isNullOrEmpty())
            text = message
        }

        scanJob = lifecycleScope.launch {
            // Gives more devices a moment to show up before a single one is taken
            delay(2_000L)
            // Cleared before the replay so the single-device check in handleScanResult sees no
            // job, even though this job is still active while this code runs.
            scanJob = null
            lastScanResult?.let { handleScanResult(it) }
        }
    }
}
