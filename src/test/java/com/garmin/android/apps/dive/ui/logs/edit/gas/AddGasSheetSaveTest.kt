package com.garmin.android.apps.dive.ui.logs.edit.gas

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.fenvetix.edit.EditFenveTixIntents
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import appserver.AppServer
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import com.garmin.android.apps.dive.uncaughtExceptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 11: the dive editor's gas sheet shows the gas's values and the tank sensor chosen for it, stays open, and its Save
 * hands the changed gas back to the editor.
 */
@RunWith(AppTestRunner::class)
class AddGasSheetSaveTest {

    private var server: AppServer? = null

    @After
    fun clear() { server?.let(StandIn::stop) }

    @Test
    fun savedGasComesBackToTheEditor() {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val app = ApplicationProvider.getApplicationContext<Application>()
        val editor = Robolectric.buildActivity(EditFenveTixActivity::class.java, EditFenveTixIntents.newFenveTixIntent(app)).setup().get()
        TestAccounts.await("the new dive") { editor.getViewModel().getCurrentDetail() }
        editor.onGroupActionClicked(EditFenveTixGroup.Gas.ordinal) // the Gas group's add action
        val sheet = TestAccounts.await("the gas sheet") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); editor.supportFragmentManager.fragments.filterIsInstance<AddGasFragment>().singleOrNull() }
        // without the mend the sheet finishes on the save status's first (empty) value and has no Save
        val save = TestAccounts.await("the sheet's Save") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sheet.dialog?.window?.decorView?.let(::composeRoot)?.let { find(it.semanticsOwner.rootSemanticsNode, editor.getString(R.string.save)) }
        }
        sheet.gasViewModel.updateGas(sheet.gasViewModel.gasLiveData.value!!.copy(percentOxygen = 32)) // as the mixture picker does
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        generateSequence(save) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(sheet.isAdded)
        assertEquals(listOf(32), editor.getViewModel().getCurrentDetail()!!.equipment.gases.map { it.percentOxygen })
    }

    @Test
    fun gasSheetOpenAcrossRecreationLeavesTheEditorRunning() {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(EditFenveTixActivity::class.java, EditFenveTixIntents.newFenveTixIntent(app)).setup()
        val editor = controller.get()
        TestAccounts.await("the new dive") { editor.getViewModel().getCurrentDetail() }
        editor.onGroupActionClicked(EditFenveTixGroup.Gas.ordinal) // the Gas group's add action
        val sheet = TestAccounts.await("the gas sheet") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); editor.supportFragmentManager.fragments.filterIsInstance<AddGasFragment>().singleOrNull() }
        TestAccounts.await("the sheet's Save") { // the sheet's form has taken the dive the editor handed it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sheet.dialog?.window?.decorView?.let(::composeRoot)?.let { find(it.semanticsOwner.rootSemanticsNode, editor.getString(R.string.save)) }
        }
        // e.g. rotated with the sheet open: the restored sheet finds no dive handed to it; before the mend its form threw (layout!!)
        val state = Bundle()
        controller.saveInstanceState(state).pause().stop().destroy()
        val recreated = Robolectric.buildActivity(EditFenveTixActivity::class.java, editor.intent).setup(state).get()
        TestAccounts.await("the restored sheet to close") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            recreated.supportFragmentManager.fragments.none { it is AddGasFragment }.takeIf { it }
        }
        assertFalse(recreated.isFinishing)
        assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<NullPointerException>().map { it.toString() })
    }

    @Test
    fun gasSheetShowsTheGasValuesAndTheChosenSensor() {
        val nitrox = """{"gasType": "EANX", "percentOxygen": 32, "percentHelium": 0, "tankSize": 12, "tankSizeUnit": "LITER"}"""
        server = StandIn.start("""{"dives": [${DiveScreens.dive(106, "Reef", "2024-05-07T09:00:00Z", 20.0, nitrox, "Sharks", """,
            "tankSensors": [{"name": "Tank pod", "tankIndex": 0, "usedForGasRate": true, "endingPressure": null, "pressureUnit": null,
              "ratedPressure": null, "reservePressure": null, "startingPressure": null, "volumeUsed": null, "antChannelId": null}]""")}]}""")
        val main = DiveScreens.main()
        DiveScreens.tap(main.window.decorView, "6: Reef")
        val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
        DiveScreens.shows(details, "Sharks")
        details.onOptionsItemSelected(RoboMenuItem(FenveTixContainerActivity.editMenuId))
        val editor = DiveScreens.opened(EditFenveTixActivity::class.java)
        val detail = DiveScreens.await("the dive") { editor.getViewModel().getCurrentDetail() }
        editor.addGas(detail.equipment.gases[0]) // what the gas row's tap runs
        val sheet = DiveScreens.await("the gas sheet") { editor.supportFragmentManager.fragments.filterIsInstance<AddGasFragment>().singleOrNull() }
        // Before the mend the mixture, tank size and sensor rows showed only their titles.
        val mixture = detail.equipment.gases[0].mixtureDisplayString(sheet.requireContext())!!
        val shown = DiveScreens.await("the gas's values") { sheet.dialog?.window?.decorView?.let(DiveScreens::texts)?.takeIf { mixture in it } }
        assertTrue("the tank size is shown: $shown", shown.any { "12" in it && it != mixture })
        // The sheet of an edited gas is titled so.
        assertTrue("the title and subtitle: $shown", "Edit gas" in shown && "Edit" in shown && "Spear" !in shown)
        sheet.mCopyTankInfoView.performClick() // the sensor row opens the sensor picker
        val picker = DiveScreens.await("the sensor picker") { ShadowDialog.getLatestDialog() as? AlertDialog }
        numberPicker(picker.window!!.decorView)!!.value = 1 // turned to the sensor (after "none")
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        DiveScreens.await("the chosen sensor") { sheet.dialog?.window?.decorView?.let(DiveScreens::texts)?.takeIf { "Tank pod" in it } }
    }

    private fun numberPicker(v: View): NumberPicker? =
        v as? NumberPicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { numberPicker(g.getChildAt(it)) } }

    private fun composeRoot(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull { find(it, text) }
}
