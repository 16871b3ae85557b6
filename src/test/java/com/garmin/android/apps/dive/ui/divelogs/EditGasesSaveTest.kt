package com.garmin.android.apps.dive.ui.divelogs

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import appserver.AppServer
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Job 11: saving the gases of a dive that the server refuses (it does not hold the dive) shows the save error; the screen stays open. */
@RunWith(AppTestRunner::class)
class EditGasesSaveTest {

    private var server: AppServer? = null

    @After
    fun clearHost() {
        server?.let(StandIn::stop)
    }

    @Test
    fun failedSaveShowsTheError() {
        server = StandIn.start("{}")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val detail = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 42L)
        val intent = Intent(ApplicationProvider.getApplicationContext<Context>(), EditGasesActivity::class.java)
            .putExtra("DiveDetailKey", detail)
        val screen = Robolectric.buildActivity(EditGasesActivity::class.java, intent).setup().get()
        screen.viewModel.setDetail(detail.copy(name = "Reef"))

        shadowOf(screen).clickMenuItem(EditGasesActivity.optionMenuItemId)

        TestAccounts.await("the save error") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertFalse(screen.isFinishing)
    }
}
