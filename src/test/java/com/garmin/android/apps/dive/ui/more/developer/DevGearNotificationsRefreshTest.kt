package com.garmin.android.apps.dive.ui.more.developer

import android.app.Application
import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.auth.ui.DelegatingListener
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 33: the developer gear-notifications list's pull to refresh ends once the stored reminders are loaded again. */
@RunWith(AppTestRunner::class)
class DevGearNotificationsRefreshTest {

    @Test
    fun pullToRefreshStopsOnceTheListIsLoaded() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        val screen = Robolectric.buildActivity(DevGearNotificationsActivity::class.java, Intent(app, DevGearNotificationsActivity::class.java))
            .create().start().resume().get()
        val swipe = screen.mBinding.second as SwipeRefreshLayout
        swipe.isRefreshing = true // the user's pull, which calls the screen's refresh listener
        DelegatingListener(screen).onRefresh()
        // Before the mend the indicator never stopped.
        TestAccounts.await("the refresh to end") { true.takeIf { !swipe.isRefreshing } }
    }
}
