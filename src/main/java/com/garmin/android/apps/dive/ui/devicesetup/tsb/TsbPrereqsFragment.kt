/*
 * Wizard screen with no visible content that makes sure fine location permission is granted before
 * TSB setup moves on. Each onResume checks the permission: if it is granted, the wizard advances
 * forward; if it is missing, it is requested once per fragment instance, with a rationale first
 * when the system wants one. The launcher's callback then refreshes the TSB connection on grant,
 * offers the app settings screen when the system will no longer ask, or sends the wizard backward
 * with an abort flag. permissionRequested links these calls, so onResume does not keep asking in a
 * loop after a denial.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import app.dive.util.CommonUtils
import common.showPermissionRationale
import app.dive.util3.AppLogger
import app.dialog.DialogClickHandler
import app.tsb.TsbConnectionManager
import dialogs.DialogFactory

/**
 * Fragment that checks the location permission needed for TSB setup
 */

class TsbPrereqsFragment : LegacyTsbSetupFragment() {
    private val permission = AndroidPermission.FineLocation

    /**
     * Set before the first request, so the onResume that follows the system dialog does not launch
     * another. It is cleared when the user heads to settings, so coming back from there asks again
     * if the permission is still missing.
     */
    var permissionRequested = false

    /**
     * Registered at construction, because the Activity Result API requires registration before the
     * fragment is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onRequestPermissionsResult
    )

    override fun onResume() {
        super.onResume()
        val missingPermissions = !hasPermission()

        // If the permission is missing and was already asked for, nothing happens here and the
        // result callback decides what comes next.
        if (missingPermissions && !permissionRequested) {
            permissionRequested = true
            requestPermissions(R.string.prereqs_permission_rationale_tsb)
        } else if (!missingPermissions) {
            applyStepData(direction = WizardViewModel.WizardDirection.Forward)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideAllViews()
    }

    private fun requestPermissions(rationaleResId: Int) {
        val message = getString(rationaleResId)
        val requestedPermissions = listOf(permission)
        CommonUtils.lastRequestTimeMillis = System.currentTimeMillis()
        val context = requireContext()
        // Show a rationale first when the system asks for one
        val rationalePermission = requestedPermissions.firstOrNull {
            // Only the single fine location entry is checked, so this yields that permission or
            // null.
            shouldShowRequestPermissionRationale(it.permissionManifestName)
        }
        if (rationalePermission != null) {
            showPermissionRationale(context, rationalePermission, message, null) {
                permissionLauncher.launch(requestedPermissions.map { it.permissionManifestName }.toTypedArray())
            }
        } else {
            CommonUtils.lastRequestTimeMillis = System.currentTimeMillis()
            permissionLauncher.launch(requestedPermissions.map { it.permissionManifestName }.toTypedArray())
        }
        AppLogger.d(
            "PermissionUtil",
            "Request permission for " + requestedPermissions.joinToString { it.permissionManifestName }
        )
    }

    fun hasPermission(): Boolean {
        return listOf(permission).all {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it.permissionManifestName
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun onRequestPermissionsResult(result: Map<String, Boolean>) {
        // Granted refreshes the connection (onResume then moves on); a denial the system will not
        // ask about again points to the app's settings; any other denial leaves the setup.
        if (hasPermission()) {
            TsbConnectionManager.refreshConnection()
        } else if (!shouldShowRequestPermissionRationale(permission.permissionManifestName)) {
            DialogFactory.createBuilder(requireContext()).apply {
                setMessage(getString(R.string.cd_open_permissions))
                setPositiveButton(getString(R.string.cd_settings)) { _, _ ->
                    permissionRequested = false
                    // Opens this app's detail page in system settings, where the user can grant
                    // the permission by hand.
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
                }
                setNegativeButton(getString(R.string.common_cancel_p08), DialogClickHandler(this@TsbPrereqsFragment, 8))
                setCancelable(false)
            }.show()
        } else {
            applyStepData(mapOf("shouldAbortKey" to true), WizardViewModel.WizardDirection.Backward)
        }
    }
}
