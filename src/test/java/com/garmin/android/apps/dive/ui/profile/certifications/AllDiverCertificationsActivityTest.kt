package com.garmin.android.apps.dive.ui.profile.certifications

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 18: the certifications row of the You tab opens the list of the diver's certifications. */
@RunWith(AppTestRunner::class)
class AllDiverCertificationsActivityTest {

    @Test
    fun certificationsRowOpensTheCertificationList() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null)
        ).create().start().resume().get()
        val profile = main.supportFragmentManager
            .findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(main).nextStartedActivity != null) { }

        profile.binding.fourthLinkRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AllDiverCertificationsActivity::class.java.name, started?.component?.className)
        // Opened from the menu the screen lists all certifications: none is preselected.
        assertEquals(-1L, started!!.getLongExtra("isViewingCertKey", -1L))

        val certs = Robolectric.buildActivity(AllDiverCertificationsActivity::class.java, started).create().start().resume().get()
        assertFalse(certs.isFinishing)
        assertEquals(context.getString(R.string.diver_certifications_Title), certs.title.toString())
    }
}
