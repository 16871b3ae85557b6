/*
 * Hosts the device permissions flow for the device passed under pairedDeviceKey, swapping
 * fragments into root_frame. On first creation it shows the notification listener screen when
 * isNotificationListenerEnabled returns true, and otherwise goes straight to
 * showPermissionsOrFinish. That method, which its fragments also call back through
 * RequestListener, either shows the permission request pages or ends the activity with RESULT_OK.
 * Back presses step backward through the request pages before the activity closes.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import android.os.Bundle

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf

import app.binding.FrameBinding
import app.devicesetup.RequestListener
import app.devicesetup.SetupPermissionsListener
import app.dive.util.CommonUtils
import app.ui.helper.isNotificationListenerEnabled

import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.ActionBarHomeType
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * Presents UI for device permissions flow.
 */
internal class DevicePermissionsActivity : BaseActivity(), RequestListener,
    SetupPermissionsListener {
    private val device: DeviceRecord by lazy {
        // Throws if the launching intent lacks the pairedDeviceKey extra.
        intent.getParcelableExtra<DeviceRecord>("pairedDeviceKey")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FrameBinding.bind(
            setContentLayout(
                R.layout.device_permissions_activity,
                ActionBarHomeType.Close,
                false
            )
        )
        binding.contentFrame.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_dark_1, null)

        // After recreation the fragment manager restores the fragment already shown, so replacing
        // it again is skipped.
        if (savedInstanceState != null) return
        val showBicSmartNotificationsFragment = isNotificationListenerEnabled(
            DiveApp.appContext,
            device
        )
        if (showBicSmartNotificationsFragment) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.root_frame,
                    BicSmartNotificationsRequestFragment().also {
                        it.arguments = bundleOf("pairedDeviceKey" to device)
                    },
                ).commitAllowingStateLoss()
        } else
            showPermissionsOrFinish()
    }

    override fun showPermissionsOrFinish() {
        // Compares the device's required permissions with the current grants; an empty result
        // means nothing is left to ask.
        val deniedPermissions = CommonUtils.getDeniedPermissions(DiveApp.appContext, CommonHelpers.getRequiredPermissions(device))
        if (deniedPermissions.isNotEmpty()) {
            // show the permission requests
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.root_frame,
                    PermissionRequestsParentFragment().also {
                        it.arguments = bundleOf("pairedDeviceKey" to device)
                    },
                    "PERMISSIONS_REQUEST_FLOW"
                ).commitAllowingStateLoss()
        } else {
            // Reached only when no required permission remains denied.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        val permissionRequestsFragment =
            supportFragmentManager.findFragmentByTag("PERMISSIONS_REQUEST_FLOW")
                    // The tag must match the one used in showPermissionsOrFinish, or every back
                    // press falls through to the default handling.
                    as? PermissionRequestsParentFragment

        // root class only handles logic for closing/moving back through children
        val handled = permissionRequestsFragment?.let {
            // The index drops before the check, so from page 1 it becomes 0 and the child back
            // stack pops, while from page 0 it becomes -1 and the default back handling closes the
            // screen.
            --it.currentPageIndex
            if (it.currentPageIndex >= 0) {
                it.childFragmentManager.popBackStack()
                true
            } else false
        } ?: false
        if (!handled) super.onBackPressed()
    }
}
