package com.garmin.android.apps.dive.ui.home

import app.network.NetworkMonitor
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import databinding.FragmentHomeBinding
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 7: Home follows the network: without internet it turns to offline mode (the cached dives, no pull-to-refresh),
 * and back when the internet returns.
 */
@RunWith(AppTestRunner::class)
class HomeOfflineModeTest {

    @Test
    fun homeFollowsTheNetwork() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
            val intent = MainIntentFactory.buildDefaultIntent(AuthenticationHelper.appContext, MainActivity.Tab.Home)
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val home = TestAccounts.await("the home tab") {
                main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.Home.resourceId.toString()) as? HomeFragment
            }
            val refresh = { (home.binding(null) as FragmentHomeBinding).swipeRefreshLayout.isEnabled }
            // Before the mend nothing collected the network state (HomeStateCollector kind 1): Home never went offline.
            NetworkMonitor.internetAvailable.value = false
            TestAccounts.await("offline mode") { home.isOfflineMode.takeIf { it } }
            assertFalse(refresh())
            NetworkMonitor.internetAvailable.value = true
            TestAccounts.await("online mode") { (!home.isOfflineMode && refresh()).takeIf { it } }
        } finally {
            NetworkMonitor.internetAvailable.value = false
            System.clearProperty("dive.server.host")
        }
    }
}
