package com.garmin.android.apps.dive.ui.profile.certifications

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.test.core.app.ApplicationProvider
import app.certification.edit.CertificationEditCallback
import certifications.filter.compose.SortableFilterItem
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import com.garmin.android.apps.dive.ui.profile.certifications.filter.moveCertification
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** Job 18: the You tab's certifications row lists the diver's certifications; one added by hand, edited, reordered and deleted shows there. */
@RunWith(AppTestRunner::class)
class AllDiverCertificationsActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun certificationsAreListedAddedEditedReorderedAndDeleted() {
        val server = StandIn.start("""{"certifications":[
            ${cert(21, "Open Water Diver", 0)}, ${cert(22, "Nitrox Diver", 1)}]}""")
        try {
            TestAccounts.signIn()
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null))
                .create().start().resume().get()
            val profile = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
            shadowOf(Looper.getMainLooper()).idle()
            while (shadowOf(main).nextStartedActivity != null) { }
            profile.binding.fourthLinkRow.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(AllDiverCertificationsActivity::class.java.name, started?.component?.className)
            // Opened from the menu the screen lists all certifications: none is preselected.
            assertEquals(-1L, started!!.getLongExtra("isViewingCertKey", -1L))
            ShadowChoreographer.setPaused(true) // the screens' loading overlay animates forever
            val certs = Robolectric.buildActivity(AllDiverCertificationsActivity::class.java, started).setup()
            assertEquals(context.getString(R.string.diver_certifications_Title), certs.get().title.toString())
            awaitListed(certs.get(), "Open Water Diver", "Nitrox Diver")

            // Add one by hand.
            shadowOf(certs.get()).clickMenuItem(AllDiverCertificationsActivity.addItemId)
            save(certs.get(), DiverCertification(certificationType = "Rescue Diver", certificationAgency = "PADI"))
            awaitListed(certs.get(), "Open Water Diver", "Nitrox Diver", "Rescue Diver")

            // Edit it.
            val rescue = listed(certs.get()).first { it.certificationName == "Rescue Diver" }
            certs.get().selectedCertificationId.value = rescue.id // a tap on its row
            shadowOf(certs.get()).clickMenuItem(AllDiverCertificationsActivity.editItemId)
            save(certs.get(), rescue.getCertification()!!.copy(certificationType = "Master Scuba Diver"), rescue.getCertification()!!)
            certs.get().onBackPressedDispatcher.onBackPressed() // back to the list
            awaitListed(certs.get(), "Open Water Diver", "Nitrox Diver", "Master Scuba Diver")

            // Reorder: the filter's custom order, the last dragged to the top, then Done.
            shadowOf(certs.get()).clickMenuItem(AllDiverCertificationsActivity.filterItemId)
            val filter = Robolectric.buildActivity(DiverCertificationsFilterActivity::class.java,
                generateSequence { shadowOf(certs.get()).nextStartedActivity }.first { it.component?.className == DiverCertificationsFilterActivity::class.java.name }).setup().get()
            val items = filter.viewModel.gearsObservable.value.mapIndexed { i, gear -> SortableFilterItem(i, gear, gear.gearField!!.fields as DiverCertification) }
            // What a drag of the list runs (FilterView): the new order goes back to the view model, the filter becomes the custom order.
            val drag = moveCertification(MutableStateFlow(items), { moved -> filter.viewModel.gearsState.value = moved.map { it.gear } },
                { filter.viewModel.selectChip(FilterType.CustomOrder) })
            runBlocking { drag(this, row(items.last()), row(items.first())) }
            shadowOf(filter).clickMenuItem(DiverCertificationsFilterActivity.menuItemId)
            TestAccounts.await("the filter to close") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); filter.isFinishing.takeIf { it } }
            assertEquals(listOf("Nitrox Diver", "Master Scuba Diver", "Open Water Diver"), server.store.items("certifications").map { it.getString("name") })
            awaitListed(certs.get(), "Nitrox Diver", "Master Scuba Diver", "Open Water Diver")

            // Delete the nitrox certification.
            certs.get().selectedCertificationId.value = listed(certs.get()).first { it.certificationName == "Nitrox Diver" }.id
            shadowOf(certs.get()).clickMenuItem(AllDiverCertificationsActivity.deleteItemId)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_first_button).performClick()
            awaitListed(certs.get(), "Master Scuba Diver", "Open Water Diver")
            assertEquals(null, server.store.find("certifications", "gearId", 22))
        } finally {
            StandIn.stop(server)
        }
    }

    private fun cert(id: Long, name: String, order: Int) = """{"gearId":$id,"name":"$name","type":"CERTIFICATION","status":"ACTIVE",
        "gearField":{"type":"CERTIFICATION","fields":{"certificationType":"$name","certificationAgency":"PADI","sortOrder":$order}}}"""

    /** Fills the certification form (started from [certs], showing [shown]) as [entered] and taps Done. */
    private fun save(certs: AllDiverCertificationsActivity, entered: DiverCertification, shown: DiverCertification = DiverCertification()) {
        val edit = Robolectric.buildActivity(EditDiverCertificationActivity::class.java,
            generateSequence { shadowOf(certs).nextStartedActivity }.first { it.component?.className == EditDiverCertificationActivity::class.java.name }).setup().get()
        // The form hands its certification to this callback: first as shown, then as entered once Done is tapped.
        val form = CertificationEditCallback(edit, 2)
        form.invoke(shown)
        shadowOf(edit).clickMenuItem(EditDiverCertificationActivity.doneMenuItemId)
        form.invoke(entered)
        TestAccounts.await("the form to close") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); edit.isFinishing.takeIf { it } }
    }

    /** The certifications in the order the screen lists them. */
    private fun listed(certs: AllDiverCertificationsActivity) = certs.viewModel.certifications.value

    private fun awaitListed(certs: AllDiverCertificationsActivity, vararg names: String) = TestAccounts.await(names.joinToString()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        listed(certs).map { it.certificationName }.takeIf { it == names.toList() }
    }

    private fun row(item: SortableFilterItem) = object : LazyListItemInfo {
        override val index = 0
        override val key: Any = item.gear.gearId!!
        override val offset = 0
        override val size = 0
        override val contentType: Any? = null
    }
}
