/*
 * Refreshes the where-am-I country through LocationUtil.updateWhereAmICountry when the cached code
 * in encrypted preferences is empty or older than the stored interval.
 */
package com.garmin.android.apps.dive.ui

import app.preferences.PreferencesUtil
import app.dive.util3.LocationUtil

/**
 * Check for where am I refresh coroutine
 *
 */
class WhereAmIRefreshCoroutine {

    /**
     * Run where am I refresh coroutine
     *
     */
    suspend operator fun invoke() {
        val cachedCountry = PreferencesUtil.getStringPreference(
            "WhereAmICountryCode",
            encrypted = true
        )
        val dataStore = PreferencesUtil.store
        val lastUpdateTime = PreferencesUtil.getLongPreference(
            "WhereAmILastUpdatedTime",
            encrypted = true
        ) ?: 0L
        var refreshInterval = PreferencesUtil.getLongPreference(
            "WhereAmIUpdateIntervalInMinutes",
            encrypted = true
        ) ?: 0L
        // A missing or zero interval becomes 720 minutes and is written back, so later runs read
        // it from preferences.
        if (0L == refreshInterval) {
            refreshInterval = (12 * 60).toLong() // default 12 hrs
            PreferencesUtil.putLongPreference(
                "WhereAmIUpdateIntervalInMinutes",
                refreshInterval,
                encrypted = true
            )
        }

        // The interval is in minutes, so 720 × 60 × 1000 = 43,200,000 ms; an unset last update
        // time reads as 0.
        if (cachedCountry.isNullOrEmpty() ||
            System.currentTimeMillis() - lastUpdateTime > refreshInterval * 60 * 1000
        ) {
            LocationUtil.updateWhereAmICountry()
        }
    }
}
