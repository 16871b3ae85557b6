package com.garmin.android.apps.dive.ui.home

import android.os.Looper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.uncaughtExceptions
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 7 (issue 74): a dive with two photos shows them on its Home card, and the feed's parse and the sync's update of the dive end no thread. */
@RunWith(AppTestRunner::class)
class HomeFeedPhotosTest {

    @Test
    fun aDiveWithPhotosShowsThemAndItsSyncEndsNoThread() {
        val png = """{"contentType": "image/png", "data": "${ExploreSiteDetailShownTest.PNG}"}"""
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {}}, "media": {"p1": $png, "p2": $png}, "dives": [${DiveScreens.dive(101, "Blue Hole", "2024-05-01T09:00:00Z", 18.5,
            DiveScreens.AIR, "Turtles", """, "media": {"images": [{"imageUUID": "p1"}, {"imageUUID": "p2"}]}""")}]}""")
        try {
            ShadowChoreographer.setPaused(true)
            TestAccounts.signIn()
            Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
            val main = DiveScreens.opened(MainActivity::class.java)
            // the card's carousel numbers its pages: a photo of 2
            DiveScreens.await("the card's 2 photos") { DiveScreens.texts(main.window.decorView).takeIf { "1: Blue Hole" in it && it.any(Regex("[12]/2")::matches) } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Before the mend the feed's parse put Content where the dive's media are Medium: the cast threw
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<ClassCastException>().map { it.stackTraceToString().take(600) })
        } finally {
            StandIn.stop(server)
        }
    }
}
