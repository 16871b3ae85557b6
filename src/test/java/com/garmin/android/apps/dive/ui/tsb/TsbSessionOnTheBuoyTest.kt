package com.garmin.android.apps.dive.ui.tsb

import android.Manifest
import android.app.Application
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import app.alert.AlertModel
import app.tsb.TsbNavigator
import appserver.AppServer
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.uncaughtExceptions
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.divers.DiverCount
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListFragment
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.common.ChevronView
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarView
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsContainerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import tsb.TsbSessionMonitor
import java.time.Duration

/**
 * Job 30: an S1 session on the buoy the phone has joined, as the app opens it once its intro was shown. The buoy's
 * divers show in the list, on the radar and in the stats, and its low battery shows its alert on the Messages tab; a
 * diver tapped on the radar shows in the drawer's card. Their texts read on what is drawn behind them (issue 83).
 * (TsbSessionComposeOnTheBuoyTest: messages and calibration.)
 */
@RunWith(AppTestRunner::class)
class TsbSessionOnTheBuoyTest {

    private lateinit var server: AppServer

    private fun joinTheBuoy(data: String = """{"unitId": 3361393728, "softwareVersion": "250",
            "buoy": {"batt_state": 5, "renrilio_messaging_ver": 1},
            "transmitters": [{"ant_id": 7, "public_name": "Ada", "owner_ant_id": 70, "messaging_enabled": true}],
            "divers": [{"ant_id": 7, "public_name": "Ada", "depth": 12, "heading": 90, "horizontal_distance": 20, "tank_pressure": 150,
              "can_send_msg": true}]}"""): Tsb {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        StandIn.buoy(server, data)
        return StandIn.joinBuoy("DescentS1-393728")
    }

    @After
    fun stop() {
        TsbSessionMonitor.endSession(true)
        // A poll still running waits for the main looper, which the next test's start empties, and while it runs the
        // next session's timer starts no poll: it ends here, told of the session's end.
        TestAccounts.await("the session's last poll to end") { Unit.takeIf { TsbSessionMonitor.sessionJob?.isActive != true } }
        TsbNavigator.introShown = false
        StandIn.stop(server)
    }

    @Test
    fun theSessionShowsTheBuoysDiversAndItsLowBattery() {
        TsbNavigator.introShown = true
        ShadowChoreographer.setPaused(true) // shown, its frames run only as time advances
        val main = Robolectric.buildActivity(TsbMainActivity::class.java,
            TsbNavigator.createTsbIntent(ApplicationProvider.getApplicationContext(), joinTheBuoy(), false)).setup().get()

        frames("Ada in the divers list") { texts(main.getContentContainer()).takeIf { "Ada" in it } }
        // the buoy is heard: the list counts its divers rather than showing it disconnected
        frames("the diver count row") {
            main.supportFragmentManager.fragments.filterIsInstance<TsbListFragment>().firstOrNull()?.adapter?.currentList?.firstOrNull { it is DiverCount }
        }
        main.getNavigationView().selectedItemId = R.id.radar
        frames("Ada on the radar") { main.getLocationFragment()?.getBinding()?.radarView?.diverModels?.value?.singleOrNull { it.antId == 7L } }
        // the "no divers" message hides, the zoom buttons stay
        val radar = main.getLocationFragment()!!.getBinding()!!
        assertEquals(View.GONE, radar.controlsLayout.visibility)
        generateSequence(radar.zoomInButton as View) { it.parent as? View }.takeWhile { it !== radar.root }
            .forEach { assertEquals("a zoom button is hidden with the divers' message", View.VISIBLE, it.visibility) }
        main.getNavigationView().selectedItemId = R.id.stats
        frames("Ada in the stats") {
            main.supportFragmentManager.fragments.filterIsInstance<TsbStatsContainerFragment>().firstOrNull()?.let { texts(it.requireView()) }?.takeIf { "Ada" in it }
        }
        main.getNavigationView().selectedItemId = R.id.chat
        frames("the low-battery alert") {
            main.supportFragmentManager.fragments.filterIsInstance<TsbMessagingFragment>().firstOrNull()?.adapter?.currentList?.firstOrNull() as? AlertModel
        }
    }

    @Test
    fun aDiverTappedOnTheRadarShowsTheirCard() {
        val main = cleoOnTheBuoy()
        main.getNavigationView().selectedItemId = R.id.radar
        val radar = frames("Cleo on the radar") { main.getLocationFragment()?.getBinding()?.radarView?.takeIf { r -> r.diverModels.value.any { it.antId == 9L } } }
        frames("Cleo's marker") {
            views(radar).filterIsInstance<ChevronView>().firstOrNull { runCatching { it.mDivers }.getOrNull()?.singleOrNull()?.antId == 9L }
        }.performClick()
        // the drawer's card shows the tapped diver, with the diver's actions
        val card = frames("Cleo's card") { views(main.window.decorView).filterIsInstance<TsbDiverCard>().firstOrNull { it.binding.diverName.text == "Cleo" } }
        assertEquals(View.VISIBLE, card.binding.favoriteButton.visibility)
        // the radar marks the tapped diver, its collectors touching its views on the main thread: none ends its thread
        frames("Cleo marked on the radar") { radar.diverFlow.value.firstOrNull { it.antId == 9L && it.isSelected } ?: uncaughtExceptions().firstOrNull() }
        assertEquals(emptyList<String>(), uncaughtExceptions().map { it.toString() })
    }

