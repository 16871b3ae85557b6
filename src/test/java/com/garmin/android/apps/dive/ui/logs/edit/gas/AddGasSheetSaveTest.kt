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
import androidx.test.core.app.ApplicationProvider
import app.fenvetix.edit.EditFenveTixIntents
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.StandIn
import appserver.AppServer
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 11: the dive editor's gas sheet stays open, and its Save hands the changed gas back to the editor. */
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

    private fun composeRoot(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } ?: n.children.firstNotNullOfOrNull { find(it, text) }
}
