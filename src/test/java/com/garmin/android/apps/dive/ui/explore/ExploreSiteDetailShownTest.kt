package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dive.lambdas.BaseMapView
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 14: a dive site picked on the Explore map opens its detail drawer with the site's content shown. */
@RunWith(AppTestRunner::class)
class ExploreSiteDetailShownTest {

    @After
    fun tearDown() { System.clearProperty("dive.server.host") }

    @Test
    fun pickedSiteShowsItsDetail() {
        System.setProperty("dive.server.host", "localhost:1")
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.Explore, null)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val explore = main.getExploreFragment()!!

        // The map's marker selection, as a tap on a site's marker posts it (ExploreSiteObserver).
        (explore.mapView as BaseMapView).mSelectedData.value = ThinPelsaLin(
            "Site a", Location(21.0, -159.0), "a", false, "US", emptyList(), 12.0, false, 0.0,
            emptyList(), emptyList(), null, null
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, explore.mDetailDrawer.currentState)
        assertTrue("the site detail's content is hidden", explore.detailFragment!!.requireView().isShown)
    }
}
