package com.garmin.android.apps.dive.ui.gear.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog

/** Job 17: a retire that fails (the server no longer has the gear) is answered on the screen, which keeps running. */
@RunWith(AppTestRunner::class)
class GearDetailActivityTest {

    @Test
    fun aFailedRetireIsAnswered() {
        val server = StandIn.start("""{}""")
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            TestAccounts.signIn()
            val gear = Gear(gearId = 42L, name = "Fin", type = GearType.Fin, status = GearActiveStatus.Active)
            val summary = GearSummary(42L, "Fin", null, null, GearType.Fin, null, null, GearActiveStatus.Active,
                null, null, null, null, null, null, null, null)
            // As the gear list opens it; the gear itself as the screen keeps it across a recreation.
            val intent = Intent(context, GearDetailActivity::class.java).putExtra("GearSummaryKey", summary)
            val saved = Bundle().apply { putParcelable("GearKey", gear) }
            // Resumed but not shown: shown, DiveDetailCardView throws (its detail_card_chip is no FrameLayout).
            val detail = Robolectric.buildActivity(GearDetailActivity::class.java, intent).create(saved).start().resume().get()
            shadowOf(Looper.getMainLooper()).idle()

            val menu = RoboMenu(detail).also { detail.onCreateOptionsMenu(it) }
            val retire = (0 until menu.size()).map(menu::getItem).first { it.title == detail.getString(R.string.ga_gear_retire) }
            shadowOf(detail).clickMenuItem(retire.itemId)
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_first_button).performClick()
            assertEquals("retiring shows no progress", View.VISIBLE, detail.findViewById<View>(R.id.compose_overlay).visibility)

            // The failed update is posted; its observers end the progress and show the error banner.
            val banners = detail.findViewById<ViewGroup>(R.id.banner_container_bottom)
            TestAccounts.await("the failed retire to be answered") { banners.getChildAt(0) }
            assertFalse(detail.isFinishing)
        } finally {
            StandIn.stop(server)
        }
    }
}
