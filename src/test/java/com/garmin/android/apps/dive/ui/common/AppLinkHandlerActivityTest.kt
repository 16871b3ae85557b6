package com.garmin.android.apps.dive.ui.common

import android.content.Intent
import android.net.Uri
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 14: a signed-in diver opens a dive-site share link. The site can't be fetched (there is no network), so the
 * link handler opens Main on the Explore tab without a site and finishes.
 */
@RunWith(AppTestRunner::class)
class AppLinkHandlerActivityTest {

    @Test
    fun siteShareLinkOpensExplore() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/mobile-link/dive/explore?poi_uuid=site-4711"))
        val handler = Robolectric.buildActivity(AppLinkHandlerActivity::class.java, link).setup().get()
        val started = TestAccounts.await("a started screen") { shadowOf(handler).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(MainActivity.Tab.Explore.ordinal, started.getIntExtra("DefaultTabKey", -1))
        assertTrue(started.hasExtra("PassedPelsaLinKey"))
        assertNull(started.extras!!.get("PassedPelsaLinKey"))
        assertTrue(handler.isFinishing)
    }
}
