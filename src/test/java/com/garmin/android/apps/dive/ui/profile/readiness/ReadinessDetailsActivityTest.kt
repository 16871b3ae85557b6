package com.garmin.android.apps.dive.ui.profile.readiness

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.binding.MoreFragmentBinding
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.LocalDate

/** Job 20: the dive-readiness row of the More tab opens readiness, which first explains itself and shows the day's score. */
@RunWith(AppTestRunner::class)
class ReadinessDetailsActivityTest {

    @Test
    fun readinessRowOfMoreOpensTheDaysReadiness() {
        val server = StandIn.start("""{"readiness":{"${LocalDate.now()}":{"score":87,"sleepScore":80,"classification":"GOOD",
            "generatedOn":"${LocalDate.now()}T07:00:00Z"}}}""")
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            TestAccounts.signIn()
            // Start-up brings the device client up for a signed-in diver before the main screen (AppHelpers.initAfterSignIn).
            DiveApp.initPairing()
            // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
            val main = Robolectric.buildActivity(MainActivity::class.java, MainIntentFactory.buildIntent(context, MainActivity.Tab.More, null))
                .create().start().resume().get()
            val more = main.supportFragmentManager.findFragmentByTag(MainActivity.Tab.More.resourceId.toString()) as MoreFragment
            shadowOf(Looper.getMainLooper()).idle()
            while (shadowOf(main).nextStartedActivity != null) { }

            // The row whose listener is the "Selected Dive Readiness" action (DeviceClickListener kind 23).
            (more.getViewBinding(null) as MoreFragmentBinding).notificationsRow.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(ReadinessDetailsActivity::class.java.name, started?.component?.className)

            ShadowChoreographer.setPaused(true) // loading animations run forever
            val readiness = Robolectric.buildActivity(ReadinessDetailsActivity::class.java, started!!).setup().get()
            assertEquals(context.getString(R.string.dive_readiness_about_title), readiness.title.toString())
            // Before any visit, the introduction card.
            assertNotNull(readiness.supportFragmentManager.findFragmentByTag("LargeCardAlertFragment"))
            TestAccounts.await("the day's score") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                texts(readiness.window.decorView).firstOrNull { it == "87" }
            }
        } finally {
            StandIn.stop(server)
        }
    }

    private fun texts(view: View): List<String> = (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::texts)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
