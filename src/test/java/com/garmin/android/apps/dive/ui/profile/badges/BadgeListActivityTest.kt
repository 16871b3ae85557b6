package com.garmin.android.apps.dive.ui.profile.badges

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.background.BadgeTranslationManager
import app.device.settings.ContextActionHandler
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Job 19: the You tab's badge card opens the badge list (seeing it ends the badge promotion): the earned tab shows the
 * diver's earned badge, the available tab every badge, named by the server's badge texts; an earned badge's details say
 * how many times it was earned.
 */
@RunWith(AppTestRunner::class)
class BadgeListActivityTest {

    @Test
    fun badgeListShowsEarnedAndAvailableBadges() {
        val server = StandIn.start("""{"badges":[
            {"badgeId":1,"badgeCategoryId":9,"badgeKey":"dive_first","badgeName":"First Dive","badgeEarnedDate":"2024-05-01T10:00:00.000","badgeEarnedNumber":2,"badgePoints":1,"badgeIsViewed":false},
            {"badgeId":2,"badgeCategoryId":9,"badgeKey":"dive_night","badgePoints":4}],
            "badgeTexts":{"badge_title_dive_night":"Night Owl"}}""")
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            TestAccounts.signIn()
            runBlocking { BadgeTranslationManager.applyTranslations(null) } // as the start does after signing in
            PreferencesUtil.putBooleanPreference(true, "needsBadgePromotion", true)
            // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
            DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
            val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.You, null))
                .create().start().resume().get()
            val profile = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.You.resourceId.toString()) as ProfileFragment
            shadowOf(Looper.getMainLooper()).idle()
            while (shadowOf(main).nextStartedActivity != null) { }

            // What the badges card of the You tab runs when it is tapped.
            ContextActionHandler(profile.requireContext(), 3)()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(BadgeListActivity::class.java.name, started?.component?.className)

            ShadowChoreographer.setPaused(true)
            val badges = Robolectric.buildActivity(BadgeListActivity::class.java, started!!).setup().get()
            assertEquals(context.getString(R.string.myGarmin), badges.title.toString())
            assertEquals(false, PreferencesUtil.getBooleanPreference("needsBadgePromotion", true))
            TestAccounts.await("the available badges") { texts(badges).takeIf { "Night Owl" in it && "First Dive" in it } }

            // An earned badge's details mark it viewed: the server keeps that, and the earned tab shows it as no longer new.
            click(badges, "First Dive")
            val details = Robolectric.buildActivity(BadgeDetailsActivity::class.java, shadowOf(badges).nextStartedActivity).setup().get()
            TestAccounts.await("the viewed mark") { server.store.find("badges", "badgeId", 1)!!.optBoolean("badgeIsViewed").takeIf { it } }
            // A badge earned more than once says how many times.
            TestAccounts.await("the times earned") { texts(details).takeIf { "Earned 2 times" in it } }
            details.finish()
            click(badges, context.getString(R.string.badges_earned))
            val new = context.getString(R.string.new_badge).uppercase()
            TestAccounts.await("the earned badge") { texts(badges).takeIf { "First Dive" in it && "Night Owl" !in it && new !in it } }
        } finally {
            StandIn.stop(server)
        }
    }

    private fun root(activity: android.app.Activity): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun find(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun texts(activity: android.app.Activity) = nodes(root(activity)).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable holder of the text [text]. */
    private fun click(activity: android.app.Activity, text: String) {
        nodes(root(activity)).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            .firstNotNullOf { generateSequence(it) { n -> n.parent }.firstNotNullOfOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) } }
            .action!!()
    }
}
