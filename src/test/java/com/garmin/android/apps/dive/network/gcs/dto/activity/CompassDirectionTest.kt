package com.garmin.android.apps.dive.network.gcs.dto.activity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The dive-site explorer shows the bearing from the diver to a site as the nearest of 16 compass points.
class CompassDirectionTest {

    @Test
    fun aBearingGivesTheNearestPointAndNorthAtBothEnds() {
        assertEquals(CompassDirection.N, CompassDirection.fromDegrees(0f))
        assertEquals(CompassDirection.NNE, CompassDirection.fromDegrees(20f))
        assertEquals(CompassDirection.E, CompassDirection.fromDegrees(100f))
        assertEquals(CompassDirection.SSW, CompassDirection.fromDegrees(200f))
        assertEquals(CompassDirection.N, CompassDirection.fromDegrees(355f))
        assertNull(CompassDirection.fromDegrees(400f))
    }
}
