/*
 * Base for wizard scan fragments that must clear scan prerequisites before searching for devices.
 * onStart asks the prerequisite checker to check. Once the prerequisites are cleared, onCancel
 * calls onPrerequisitesMet, which resets the scan result and launches the scan coroutine in the
 * view model's scope. Permission and activity results go back to the checker, scan results are
 * observed from onResume, and onStop stops the scan. A failed or stopped scan shows a single
 * stop-or-retry dialog.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import android.content.Context
import android.content.Intent
import app.devicescan.prereq.PreReqChecker
import app.devicescan.prereq.ScanPrereqListener
import app.dive.permissions.PermissionHost
import fragments.requestFragmentPermissions
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import featureflags.IgnoreDeviceNames
import kotlinx.coroutines.launch
import app.auth4.LiveDataObserver

abstract class BaseDeviceScanFragment : WizardFragment(), ScanPrereqListener, PermissionHost {

    /**
     * The step must pass a ScanConfig in the arguments under "mScanConfigKey", or the first access
     * throws.
     */
    val scanConfig: ScanConfig by lazy {
        ScanSetupProvider(this, 0).invoke() as ScanConfig
    }

    /**
     * Each lazy property asks ScanSetupProvider with its own index and casts the result. A result
     * of another type throws ClassCastException on first access.
     */
    private val viewModel: DeviceScanViewModel by lazy {
        ScanSetupProvider(this, 1).invoke() as DeviceScanViewModel
    }

    val permissionHelper: PreReqChecker by lazy {
        ScanSetupProvider(this, 2).invoke() as PreReqChecker
    }

    open val titleResId: Int
        get() = 0

    private var progressDialog: ButtonDialog? = null

    override fun onStart() {
        super.onStart()

        // A null result from the check starts the scan right away. Otherwise, starting is left to
        // the checker's later call to onCancel.
        if (permissionHelper.checkPrerequisites(this) == null) {
            onCancel()
        }
    }

    override fun getContext2(): Context = context ?: error("Fragment isn't attached.")

    override fun requestPermissions(requestCode: Int?, vararg permissions: String) {
        requestFragmentPermissions(this, requestCode, *permissions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The checker returns false for request codes it does not handle. Only those codes are
        // logged and passed on to the default handling.
        if (!permissionHelper.handlePermissionResult(this, requestCode, this)) {
            AppLogger.w("BaseDeviceScanFragment", "onActivityResult: unknown requestCode [$requestCode]", null)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is offered to the checker after the default handling has run.
        permissionHelper.handlePermissionResult(this, requestCode, this)
    }

    override fun onResume() {
        super.onResume()
        // The observer is tied to the view lifecycle and is registered again on each resume.
        LiveDataObserver.observeFresh(viewModel.scanResult, viewLifecycleOwner, ScanStateObserver(this, 2))
    }

    override fun onStop() {
        // The scan is stopped before super.onStop, so no scan keeps running while the fragment is
        // not started.
        viewModel.stopScan()
        super.onStop()
    }

    /** The prerequisite checker calls this once every prerequisite is resolved: the scan starts. */
    override fun onCancel() {
        onPrerequisitesMet()
    }

    override fun hasPermission(permission: String): Boolean = shouldShowRequestPermissionRationale(permission)

    fun onPrerequisitesMet() {
        val scanViewModel = viewModel
        // The empty response is posted before the launch, so observers see the earlier result
        // cleared before a new one arrives.
        scanViewModel.scanResult.postValue(ServerResponse<Any>())
        scanViewModel.scope.launch {
            scanViewModel.ScanStartCoroutine()
        }
    }

    abstract fun handleScanResult(scanResult: ScanDevicesState)

    /** A failed scan asks, like a stopped one, whether to stop or to scan again. */
    fun showScanError() {
        onCancelScan()
    }

    open fun onCancelScan() {
        // Only one dialog exists at a time: a call made while one is set does nothing.
        if (progressDialog != null) return

        val c = requireContext()
        progressDialog = ButtonDialog(c).apply {
            messageText = if (IgnoreDeviceNames.isEnabled) {
                c.getString(R.string.stop_scan_for_device_message)
            } else {
                c.getString(R.string.stop_scan_for_pairing_message)
            }
            titleText = c.getString(R.string.stop_scan_title)
            // The dialog can only be closed through its buttons: Stop steps the wizard back, Cancel
            // starts the scan again once the prerequisites are met.
            setCancelable(false)
            setFirstButtonDefault(
                getString(R.string.stop),
                onClick = ScanDialogCallback(this@BaseDeviceScanFragment, 1)
            )
            val restartCallback = ScanDialogCallback(this@BaseDeviceScanFragment, 0)
            setSecondButtonDefault(
                getString(R.string.cancel),
                onClick = { restartCallback(this) }
            )
            show()
        }
    }
}
