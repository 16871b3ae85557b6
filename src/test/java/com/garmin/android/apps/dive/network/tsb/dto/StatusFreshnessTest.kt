package com.garmin.android.apps.dive.network.tsb.dto

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The S1 session screens show how fresh each unit's last status is.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusFreshnessTest {

    @Test
    fun onlyBuoysHaveATenSecondBand() {
        assertEquals(StatusFreshness.TenSeconds, StatusFreshness.freshness(25, isBuoy = true))
        assertEquals(StatusFreshness.Fresh, StatusFreshness.freshness(25, isBuoy = false))
    }

    @Test
    fun bandsChangeAtTheirLowerBounds() {
        val bounds = listOf(
            29L to StatusFreshness.TenSeconds, 30L to StatusFreshness.ThirtySeconds,
            59L to StatusFreshness.ThirtySeconds, 60L to StatusFreshness.OneMinute,
            120L to StatusFreshness.TwoMinutes, 179L to StatusFreshness.TwoMinutes, 180L to StatusFreshness.NoSignal
        )
        for ((seconds, band) in bounds) {
            assertEquals("$seconds s", band, StatusFreshness.freshness(seconds, isBuoy = true))
        }
        assertEquals(StatusFreshness.Fresh, StatusFreshness.freshness(-5, isBuoy = true))
    }

    @Test
    fun displayStringsNameTheBand() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("30s", StatusFreshness.ThirtySeconds.getTimeoutDisplayString(context))
        assertEquals("2m", StatusFreshness.TwoMinutes.getTimeoutDisplayString(context))
        assertEquals(
            "Status: 1 minutes since the last update",
            StatusFreshness.OneMinute.getTimeoutContentDescription(context)
        )
    }
}
