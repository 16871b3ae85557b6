/*
 * Two account features, each holding a string that only the enum itself can read.
 */
package com.garmin.android.apps.dive.util.consent

enum class AccountFeatureType(private val value: String) {
    AccountDeviceSync("ACCOUNT_DEVICE_SYNC"),
    AccountPopularityDiving("POPULARITY_DIVING")
}
