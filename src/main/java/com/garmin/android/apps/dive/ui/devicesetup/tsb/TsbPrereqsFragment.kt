package com.garmin.android.apps.dive.ui.devicesetup.tsb

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import app.dive.util.CommonUtils
import common.showPermissionRationale
import app.dive.util3.AppLogger

/**
 * Fragment that checks the location permission needed for TSB setup
 */

class TsbPrereqsFragment : LegacyTsbSetupFragment() {
    private val permission = AndroidPermission.FineLocation

    /**
     * The system permission dialog pauses and resumes this fragment. Without this flag, every
     * resume after a denial would open the dialog again in a loop.
     */
    var permissionRequested = false

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onRequestPermissionsResult
    )

    override fun onResume() {
        super.onResume()
        val missingPermissions = !hasPermission()

        // Only the first resume without the permission asks for it. Later resumes while it is
        // still missing do nothing.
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

    /**
     * True only when every listed permission is granted. Here that is the single fine-location
     * entry.
     */
    fun hasPermission(): Boolean {
        return listOf(permission).all {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it.permissionManifestName
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun onRequestPermissionsResult(result: Map<String, Boolean>) {
        // Moves forward whatever was granted; the result map is not read.
        applyStepData(direction = WizardViewModel.WizardDirection.Forward)
    }
}
