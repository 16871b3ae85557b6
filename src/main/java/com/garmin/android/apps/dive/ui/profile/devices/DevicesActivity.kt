/*
 * Shows the devices screen. onCreate binds the two buttons and the list by ID, throwing if any is
 * missing, and wires the buttons. On a fresh start only, it opens settings for a device passed in
 * the intent. It also launches the sync coroutine. Each onResume reloads the device list. If alert
 * data has been left on the pending helper, onResume clears it and shows the primary-device alert
 * once. Both result launchers send results to DevicesResultCallback, told apart by their first
 * argument.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.os.Bundle
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.devices3.DeviceBinding
import views.onClick
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.BaseActivity
import app.valmerel.DeviceSettingsUtil
import kotlinx.coroutines.launch
import launchers.DiveActivityResultLauncher
import setup.DeviceSetupHandler

class DevicesActivity : BaseActivity(), DeviceCallbacks {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DeviceBinding
    /**
     * registerForActivityResult must be called before the activity is started; as field
     * initializers these run during construction, which meets that.
     */
    val pairingLauncher = DiveActivityResultLauncher(registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DevicesResultCallback(0, this)
    ))
    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DevicesResultCallback(1, this)
    )
    /**
     * Set only when the intent names a device whose settings should open; onResume reads its
     * `third` as alert data and clears it.
     */
    var pendingAlertHelper: DeviceSetupHandler? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = setContentLayout(R.layout.activity_devices)
        // Manual view binding: each lookup throws a NullPointerException naming the missing
        // resource ID.
        val primaryButton = ViewBindings.findChildViewById<Button>(view, R.id.devices_primary_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.devices_primary_button)))
        val secondaryButton = ViewBindings.findChildViewById<Button>(view, R.id.devices_secondary_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.devices_secondary_button)))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.devices_recycler_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.devices_recycler_view)))
        mBinding = DeviceBinding(view as ConstraintLayout, primaryButton, secondaryButton, recyclerView, 9)
        title = getString(R.string.Devices)

        (mBinding.lookup as Button).onClick {
            // Pairing starts only when the permission check returns true; otherwise the tap does
            // nothing here.
            if (LocationPermissionUtil.leadBleWithPermissionCheck(this)) {
                startPairingWizardWithSync()
            }
        }
        (mBinding.secondary as Button).onClick {
            DevicesAddDeviceAction(1, this).invoke()
        }


        var deviceSettingsToShowKey = intent.getParcelableExtra<DeviceRecord>("mDeviceSettingsToShowKey")
        // After recreation (savedInstanceState not null) the extra is dropped, so the settings
        // screen opens only on first creation and not again after, for example, a rotation.
        deviceSettingsToShowKey = if (savedInstanceState != null) { null } else { deviceSettingsToShowKey }
        if (deviceSettingsToShowKey != null) {
            // Kept in a field so that onResume can pick up any alert data left on the helper.
            val alertHelper = DeviceSetupHandler(deviceSettingsToShowKey, this)
            pendingAlertHelper = alertHelper

            DeviceSettingsUtil.launchDeviceSettings(this, deviceSettingsToShowKey, settingsLauncher, alertHelper)
        }
        // Tied to lifecycleScope, so starting the paired devices' syncs is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { SyncStartCoroutine() }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so changes made in the pairing or settings screens show up on
        // return.
        lifecycleScope.launch { findPairedDevices() }

        val alertData = pendingAlertHelper?.third as PrimaryDeviceAlertData?
        if (alertData != null) {
            // Cleared before the launch, so a later onResume does not show the same alert again.
            pendingAlertHelper?.third = null
            this.lifecycleScope.launch { primaryDeviceAlertCoroutine(this@DevicesActivity, alertData) }
        }
    }

    /** The add-device button: starts the device setup wizard. */
    fun startPairingWizardWithSync() {
        DevicesAddDeviceAction(0, this).invoke()
    }

    /** Loads the paired devices and buoys into the list. */
    suspend fun findPairedDevices() {
        deviceListLoaderCoroutine(this)
    }
}
