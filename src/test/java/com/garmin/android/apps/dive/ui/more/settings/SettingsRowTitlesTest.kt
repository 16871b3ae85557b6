package com.garmin.android.apps.dive.ui.more.settings

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Job 32: the Settings rows show their names as titles (the row reads its title and subtitle attributes by the
 * styleable's own indexes; the fixed 1/0 gave the title to the subtitle).
 */
@RunWith(AppTestRunner::class)
class SettingsRowTitlesTest {

    @Test
    fun rowsCarryTheirNamesAsTitles() {
        TestAccounts.signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java))
            .create().start().resume().get() // not shown: Compose animations keep the looper busy
        val permissions = settings.mBinding.settingsProfile.config
        assertEquals(settings.getString(R.string.settings_permissions), permissions?.title)
        assertNull(permissions?.subtitle)
        assertEquals(settings.getString(R.string.sync_log_title), settings.mBinding.settingsProduct.config?.title)
    }
}
