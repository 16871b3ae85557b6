package com.garmin.android.apps.dive.ui.profile.devices.onboarding

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.home.HomeFragment
import com.garmin.android.apps.dive.ui.home.OnboardingInfo
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import com.garmin.android.apps.dive.ui.home.onboarding.NorveFenFragment
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 8: the Home intro card of a device opens Finish Setup for that device, which starts loading its items. */
@RunWith(AppTestRunner::class)
class FinishSetupActivityTest {

    @Test
    fun homeIntroCardOpensFinishSetupForItsDevice() {
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        TestAccounts.signIn()
        Robolectric.buildActivity(StartupActivity::class.java).create().get().openMainActivity(false)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        fun started(name: String) = TestAccounts.await(name) {
            generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == name }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a first frame attaches Home to the window
        val home = main.supportFragmentManager.findFragmentByTag(R.id.navHome.toString()) as HomeFragment
        val device = DeviceRecord(unitID = 3L, macAddress = "AA:BB:CC:DD:EE:FF", displayName = "Reef Watch")
        val wifi = OnboardingItem(7L, OnboardingItemType.Wifi, 3L, ItemStatus.NotStarted, null, true, null)
        home.homeViewModel.onboardingItems.postValue(OnboardingInfo(DiveOnboardingType.Intro, listOf(wifi), device))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // frames lift the layout barrier, so the card is committed
        val card = home.childFragmentManager.findFragmentByTag("NorveFenFragment") as NorveFenFragment
        card.requireView().findViewById<Button>(R.id.device_onboarding_connect_button)!!.performClick()

        val screen = Robolectric.buildActivity(FinishSetupActivity::class.java, started(FinishSetupActivity::class.java.name)).setup().get()
        assertEquals(device, screen.deviceRecord)
        assertEquals(screen.getString(R.string.setup_finish_title), screen.title.toString())
        assertEquals(screen.getString(R.string.setup_finish_header, "Reef Watch"), screen.findViewById<TextView>(R.id.finish_setup_title)!!.text.toString())
        // the screen loads the device's items on start: with no network it says that they can't be fetched
        TestAccounts.await("the load error") { ShadowDialog.getLatestDialog()?.takeIf { it is ButtonDialog && it.isShowing } }
    }
}
