package com.garmin.android.apps.dive.ui.devicesetup.passcode

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

/**
 * Presents UI for passcode verification flow.
 */
internal class DevicePasscodeActivity : BaseActivity() {
    /**
     * Missing extras fall back to 0 and empty strings rather than failing. Lazy so the intent is
     * read only after the activity has one.
     */
    private val deviceUnitId: Long by lazy { intent.getLongExtra("deviceUnitId", 0L) }
    private val deviceName: String by lazy { intent.getStringExtra("deviceName").orEmpty() }
    private val productNumber: String by lazy { intent.getStringExtra("productNumber").orEmpty() }

    /**
     * The factory runs only when no view model exists yet, so intent values are captured once per
     * view model.
     */
    private val mViewModel: DevicePasscodeViewModel by viewModels {
        viewModelFactory {
            initializer { DevicePasscodeViewModel(deviceUnitId, deviceName, productNumber) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            DevicePasscodeScreen(viewModel = mViewModel, onClose = ::finish)
        }
    }
}
