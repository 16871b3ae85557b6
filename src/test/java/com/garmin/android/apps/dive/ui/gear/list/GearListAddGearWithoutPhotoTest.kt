package com.garmin.android.apps.dive.ui.gear.list

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 17: gear saved without a photo joins the gear list (the list crashed on gear with no image). */
@RunWith(AppTestRunner::class)
class GearListAddGearWithoutPhotoTest {

    @Test
    fun gearWithoutPhotoIsAddedToTheList() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            val intent = Intent(AuthenticationHelper.appContext, GearListActivity::class.java)
                .putExtra("LaunchAddGearOnListStartupKey", true)
            val list = Robolectric.buildActivity(GearListActivity::class.java, intent).create().start().resume().get()
            shadowOf(Looper.getMainLooper()).idle()
            val model = ViewModelProvider(list)[GearListViewModel::class.java]
            TestAccounts.await("the gear fetch to end") { model.summariesState.value?.error }
            model.postSummaries(emptyList())
            shadowOf(Looper.getMainLooper()).idle()

            // The add-gear screen answers with the saved gear, which has no photo.
            val addGear = shadowOf(list).nextStartedActivityForResult.intent
            val saved = Gear(gearId = 7L, name = "Wetsuit")
            shadowOf(list).receiveResult(addGear, Activity.RESULT_OK, Intent().putExtra("Gear", saved))
            shadowOf(Looper.getMainLooper()).idle()

            val added = model.currentSummaries.orEmpty().filterIsInstance<GearSummary>().single()
            assertEquals("Wetsuit", added.name)
            assertEquals(null, added.image)
            assertFalse(list.isFinishing)
        } finally {
            System.clearProperty("dive.server.host")
        }
    }
}
