package com.garmin.android.apps.dive.ui.devicesetup.passcode

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.CallbackDispatcher
import app.passcode.PasscodeArgumentProvider
import app.passcode.ui.DevicePasscodeScreen

import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel

/**
 * Presents UI for passcode verification flow.
 */
internal class DevicePasscodeActivity : BaseActivity() {
    /**
     * Read from the intent only after the activity has one; a missing extra throws (see
     * PasscodeArgumentProvider). The device id, the flow and the source.
     */
    val firstLazy: Lazy<Any> = lazy(PasscodeArgumentProvider(this, 0))
    val thirdLazy: Lazy<Any> = lazy(PasscodeArgumentProvider(this, 1))
    val fourthLazy: Lazy<Any> = lazy(PasscodeArgumentProvider(this, 2))

    /**
     * The factory runs only when no view model exists yet, so intent values are captured once per
     * view model.
     */
    private val mViewModel: DevicePasscodeViewModel by viewModels {
        PasscodeArgumentProvider(this, 3)() as ViewModelProvider.Factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            DevicePasscodeScreen(
                viewModel = mViewModel,
                onError = ::finish,
                // Finishing hands the outcome back as the activity result.
                onFinish = { success -> CallbackDispatcher(this, 2)(if (success) RESULT_OK else RESULT_CANCELED) },
                screenContent = {}
            )
        }
    }
}
