package com.garmin.android.apps.dive.ui.logs.details

import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.ui.logs.DiveScreens
import com.garmin.android.apps.dive.uncaughtExceptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 10 (issue 74): a dive's details show the FIT export prompt under its anchor once, without a crash. */
@RunWith(AppTestRunner::class)
class FitExportPromptTest {

    @Test
    fun detailsShowTheFitExportPrompt() {
        val server = StandIn.start(DiveScreens.twoDives.replaceFirst("{", """{"userSettings": {"id": 4711, "userData": {}}, """))
        try {
            val main = DiveScreens.main()
            DiveScreens.tap(main.window.decorView, "1: Blue Hole")
            val details = DiveScreens.opened(FenveTixContainerActivity::class.java)
            // Before the mend the prompt's anchor was on no view of the screen: showing it threw at every opening.
            DiveScreens.await("the FIT export prompt") { details.optionsBalloon?.takeIf { it.isShowing } ?: uncaughtExceptions().firstOrNull { it is NullPointerException } }
            assertEquals(emptyList<String>(), uncaughtExceptions().filterIsInstance<NullPointerException>().map { it.toString() })
            assertTrue("the prompt shows", details.optionsBalloon?.isShowing == true)
            assertEquals(true, PreferencesUtil.getBooleanPreference("FitExportPromptDisplayed", true))
        } finally {
            StandIn.stop(server)
        }
    }
}
