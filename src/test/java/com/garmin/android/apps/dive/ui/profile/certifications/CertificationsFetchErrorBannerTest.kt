package com.garmin.android.apps.dive.ui.profile.certifications

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 18: the certification list whose fetch fails (a certification the app can't read) shows the error banner. */
@RunWith(AppTestRunner::class)
class CertificationsFetchErrorBannerTest {

    private fun banner(view: View): View? = when {
        view.tag is LoggedErrorException -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { banner(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun failedCertificationFetchShowsTheErrorBanner() {
        val server = StandIn.start("""{"certifications":[{"gearId":"twenty-one","type":"CERTIFICATION"}]}""")
        try {
            TestAccounts.signIn()
            val intent = Intent(AuthenticationHelper.appContext, AllDiverCertificationsActivity::class.java)
            ShadowChoreographer.setPaused(true) // the base screen's loading overlay animates forever
            val list = Robolectric.buildActivity(AllDiverCertificationsActivity::class.java, intent).setup().get()
            // The failed fetch reaches the list's state; before the mend its collector only set a flag nothing reads.
            TestAccounts.await("the error banner") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the clock stands still; drawing waits for it
                banner(list.window.decorView)
            }
        } finally {
            StandIn.stop(server)
        }
    }
}