    @Test
    fun theSessionsTextsReadOnWhatIsBehindThem() {
        val main = cleoOnTheBuoy()
        val base = TypedValue().also { main.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        fun colorOf(d: Drawable?): Int? = when (d) {
            is ColorDrawable -> d.color
            is GradientDrawable -> d.color?.defaultColor
            is MaterialShapeDrawable -> d.fillColor?.defaultColor
            else -> null
        }
        // what is drawn behind a view: the window's colour under each plain colour of the views that hold it
        fun behind(view: View): Int = generateSequence(view) { it.parent as? View }.toList().asReversed()
            .fold(base) { under, v -> colorOf(v.background)?.let { ColorUtils.compositeColors(it, under) } ?: under }
        val unreadable = mutableListOf<String>()
        fun check(screen: String) = views(main.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.forEach { t ->
            val ratio = ColorUtils.calculateContrast(t.currentTextColor, behind(t))
            val sp = t.textSize / t.resources.displayMetrics.scaledDensity
            if (ratio < if (sp >= 24 || sp >= 18.66f && t.typeface?.isBold == true) 3.0 else 4.5)
                unreadable.add("$screen: \"${t.text}\" #%08X on #%08X, %.2f:1".format(t.currentTextColor, behind(t), ratio))
        }

        frames("Cleo in the divers list") { texts(main.getContentContainer()).takeIf { "Cleo" in it } }
        check("divers")
        main.getNavigationView().selectedItemId = R.id.radar
        val radar = frames("Cleo on the radar") { main.getLocationFragment()?.getBinding()?.radarView?.takeIf { r -> r.diverModels.value.any { it.antId == 9L } } }
        check("radar")
        // the compass labels, drawn on the radar
        val radarView = views(radar).filterIsInstance<TsbRadarView>().single()
        val label = (TsbRadarView::class.java.getDeclaredField("labelPaint").apply { isAccessible = true }.get(radarView) as Paint).color
        ColorUtils.calculateContrast(label, behind(radarView)).takeIf { it < 4.5 }
            ?.let { unreadable.add("radar: compass labels #%08X on #%08X, %.2f:1".format(label, behind(radarView), it)) }
        frames("Cleo's marker") {
            views(radar).filterIsInstance<ChevronView>().firstOrNull { runCatching { it.mDivers }.getOrNull()?.singleOrNull()?.antId == 9L }
        }.performClick()
        frames("Cleo's card") { views(main.window.decorView).filterIsInstance<TsbDiverCard>().firstOrNull { it.binding.diverName.text == "Cleo" } }
        check("card")
        main.getNavigationView().selectedItemId = R.id.stats
        frames("Cleo in the stats") {
            main.supportFragmentManager.fragments.filterIsInstance<TsbStatsContainerFragment>().firstOrNull()?.let { texts(it.requireView()) }?.takeIf { "Cleo" in it }
        }
        check("stats")
        assertTrue(unreadable.joinToString("\n"), unreadable.isEmpty())
    }

    /** The session on a buoy that hears Cleo, shown; the phone knows where it is, some 15 m from her, so the radar places the divers around it. */
    private fun cleoOnTheBuoy(): TsbMainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.5001; longitude = -69.9001; time = System.currentTimeMillis() })
        TsbNavigator.introShown = true
        ShadowChoreographer.setPaused(true) // shown, its frames run only as time advances
        return Robolectric.buildActivity(TsbMainActivity::class.java, TsbNavigator.createTsbIntent(app,
            joinTheBuoy("""{"unitId": 3361393728, "softwareVersion": "250", "buoy": {"batt_state": 90},
                "transmitters": [{"ant_id": 9, "public_name": "Cleo", "owner_ant_id": 90}],
                "divers": [{"ant_id": 9, "public_name": "Cleo", "depth": 8, "heading": 180, "horizontal_distance": 15, "tank_pressure": 150,
                  "latitude": 149130809, "longitude": -833939483}]}"""), false)).setup().get()
    }

    private fun <T : Any> frames(what: String, probe: () -> T?): T =
        TestAccounts.await(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); probe() }

    private fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = (view as? TextView)?.takeIf { it.isShown }?.let { listOf(it.text.toString()) }
        ?: ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}
