package com.garmin.android.apps.dive.ui.gear.detail

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Job 17: the gear detail screen answers its load (ExploreFlowCollector2 7): a failed load asks to retry. */
@RunWith(AppTestRunner::class)
class GearDetailLoadResultTest {

    @Test
    fun aFailedLoadAsksToRetry() {
        val server = StandIn.start("""{}""")
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            TestAccounts.signIn()
            val summary = GearSummary(42L, "Fin", null, null, GearType.Fin, null, null, GearActiveStatus.Active,
                null, null, null, null, null, null, null, null)
            // As the gear list opens it: no saved gear, so the screen fetches gear 42 from the server, which has no such gear.
            val intent = Intent(context, GearDetailActivity::class.java).putExtra("GearSummaryKey", summary)
            val detail = Robolectric.buildActivity(GearDetailActivity::class.java, intent).create().start().resume().get()

            TestAccounts.await("the failed load to be answered") {
                (ShadowDialog.getLatestDialog() as? ButtonDialog)?.takeIf { it.isShowing }
            }
            assertFalse(detail.isFinishing)
        } finally {
            StandIn.stop(server)
        }
    }
}
