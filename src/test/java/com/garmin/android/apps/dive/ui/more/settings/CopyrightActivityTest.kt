package com.garmin.android.apps.dive.ui.more.settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 32: the settings' copyright row opens the open source licences page, read from the app's assets. */
@RunWith(AppTestRunner::class)
class CopyrightActivityTest {

    @Test
    fun theCopyrightRowShowsTheLicencesPage() {
        TestAccounts.signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).create().start().resume().get()
        settings.mBinding.settingsBuildInfo.performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val intent = app.nextStartedActivity
        assertEquals(CopyrightActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(CopyrightActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(page.getWebView()).lastLoadData.data
        // the page's year placeholder is filled in from the build's copyright timestamp (2025)
        assertTrue(shown, shown.contains("2025") && !shown.contains("dive_copyright_date"))
    }
}
