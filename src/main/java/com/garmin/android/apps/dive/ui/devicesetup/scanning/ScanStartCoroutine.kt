/*
 * Starts a filtered device scan for the view model. It refreshes the registered devices, stops any
 * running scan and its processing jobs, and then builds a filter. The filter combines an address
 * exclusion rule with one product-number or unit-ID rule chosen by filterRule. It then opens a new
 * discovery session with the view model as listener. For no rule or a family rule, a timeout job
 * later marks the scan finished.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning

import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.devices.SupportedDevices
import app.dive.util3.AppLogger
import discovery.DeviceDiscovery
import discovery.DiscoverySession
import extensions.asCollection
import app.filter.DeviceFilter
import kotlinx.coroutines.launch
import productrules.productNumberRule
import registry.DeviceRegistry
import rules.ExcludedAddressRule
import rules.ScanRule
import rules.ValueMatchRule
import rules.ValueMatcher
import app.preferences.PreferencesUtil

internal suspend fun DeviceScanViewModel.ScanStartCoroutine() {
    try {
        // A failed sync is only logged, and the local database is read afterwards either way.
        DeviceRegistry.syncRegisteredDevices(false, false)
    } catch (e: Exception) {
        AppLogger.error(DeviceScanViewModel.TAG, "Failed to get registered device list: ${e.message}", null)
    }
    registeredDevices = DiveDatabase.getInstance().getReadinessDao().getAll()

    // Records with an empty MAC are skipped, and addAll keeps entries from earlier runs.
    knownAddresses.addAll(registeredDevices.filter { it.macAddress.isNotEmpty() }.map { it.macAddress })
    // Clearing processingJobs here lets already seen devices be processed again in the new
    // session.
    stopScan()

    scanFinished = false

    // The constructor's default is used when the preference is absent.
    val scanTimeout = PreferencesUtil.getIntPreference("keySettingsDeviceSearchTimeout", true) ?: defaultScanTimeout

    val filterList = mutableListOf<ScanRule>().also {
        AppLogger.debug(DeviceScanViewModel.TAG, "Device filter rule: $filterRule")
        when (val rule = filterRule) {
            is SpecificDeviceType -> it.add(
                productNumberRule(listOf(rule.type.partNumber.toString()))
            )

            is FamiliesDeviceType -> it.add(
                productNumberRule(
                    SupportedDevices.entries
                        .filter { device ->
                            device.family in rule.families
                        }.map { device -> device.partNumber.toString() }
                )
            )

            is UnitIdFilterRule -> it.add(
                ValueMatchRule(
                    ValueMatcher(asCollection(rule.unitIds), 1),
                    0L,
                    "PreferredUnitId"
                )
            )

            // With no filter rule, every supported product number is accepted.
            null -> it.add(productNumberRule(SupportedDevices.allProductNumbers()))
        }
    }

    // The shared list is copied under its lock, so the filter holds a snapshot. Duplicates across
    // both sources are kept.
    val excluded = synchronized(excludedAddresses) { excludedAddresses.toList() } + knownAddresses.toList()
    require(filterList.isNotEmpty()) { "Must supply at least one rule" }
    val rules = ArrayList<ScanRule>()
    rules.add(ExcludedAddressRule(excluded))
    rules.addAll(filterList)
    val filter = DeviceFilter(2, rules, emptyList())

    // Stop any running discovery session and start a new one with the filter
    synchronized(deviceDiscovery.lock) {
        // Java monitors are reentrant, so this nested lock on the same object does not block.
        synchronized(deviceDiscovery.lock) {
            deviceDiscovery.session?.stop()
        }
        DeviceDiscovery.logger.debug("startDiscovery")
        deviceDiscovery.session = DiscoverySession(
            deviceDiscovery.scannerFactory.invoke(filter),
            this,
            null,
            filter,
            scanTimeout,
            deviceDiscovery.bondedDevicesProvider?.invoke()
        )
    }

    // Without a rule or with a family rule, the scan finishes automatically after 30 seconds
    timeoutJob?.cancel()
    // Specific-type and unit-ID scans get no timeout job, though their session still receives
    // scanTimeout.
    if (filterRule == null || filterRule is FamiliesDeviceType) {
        timeoutJob = scope.launch { ScanTimeoutCoroutine() }
    }
}
