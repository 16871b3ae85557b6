package com.garmin.android.apps.dive.ui.profile.certifications.filter

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.ui.profile.certifications.filter.DiverCertificationsFilterActivity.FilterType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 18: Done on the certifications filter applies the chosen order and closes the filter. */
@RunWith(AppTestRunner::class)
class CertificationFilterDoneTest {

    @Test
    fun doneAppliesTheChosenOrderAndCloses() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        val filter = Robolectric.buildActivity(DiverCertificationsFilterActivity::class.java,
            Intent(context, DiverCertificationsFilterActivity::class.java)).create().start().resume().get()

        assertEquals(FilterType.OldestFirst, FilterType.selectedType.value)
        // The diver picks "newest first" and taps Done.
        filter.viewModel.selectChip(FilterType.NewestFirst)
        shadowOf(filter).clickMenuItem(DiverCertificationsFilterActivity.menuItemId)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FilterType.NewestFirst, FilterType.selectedType.value)
        assertTrue("the filter stays open after Done", filter.isFinishing)
    }

    @Test
    fun theChosenOrderReadsAsSelected() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val filter = Robolectric.buildActivity(DiverCertificationsFilterActivity::class.java,
            Intent(context, DiverCertificationsFilterActivity::class.java)).setup().get()

        // The diver taps "Newest first": a screen reader hears that chip as selected.
        DiveScreens.tap(filter.window.decorView, "Newest first")
        DiveScreens.await("the selected chip's description") {
            descriptions(filter.window.decorView).takeIf { "Newest first, Selected" in it }
        }
    }

    /** The content descriptions of [root]'s Compose views. */
    private fun descriptions(root: View): List<String> {
        val found = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.let { found += it }
            n.children.forEach(::node)
        }
        fun collect(view: View) {
            if (view is RootForTest) node(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        return found
    }
}
