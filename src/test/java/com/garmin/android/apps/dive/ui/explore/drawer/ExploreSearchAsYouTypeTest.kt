package com.garmin.android.apps.dive.ui.explore.drawer

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.util.data.Location
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 14: typing in the explorer's search field searches the map area shown. */
@RunWith(AppTestRunner::class)
class ExploreSearchAsYouTypeTest {

    @After
    fun tearDown() { System.clearProperty("dive.server.host") }

    @Test
    fun typingSearchesTheMapArea() {
        System.setProperty("dive.server.host", "localhost:1")
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.Explore, null)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = main.getExploreFragment()!!.mListDrawer
        val list = drawer.childFragmentManager.fragments.filterIsInstance<ExploreSearchListFragment>().single()
        // The map has reported the area it shows.
        list.viewModel.lastBounds = MapBounds(Location(20.0, -160.0), Location(22.0, -158.0))

        list.mSearchField.setText("reef")
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull("typing started no search", list.viewModel.textSearchJob)
    }
}
