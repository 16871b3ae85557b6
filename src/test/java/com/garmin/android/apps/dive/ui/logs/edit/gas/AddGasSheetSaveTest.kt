package com.garmin.android.apps.dive.ui.logs.edit.gas

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.fenvetix.edit.EditFenveTixIntents
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import appserver.AppServer
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 11: the dive editor's gas sheet shows the gas's values, stays open, and its Save hands the changed gas back to the editor. */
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
    fun gasSheetShowsTheGasValues() {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val app = ApplicationProvider.getApplicationContext<Application>()
        val editor = Robolectric.buildActivity(EditFenveTixActivity::class.java, EditFenveTixIntents.newFenveTixIntent(app)).setup().get()
        TestAccounts.await("the new dive") { editor.getViewModel().getCurrentDetail() }
        val gas = Gas(gasType = GasType.EANX, percentOxygen = 32, percentHelium = 0, tankSize = 12f, tankSizeUnit = Gas.TankSizeUnit.Liter)
        editor.supportFragmentManager.setFragmentResult("AddGasFragment", bundleOf("GasIndexKey" to -1, "GasKey" to gas)) // the dive's gas
        val detail = TestAccounts.await("the dive's gas") { editor.getViewModel().getCurrentDetail()?.takeIf { it.equipment.gases.isNotEmpty() } }
        editor.addGas(detail.equipment.gases[0]) // what the gas row's tap runs
        val sheet = TestAccounts.await("the gas sheet") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); editor.supportFragmentManager.fragments.filterIsInstance<AddGasFragment>().singleOrNull() }
        // Before the mend the mixture and tank size rows showed only their titles.
        val mixture = gas.mixtureDisplayString(sheet.requireContext())!!
        val shown = TestAccounts.await("the gas's values") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sheet.dialog?.window?.decorView?.let(DiveScreens::texts)?.takeIf { mixture in it }
        }
        assertTrue("the tank size is shown: $shown", shown.any { "12" in it && it != mixture })
    }

    private fun composeRoot(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull { find(it, text) }
}
