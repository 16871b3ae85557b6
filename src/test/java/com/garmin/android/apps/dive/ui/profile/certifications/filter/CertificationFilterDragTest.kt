package com.garmin.android.apps.dive.ui.profile.certifications.filter

import android.content.Context
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFields
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Job 18: a certification dragged on the filter keeps its place after an order other than the custom one was saved. */
@RunWith(AppTestRunner::class)
class CertificationFilterDragTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aDragAfterASavedOrderIsKept() {
        TestAccounts.signIn()
        PreferencesUtil.putIntPreference("diverCertificationsFilterTypeKey", FilterType.OldestFirst.value, true)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, DiverCertificationsFilterActivity::class.java).putParcelableArrayListExtra("DiverCertificationsKey",
            arrayListOf(cert(21, "Open Water Diver", 2015), cert(22, "Nitrox Diver", 2020)))
        ActivityScenario.launch<DiverCertificationsFilterActivity>(intent).use { scenario ->
            // The diver drags "Nitrox Diver" up over "Open Water Diver".
            val rowHeight = compose.onNodeWithText("Nitrox Diver").fetchSemanticsNode().boundsInRoot.top -
                compose.onNodeWithText("Open Water Diver").fetchSemanticsNode().boundsInRoot.top
            compose.onNodeWithText("Nitrox Diver").performTouchInput {
                down(center)
                repeat(5) { moveBy(Offset(0f, -rowHeight / 4)) }
                up()
            }
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(listOf("Nitrox Diver", "Open Water Diver"), it.viewModel.gearsObservable.value.map { gear -> gear.name })
            }
        }
    }

    private fun cert(id: Long, name: String, year: Int) = Gear(gearId = id, name = name, type = GearType.Certification,
        gearField = GearTypeFields(GearType.Certification, DiverCertification(certificationDate = DateTime(year, 1, 1, 0, 0), certificationType = name)))
}
