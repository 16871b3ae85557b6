package com.garmin.android.apps.dive.ui.profile.certifications.filter

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 18: Done on the certifications filter applies the chosen order and closes the filter. */
@RunWith(AppTestRunner::class)
class CertificationFilterDoneTest {

    @Test
    fun doneAppliesTheChosenOrderAndCloses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        val filter = Robolectric.buildActivity(DiverCertificationsFilterActivity::class.java,
            Intent(context, DiverCertificationsFilterActivity::class.java)).create().start().resume().get()

        assertEquals(FilterType.OldestFirst, FilterType.selectedType.value)
        // The diver picks "newest first" and taps Done.
        filter.viewModel.selectChip(FilterType.NewestFirst)
        shadowOf(filter).clickMenuItem(DiverCertificationsFilterActivity.menuItemId)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FilterType.NewestFirst, FilterType.selectedType.value)
        assertTrue("the filter stays open after Done", filter.isFinishing)
    }
}
