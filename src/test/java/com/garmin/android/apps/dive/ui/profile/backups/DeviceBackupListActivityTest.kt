package com.garmin.android.apps.dive.ui.profile.backups

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import utils.DiveUtils

/**
 * Job 27: the profile editor's "Device backups" row opens the backup list for all devices; with no server here the
 * backup request must still finish, so the list stops loading.
 */
@RunWith(AppTestRunner::class)
class DeviceBackupListActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun backupsRowOpensTheBackupListWhoseLoadEnds() {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever: frames only as time advances
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java,
            DiveUtils.createEditProfileIntent(app, DivePlayerProfile(null, null), "Test Diver", null)).setup().get()
        profile.mBinding.editProfileDeviceBackupsRow.performClick()

        val started = TestAccounts.await("the backup list to start") {
            generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DeviceBackupListActivity::class.java.name }
        }
        val backups = Robolectric.buildActivity(DeviceBackupListActivity::class.java, started).setup().get()
        assertNull(backups.getDeviceRecord())
        TestAccounts.await("the backup request to finish") {
            backups.deviceMigrationViewModel.backupsFlow.value?.takeIf { it.isComplete }
        }
    }
}
