package com.garmin.consent.models

/**
 * Enum to represent the possible account feature values.
 */
enum class AccountFeatureType(val value: String) {

    /**
     * Account device sync feature.
     */
    AccountDeviceSync("ACCOUNT_DEVICE_SYNC"),

    /**
     * Popularity diving feature.
     */
    AccountPopularityDiving("POPULARITY_DIVING"),
}
