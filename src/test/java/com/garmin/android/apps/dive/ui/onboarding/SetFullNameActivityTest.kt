package com.garmin.android.apps.dive.ui.onboarding

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 4 (start-up step 4, set full name): the screen shows its full-name form before the social
 * profile has loaded, and "Continue" returns RESULT_OK to the start-up flow.
 */
@RunWith(AppTestRunner::class)
class SetFullNameActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun fullNameFormIsShownAndContinueReturnsOk() {
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        // StartupFlow step 4 launches this plain intent through StartupActivity.setFullNameLauncher.
        val scenario = ActivityScenario.launchActivityForResult<SetFullNameActivity>(
            Intent(context, SetFullNameActivity::class.java))
        compose.onNodeWithText(context.getString(R.string.full_name_description), useUnmergedTree = true)
            .assertIsDisplayed()
        compose.onNodeWithText(context.getString(R.string.continue_string), ignoreCase = true, useUnmergedTree = true)
            .performClick()
        compose.waitForIdle()
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
    }
}
