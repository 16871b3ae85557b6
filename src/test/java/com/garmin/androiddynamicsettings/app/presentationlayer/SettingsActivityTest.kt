package com.garmin.androiddynamicsettings.app.presentationlayer

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.controlsmenu.ControlsMenuDataLoader
import app.watchface.WatchFacePickerView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.ui.SettingsTunnel
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BrabeZoMenuActivity
import com.garmin.androiddynamicsettings.app.features.controlsmenu.common.ControlsMenuViewAttribute
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import settings.views.SettingRowView
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity as AppSettingsActivity

/**
 * Job 25: app Settings → "User settings" opens the dynamic settings screen on the user section, which shows the
 * user's settings rows from what the servers (the stand-in) hold.
 */
@RunWith(AppTestRunner::class)
class SettingsActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun userSettingsRowOpensTheDynamicSettingsOnTheUserSection() {
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {"weight": 72500.0, "measurementSystem": "metric"},
            "userSleep": {"sleepTime": 79200, "wakeTime": 25200}, "userSleepWindows": []}, "profile": {"hasDiveReadiness": false}}""")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
            val appSettings = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java)).setup().get()
            appSettings.mBinding.settingsGoals.performClick()

            // The row first checks off the main thread that no account deletion is running.
            val started = TestAccounts.await("the dynamic settings to start") {
                generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == SettingsActivity::class.java.name }
            }
            assertEquals(SettingsTunnel.SettingsType.User.toString(), started.getStringExtra("DynamicSettingInitializer_Section"))

            val screen = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
            val rows = TestAccounts.await("the user settings rows") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame runs as the clock moves; until then the layout holds back the main-thread results
                screen.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
                    ?.linearLayout?.children?.filterIsInstance<SettingRowView>()?.toList()?.takeIf { it.isNotEmpty() }
            }
            assertEquals(listOf(R.string.birth_day, R.string.height, R.string.weight, R.string.bed_time, R.string.wake_up_time, R.string.bottom_time)
                .map(app::getString), rows.map { it.titleTextView.text.toString() })
            assertEquals("72.5 kg", rows[2].subtitleTextView.text.toString())
            // the rows lie one below the other on the screen
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTrue(rows[0].getGlobalVisibleRect(Rect()) && rows.zipWithNext().all { (above, below) -> below.top >= above.bottom })
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun userSettingsThatFailToLoadShowTheFailureNotice() {
        val server = StandIn.start("""{"profile": {"hasDiveReadiness": false}}""") // no user settings: their fetch fails
        try {
            openUserSettings()

            // the screen stops waiting and tells of the failure in a dialog with its button (the loading overlay has none)
            val notice = TestAccounts.await("the failure notice") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.isShown == true }
            }
            assertTrue(notice.findViewById<TextView>(android.R.id.message)!!.text.isNotBlank())
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun boundedControlsMenuShowsItsCentreButton() {
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {}}, "profile": {"hasDiveReadiness": false}}""")
        try {
            val screen = Robolectric.buildActivity(BrabeZoMenuActivity::class.java, boundedControlsMenu()).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTrue(screen.findViewById<ImageView>(R.id.watchFaceCenterImageView).getGlobalVisibleRect(Rect()))
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun boundedControlsMenuReturnsAControlPlacedOnItsOwnSlotOnce() {
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {}}, "profile": {"hasDiveReadiness": false}}""")
        try {
            val screen = Robolectric.buildActivity(BrabeZoMenuActivity::class.java, boundedControlsMenu()).setup().get()

            // the diver taps the slot that holds the alarms, then the centre button
            (screen.findViewById<ViewGroup>(R.id.flowLayoutControlIcons).getChildAt(0) as WatchFacePickerView).watchFaceIconImageViews[0].performClick()
            screen.findViewById<ImageView>(R.id.watchFaceCenterImageView).performClick()
            // leaving the screen: on a phone back ends in finish(), which Robolectric's back press skips
            screen.finish()

            // the list handed back to the settings names each control once; before the mend the alarms came twice
            val controls = shadowOf(screen).resultIntent.getSerializableExtra("SETTINGS_CONTROLS_MENU_BUNDLE") as List<*>
            assertEquals(listOf("ALARMS", "COMPASS", "BLUETOOTH"), controls.map { (it as Map<*, *>)["id"] })
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun weightPickerPreselectsTheStoredWeightsDecimalDigit() {
        val server = StandIn.start("""{"userSettings": {"id": 4711, "userData": {"weight": 70300.0, "measurementSystem": "metric"}},
            "profile": {"hasDiveReadiness": false}}""")
        try {
            val screen = openUserSettings()
            val weightRow = TestAccounts.await("the weight row with the stored weight") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                screen.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().firstOrNull()
                    ?.linearLayout?.children?.filterIsInstance<SettingRowView>()?.firstOrNull { it.subtitleTextView.text.toString() == "70.3 kg" }
            }

            weightRow.performClick()
            val decimalWheel = TestAccounts.await("the weight picker") {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<NumberPicker>(R.id.height_picker_secondary)
            }
            assertEquals(3, decimalWheel.value)
        } finally {
            StandIn.stop(server)
        }
    }

    /**
     * Signed in, the app's settings row starts the dynamic settings; the bounded controls menu's intent then carries the
     * extras as the dynamic settings' "controlsBounded" row puts them: two controls on the watch face, one free.
     */
    private fun boundedControlsMenu(): Intent {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true)
        val appSettings = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java)).setup().get()
        appSettings.mBinding.settingsGoals.performClick()
        TestAccounts.await("the dynamic settings to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == SettingsActivity::class.java.name }
        }
        val menu = listOf(mapOf("id" to "ALARMS", "index" to 0), mapOf("id" to "COMPASS", "index" to 1), mapOf("id" to "BLUETOOTH"))
        return Intent(app, BrabeZoMenuActivity::class.java)
            .putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", ControlsMenuDataLoader.parseMenu(menu))
            .putExtra("VIEW_ATTR_BUNDLE", ControlsMenuViewAttribute(previewType = "round"))
    }

    /** Signed in, the app's settings row opens the dynamic settings on the user section. */
    private fun openUserSettings(): SettingsActivity {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true)
        val appSettings = Robolectric.buildActivity(AppSettingsActivity::class.java, Intent(app, AppSettingsActivity::class.java)).setup().get()
        appSettings.mBinding.settingsGoals.performClick()
        val started = TestAccounts.await("the dynamic settings to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == SettingsActivity::class.java.name }
        }
        return Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
    }
}
