package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.material.bottomsheet.BottomSheetBehavior
import explore.drawer.compose.PelsaLinListItemView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The Explore tab as the site jobs' tests open it (the signed-in diver, the stand-in running), and what it shows. */
object ExploreScreen {

    /** The Explore tab of the main screen, as the app opens it. */
    fun open(): ExploreFragment {
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // the base screen's hidden loading overlay animates forever
        val context = ApplicationProvider.getApplicationContext<Context>()
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.Explore, null))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.getExploreFragment()!!
    }

    /** The map stops over Hawaii, as its camera-stopped listener reports it (Google's map does not draw here). */
    fun showHawaii(explore: ExploreFragment) {
        explore.viewModel.lastBounds = MapBounds(Location(20.0, -160.0), Location(22.0, -158.0))
        explore.viewModel.searchNearby(true)
    }

    fun list(explore: ExploreFragment): ExploreSearchListFragment =
        explore.mListDrawer.childFragmentManager.fragments.filterIsInstance<ExploreSearchListFragment>().single()

    /** Taps the list's row of the site [name] (the map's area shown first) and waits for the site's detail to show [shows]. */
    fun openSite(explore: ExploreFragment, name: String, shows: String): List<String> {
        showHawaii(explore)
        val row = await("the row of $name") {
            views(list(explore).mList).firstOrNull { it is PelsaLinListItemView && name in texts(it) }
        }
        row.performClick()
        explore.mDetailDrawer.requestState(BottomSheetBehavior.STATE_EXPANDED)
        return await("$shows in the detail of $name") { texts(explore.detailFragment!!.requireView()).takeIf { shows in it } }
    }

    /** The texts of the list's rows. */
    fun rows(explore: ExploreFragment): List<String> = texts(list(explore).mList)

    /** The texts that [view] shows: its text views' and its composed content's. */
    fun texts(view: View): List<String> = views(view).filter { it.isShown }.flatMap { v ->
        when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
            }
            else -> emptyList()
        }
    }

    /** The composed nodes that [view] shows, each with the texts of what it holds merged in. */
    fun nodes(view: View): List<SemanticsNode> = views(view).filter { it.isShown }.filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /** The root views of the app's windows (its screens, dialogs and popups), the newest last. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
    }.toList()

    /** Taps the composed control that shows [label] (as its text or its description), in [view] or else in the newest window. */
    fun tap(view: View?, label: String) {
        val node = (view?.let(::nodes) ?: windows().reversed().flatMap(::nodes)).first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the composed text field of [view], replacing what it holds. */
    fun type(view: View, text: String) {
        nodes(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** [view] and the views in it. */
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Waits for [probe], the clock moving on (the list's differ posts its result from another thread, a moment ahead). */
    fun <T : Any> await(what: String, probe: () -> T?): T = TestAccounts.await(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        probe()
    }

    /** The stand-in's data: two sites in the area over Hawaii (the reef has another name), one far away, the profile of the signed-in diver, and [more]. */
    fun data(more: String = "") = """{"profile": {"playerProfileId": 4711, "profileName": "Test Diver"}, "sites": [
        {"uuid": "s1", "name": "Blue Reef", "altNames": [{"altName": "Turtle Reef"}], "location": {"latitude": 21.1, "longitude": -159.1}, "maxDepth": 12.0, "tags": ["REEF"], "countryCode": "US"},
        {"uuid": "s2", "name": "Wreck Point", "location": {"latitude": 21.5, "longitude": -158.5}, "maxDepth": 30.0, "tags": ["WRECK"], "countryCode": "US"},
        {"uuid": "s3", "name": "Far Wreck", "location": {"latitude": 40.0, "longitude": 10.0}, "maxDepth": 8.0, "tags": ["WRECK"], "countryCode": "IT"}]$more}"""
}
