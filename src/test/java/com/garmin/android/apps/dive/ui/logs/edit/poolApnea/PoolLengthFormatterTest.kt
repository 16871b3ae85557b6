package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Logging a pool dive: the pool length shows per length or as a total, in metres or yards.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PoolLengthFormatterTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun unitAndTotalPickTheLabel() {
        assertEquals("25 m per length", PoolLengthFormatter.formatPoolLength(context, 25f, isTotal = false, isUnitMetric = true))
        assertEquals("25 yd per length", PoolLengthFormatter.formatPoolLength(context, 25f, isTotal = false, isUnitMetric = false))
        assertEquals("50 m", PoolLengthFormatter.formatPoolLength(context, 50f, isTotal = true, isUnitMetric = true))
        assertEquals("50 yd", PoolLengthFormatter.formatPoolLength(context, 50f, isTotal = true, isUnitMetric = false))
    }

    @Test
    fun aThirdOfAHundredShowsItsOwnWord() {
        val halfTile = context.getString(R.string.Common_DiveLength_HalfTile)
        assertEquals(
            context.getString(R.string.Global_PoolSize_Meters, halfTile),
            PoolLengthFormatter.formatPoolLength(context, 33.3301f, isTotal = true, isUnitMetric = true),
        )
        assertEquals("33 m", PoolLengthFormatter.formatPoolLength(context, 33.2f, isTotal = true, isUnitMetric = true))
    }
}
