package com.garmin.android.apps.dive.ui.devicesetup.scanning

import app.adapters.AppHelpers
import app.background.ResponseDispatcher
import app.devicescan.prereq.PreReqChecker
import app.devicescan.prereq.ScanStateBundle
import com.garmin.android.apps.dive.R

/**
 * Extracts the scan config passed in the fragment arguments.
 */
private fun BaseDeviceScanFragment.provideScanConfig(): ScanConfig = arguments
    ?.getParcelable<ScanConfig>("mScanConfigKey")
    ?: error("Must pass scan params")

/**
 * Maps the config's deviceInfoSource to the view model's device filter; BleScan gives null, so no
 * filter is set.
 */
private fun BaseDeviceScanFragment.provideViewModel(): DeviceScanViewModel {
    return DeviceScanViewModel(
        excludedAddresses = ArrayList(scanConfig.macAddressBlacklist),
        filterRule = scanConfig.let {
            when (val deviceInfoSource = it.deviceInfoSource) {
                is DeviceInfoSource.BleScan -> null
                is DeviceInfoSource.DeviceType -> {
                    SpecificDeviceType(deviceInfoSource.type)
                }

                is DeviceInfoSource.DeviceTypes -> {
                    FamiliesDeviceType(deviceInfoSource.families)
                }

                is DeviceInfoSource.TargetDevice -> UnitIdFilterRule(deviceInfoSource.deviceId)
            }
        },
        defaultScanTimeout = titleResId
    )
}

/**
 * Builds the prerequisite checker with the dialog texts and request codes used while scanning.
 */
private fun BaseDeviceScanFragment.providePermissionHelper(): PreReqChecker {
    return requireContext().let {
        // Request codes 102 to 107 are all distinct, so each prompt's result can be told apart.
        // The Bluetooth permission follow-up prompt gets no message or buttons here, so a denial
        // of that permission is final.
        val config = ScanStateBundle().apply {
            // Follow-up after the Bluetooth permission was denied for good
            numberV = 102
            textS = null
            textT = null
            textU = null
            // Bluetooth permission request: code, rationale and its button. The rationale takes
            // the app name as a format argument.
            numberL = 106
            textM = it.getString(R.string.bluetooth_permission_rationale, AppHelpers.getAppName())
            textN = it.getString(R.string.settings_ok)
            // Enable-Bluetooth dialog: message (with the app name), positive and negative button
            textA = it.getString(R.string.enable_bluetooth_message, AppHelpers.getAppName())
            textB = it.getString(R.string.settings_2)
            textC = it.getString(R.string.common_cancel_p08)
            numberA = 107
            // Follow-up after the location permission was denied for good: message, positive and
            // negative button
            numberR = 103
            textO = it.getString(R.string.location_permission_rationale)
            textP = it.getString(R.string.settings_ok)
            textQ = it.getString(R.string.settings_cancel)
            // Location permission request: code, rationale and its button
            numberI = 104
            textJ = it.getString(R.string.location_permission_rationale)
            textK = it.getString(R.string.settings_ok)
            // Enable-location dialog: message, positive and negative button
            textE = it.getString(R.string.enable_location_message)
            textF = it.getString(R.string.settings_2)
            textG = it.getString(R.string.common_cancel_p08)
            numberH = 105
        }
        // The checker reads the bundle as its dispatcher's target; no branch of ResponseDispatcher
        // switches on kind 7, so the dispatcher only carries the bundle.
        PreReqChecker(ResponseDispatcher(config, 7))
    }
}

/**
 * kind selects what invoke builds: 0 the scan config, 1 the view model, any other value the
 * prerequisite checker. Nothing is cached, so each invoke runs the builder again.
 */
class ScanSetupProvider(private val fragment: BaseDeviceScanFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Throws IllegalStateException when the fragment has no scan config argument.
        0 -> with(fragment) { provideScanConfig() }
        1 -> with(fragment) { provideViewModel() }
        else -> with(fragment) { providePermissionHelper() }
    }
}
