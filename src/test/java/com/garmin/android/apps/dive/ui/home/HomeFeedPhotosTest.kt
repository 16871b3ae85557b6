package com.garmin.android.apps.dive.ui.home

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.descendants
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.uncaughtExceptions
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.common.carousel.LegacyCarouselView
import com.garmin.android.apps.dive.ui.explore.ExploreSiteDetailShownTest
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.ByteArrayOutputStream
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
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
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

    /** Issue 75: the dive's two photos show in the photo row of its details, opened from Home. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the served photos' pixels
    fun aDivesDetailsShowItsTwoPhotosInItsRow() {
        val colours = setOf(0xFFFF8800.toInt(), 0xFFFF00FF.toInt()) // a 64 x 48 orange photo and a 48 x 64 magenta one
        val media = colours.mapIndexed { i, colour -> ByteArrayOutputStream().also { Bitmap.createBitmap(64 - 16 * i, 48 + 16 * i,
            Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray() }
            .mapIndexed { i, png -> "\"p$i\": {\"contentType\": \"image/png\", \"data\": \"${Base64.encodeToString(png, Base64.NO_WRAP)}\"}" }
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {}}, "media": {${media.joinToString()}}, "dives": [${DiveScreens.dive(101, "Blue Hole", "2024-05-01T09:00:00Z", 18.5,
            DiveScreens.AIR, "Turtles", """, "media": {"images": [{"imageUUID": "p0"}, {"imageUUID": "p1"}]}""")}]}""")
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            // the centre colours of the photos that the row's ImageViews show on the screen
            fun photos() = (details.window.decorView as ViewGroup).descendants.filterIsInstance<LegacyCarouselView>().flatMap { it.descendants }
                .filter { it is ImageView && it.isShown && it.getGlobalVisibleRect(Rect()) }
                .mapNotNull { ((it as ImageView).drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } }.toSet()
            DiveScreens.await("the row's photos") { photos().takeIf { it.containsAll(colours) } ?: uncaughtExceptions().firstOrNull { it is IllegalArgumentException } }
            // Before the mend each photo's load threw off the main thread, at Glide's into()
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<IllegalArgumentException>().map { it.toString() })
        } finally {
            StandIn.stop(server)
        }
    }
}
