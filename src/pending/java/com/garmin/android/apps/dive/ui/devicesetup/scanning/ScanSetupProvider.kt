package com.garmin.android.apps.dive.ui.devicesetup.scanning

import app.adapters.AppHelpers
import app.devicescan.prereq.PreReqChecker
import app.devicescan.prereq.ScanStateBundle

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
        // The permission prompt gets no title, message or button here.
        val config = ScanStateBundle().apply {
            permissionRequestCode = 102
            permissionTitle = null
            permissionMessage = null
            permissionButton = null
            appSettingsRequestCode = 106
            // Both titles take the app name as a format argument.
            appSettingsTitle = it.getString(2131954386, AppHelpers.getAppName())
            appSettingsMessage = it.getString(2131953591)
            bluetoothTitle = it.getString(2131954387, AppHelpers.getAppName())
            bluetoothMessage = it.getString(2131955055)
            bluetoothButton = it.getString(2131952016)
            bluetoothRequestCode = 107
            rationaleRequestCode = 103
            rationaleTitle = it.getString(2131953721)
            rationaleMessage = it.getString(2131953591)
            rationaleButton = it.getString(2131953454)
            deniedRequestCode = 104
            deniedTitle = it.getString(2131953721)
            deniedMessage = it.getString(2131953591)
            locationTitle = it.getString(2131953720)
            locationMessage = it.getString(2131955055)
            locationButton = it.getString(2131952016)
            locationRequestCode = 105
        }
        // The lambda returns the same bundle on every call.
        PreReqChecker { config }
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
