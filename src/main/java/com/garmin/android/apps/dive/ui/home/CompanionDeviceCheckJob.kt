/*
 * Starts companion device pairing through the checker held by the given HomeFragment.
 */
package com.garmin.android.apps.dive.ui.home

class CompanionDeviceCheckJob(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        val checker = fragment.mCompanionDeviceChecker
        checker.pairCompanionDevices()
    }
}
