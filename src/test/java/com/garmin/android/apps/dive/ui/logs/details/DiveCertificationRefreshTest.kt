package com.garmin.android.apps.dive.ui.logs.details

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import appserver.AppServer
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DivePreferences
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.Media
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.createMiniFenveTixIntent
import gear.GearRow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** Job 10: a certification changed while a dive is open shows in that dive's certifications. */
@RunWith(AppTestRunner::class)
class DiveCertificationRefreshTest {

    private var server: AppServer? = null

    @After
    fun clearHost() {
        server?.let(StandIn::stop)
    }

    private fun store(name: String): Gear {
        val card = ImageMedia("card-7", null, null, null, null, null, null, null) // the build's summary takes a first image
        val gear = Gear(gearId = 7L, name = name, type = GearType.Certification, media = Media(listOf(card)))
        runBlocking { DiveDatabase.getInstance().getWorkoutDao().upsertGearAndWait(GearRow(7L, GearType.Certification, gear)) }
        return gear
    }

    @Test
    fun renamedCertificationReachesTheOpenDive() {
        server = StandIn.start("{}")
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        TestAccounts.signIn()
        val detail = DiveDetail(activitySource = ActivitySource.values().first(), divePreferences = DivePreferences(false), id = 42L)
        detail.setCerts(listOf(GearSummary.fromGear(store("Open Water"))))
        val intent = ApplicationProvider.getApplicationContext<Context>().createMiniFenveTixIntent(0, detail, null)
        val model = Robolectric.buildActivity(MiniFenveTixActivity::class.java, intent).setup().get().diveDataViewModel
        fun certName() = model.diveStateSource.value?.result?.diveDetail?.certifications?.firstOrNull()?.name
        TestAccounts.await("the dive shown") { certName() }
        store("Advanced Open Water")
        TestAccounts.await("the renamed certification") { certName()?.takeIf { it == "Advanced Open Water" } }
    }
}
