package com.garmin.android.apps.dive.ui.common.map

import android.app.Application
import android.os.Parcel
import com.garmin.android.apps.dive.util.data.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The dive-site explorer keeps the visible map area as MapBounds: its centre, size and whether it covers a region.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapBoundsTest {

    @Test
    fun centreOfBoundsAcrossTheAntimeridian() {
        val bounds = MapBounds(Location(-10.0, 170.0), Location(10.0, -170.0))
        assertEquals(0.0, bounds.center.latitude, 1e-9)
        assertEquals(180.0, bounds.center.longitude, 1e-9)
    }

    @Test
    fun containsRegionWithinPadding() {
        val view = MapBounds(Location(0.0, 0.0), Location(1.0, 1.0))
        val region = MapBounds(Location(-0.05, 0.2), Location(0.5, 0.5))
        assertFalse(view.containsRegion(region))
        assertTrue(view.containsRegion(region, padding = 0.1))
    }

    @Test
    fun sizeInMetresAndParcelRoundTrip() {
        val bounds = MapBounds(Location(0.0, 0.0), Location(1.0, 1.0))
        assertEquals(111_000.0, bounds.heightMeters.toDouble(), 1_000.0)
        val parcel = Parcel.obtain()
        bounds.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(bounds, MapBounds.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
