package com.garmin.android.apps.dive.ui.onboarding

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.dive.util3.ServerResponse
import app.profilesync.SharedScopeHolder
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 4: at start-up step 4 (set full name) the screen shows its full-name form before the social
 * profile has loaded; "Continue" saves the entered name, and the save's answer closes the screen
 * with RESULT_OK for the start-up flow.
 */
@RunWith(AppTestRunner::class)
class SetFullNameActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun fullNameFormIsShownAndContinueSavesTheName() {
        System.setProperty("dive.server.host", "localhost:1")
        try {
            TestAccounts.signIn()
            val context = AuthenticationHelper.appContext
            // StartupFlow step 4 launches this plain intent through StartupActivity.setFullNameLauncher.
            val scenario = ActivityScenario.launchActivityForResult<SetFullNameActivity>(
                Intent(context, SetFullNameActivity::class.java))
            compose.onNodeWithText(context.getString(R.string.full_name_description), useUnmergedTree = true)
                .assertIsDisplayed()
            compose.onNode(hasSetTextAction()).performTextInput("Test Diver")
            compose.onNodeWithText(context.getString(R.string.continue_string), ignoreCase = true, useUnmergedTree = true)
                .performClick()
            // The closed port answers the save with an error; nothing answered before the mend.
            val answer = TestAccounts.await("the name save's answer") { SharedScopeHolder.error.value as ServerResponse<*>? }
            assertNotNull(answer.error)
            compose.waitForIdle()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        } finally {
            System.clearProperty("dive.server.host")
        }
    }
}
