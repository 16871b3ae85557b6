package com.garmin.android.apps.dive.ui.profile.readiness

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Job 20: the readiness screen composes its content (the date pager and the day's page), not an empty view. */
@RunWith(AppTestRunner::class)
class ReadinessDetailsContentShownTest {

    @After
    fun clear() { System.clearProperty("dive.server.host") }

    @Test
    fun readinessShowsItsContent() {
        System.setProperty("dive.server.host", "localhost:1") // a closed port: calls fail fast
        val app = ApplicationProvider.getApplicationContext<Application>()
        TestAccounts.signIn()
        ShadowChoreographer.setPaused(true) // loading animations run forever
        val readiness = Robolectric.buildActivity(ReadinessDetailsActivity::class.java,
            Intent(app, ReadinessDetailsActivity::class.java)).setup().get()

        // without its content the root node has no children: the wait times out
        TestAccounts.await("the readiness content") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            composeRoot(readiness.window.decorView)?.semanticsOwner?.rootSemanticsNode?.children?.firstOrNull()
        }
    }

    private fun composeRoot(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
