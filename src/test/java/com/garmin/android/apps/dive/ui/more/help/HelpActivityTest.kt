package com.garmin.android.apps.dive.ui.more.help

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.TestAccounts
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 33: from the More tab a diver opens Help, sends a diagnostic report, and Help confirms it was sent; Help's first row opens the forum. */
@RunWith(AppTestRunner::class)
class HelpActivityTest {

    @Test
    fun moreOpensHelpAndASentReportIsConfirmed() {
        TestAccounts.signIn()
        DiveApp.initPairing() // start-up brings the device client up for a signed-in diver before Main
        moreTab().requireView().findViewById<View>(R.id.more_sensors_row)!!.performClick()
        val helpIntent = startedIntentOf(HelpActivity::class.java)
        assertNotNull("the More tab did not open Help", helpIntent)

        val help = Robolectric.buildActivity(HelpActivity::class.java, helpIntent).create().start().resume().get()
        help.findViewById<View>(R.id.help_row_3)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var report = shadowOf(help).nextStartedActivityForResult
        while (report != null && report.intent.component?.className != DiagnosticReportActivity::class.java.name) {
            report = shadowOf(help).nextStartedActivityForResult
        }
        assertNotNull("the report row opened no report screen", report)
        assertEquals(help.requestCode, report!!.requestCode)

        shadowOf(help).receiveResult(report.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("no 'feedback sent' message", shows(help.window.decorView, help.getString(R.string.feedback_sent_msg)))
    }

    @Test
    fun theFirstRowOpensTheForum() {
        TestAccounts.signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val help = Robolectric.buildActivity(HelpActivity::class.java, Intent(context, HelpActivity::class.java)).create().start().resume().get()
        help.findViewById<View>(R.id.help_row_1)!!.performClick()
        assertEquals("https://forums.example/apps-software/mobile-apps-web/f/dive-android", shadowOf(help).nextStartedActivity?.dataString)
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    private fun moreTab(): Fragment {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = MainIntentFactory.buildDefaultIntent(context, MainActivity.Tab.More)
        // Resumed but not shown: shown, Compose's endless loading animations keep Robolectric's looper busy.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(R.id.navMore.toString())!!
    }

    private fun startedIntentOf(screen: Class<*>): Intent? {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == screen.name) return next
        }
    }
}
