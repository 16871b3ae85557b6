package com.garmin.android.apps.dive.ui.divelogs

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 11: the dive privacy screen returns the newly chosen privacy to its caller on back. */
@RunWith(AppTestRunner::class)
class EditFenveTixPrivacyActivityTest {

    @Test
    fun choosingPublicReturnsItOnBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val intent = Intent(app, EditFenveTixPrivacyActivity::class.java)
            .putExtra("StateKey", EditFenveTixPrivacyActivity.ResultType.SetResult)
            .putExtra("PrivacyTypeKey", EditFenveTixPrivacyActivity.PrivacyTypeKey.Private)
        val screen = Robolectric.buildActivity(EditFenveTixPrivacyActivity::class.java, intent).setup().get()
        assertEquals(true, screen.mBinding.editPrivacyOnlyMe.isSelected)

        screen.mBinding.editPrivacyPublic.performClick()
        screen.onBackPressed()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(EditFenveTixPrivacyActivity.PrivacyTypeKey.Public,
            shadowOf(screen).resultIntent.getSerializableExtra("PrivacyTypeKey"))
    }
}
