package com.garmin.android.apps.dive.ui.profile.badges

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job 19: the badge list opened while the badge service can't be reached shows the error banner. */
@RunWith(AppTestRunner::class)
class BadgeListErrorBannerTest {

    private fun banner(view: View): View? = when {
        view.tag is LoggedErrorException -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { banner(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun failedBadgeFetchShowsTheErrorBanner() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            val intent = Intent(AuthenticationHelper.appContext, BadgeListActivity::class.java)
            val list = Robolectric.buildActivity(BadgeListActivity::class.java, intent).create().start().resume().get()
            // The failed fetch reaches the list's state, which ActionCollector kind 7 shows as a banner; before the mend
            // the state carried no message ids and nothing was shown.
            TestAccounts.await("the error banner") { banner(list.window.decorView) }
        } finally {
            System.clearProperty("dive.server.host")
        }
    }
}
