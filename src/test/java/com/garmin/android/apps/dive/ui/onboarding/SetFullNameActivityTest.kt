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
import app.preferences.PreferencesUtil
import app.profilesync.SharedScopeHolder
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 4: at start-up step 4 a new diver whose name the server has not approved sets the full name: the screen shows
 * its form, Continue saves the entered name to the social profile (approved), and the save's answer closes the screen
 * with RESULT_OK for the start-up flow. An empty name is sent too and the server refuses it: the name stays unapproved.
 */
@RunWith(AppTestRunner::class)
class SetFullNameActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The shared social-profile load and the save's answer live as long as the process: each test starts without them. */
    @Before
    fun freshProfileState() {
        SharedScopeHolder.job = null
        SharedScopeHolder.stateFlow.value = null
        SharedScopeHolder.errorFlow.value = null
    }

    private fun open(): ActivityScenario<SetFullNameActivity> {
        TestAccounts.signIn()
        val context = AuthenticationHelper.appContext
        // StartupFlow step 4 launches this plain intent through StartupActivity.setFullNameLauncher.
        val scenario = ActivityScenario.launchActivityForResult<SetFullNameActivity>(Intent(context, SetFullNameActivity::class.java))
        compose.onNodeWithText(context.getString(R.string.full_name_description), useUnmergedTree = true).assertIsDisplayed()
        return scenario
    }

    private fun tapContinue() = compose.onNodeWithText(AuthenticationHelper.appContext.getString(R.string.continue_string),
        ignoreCase = true, useUnmergedTree = true).performClick()

    @Test
    fun continueSavesTheEnteredName() {
        val server = StandIn.start("""{"profile": {"nameApproved": false}}""")
        try {
            val scenario = open()
            compose.onNode(hasSetTextAction()).performTextInput("Reef Diver")
            tapContinue()

            val answer = TestAccounts.await("the name save's answer") { SharedScopeHolder.error.value as ServerResponse<*>? }
            assertNull(answer.error)
            val profile = server.store.obj("profile")
            assertEquals("Reef Diver" to true, profile.getString("profileName") to profile.getBoolean("nameApproved"))
            compose.waitForIdle()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun continueSavesTheNameAfterTheProfileFailedToLoadOffline() {
        val server = StandIn.start("""{"profile": {"nameApproved": false}}""")
        try {
            val scenario = open()
            // The start's social-profile load (StartupActivity, the name not validated yet) finds the servers out of reach.
            System.setProperty("dive.server.host", "localhost:1")
            val load = SharedScopeHolder.ensureStarted()
            TestAccounts.await("the profile load to fail") { load.takeIf { it.isCompleted } }
            System.setProperty("dive.server.host", server.host) // back online
            compose.onNodeWithText(AuthenticationHelper.appContext.getString(android.R.string.ok)).performClick() // the load's error dialog
            compose.onNode(hasSetTextAction()).performTextInput("Reef Diver")
            tapContinue()

            val answer = TestAccounts.await("the name save's answer") { SharedScopeHolder.error.value as ServerResponse<*>? }
            assertNull(answer.error)
            assertEquals("Reef Diver", server.store.obj("profile").getString("profileName"))
            compose.waitForIdle()
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        } finally {
            StandIn.stop(server)
        }
    }

    @Test
    fun anEmptyNameIsRefused() {
        val server = StandIn.start("""{"profile": {"nameApproved": false}}""")
        try {
            val scenario = open()
            tapContinue() // nothing entered

            val answer = TestAccounts.await("the name save's answer") { SharedScopeHolder.error.value as ServerResponse<*>? }
            assertNotNull("the server refuses an empty name", answer.error)
            assertEquals(false, server.store.obj("profile").getBoolean("nameApproved"))
            // The screen closes, and the name is not validated: the start asks for it again.
            compose.waitForIdle()
            scenario.result // it has finished
            assertNotEquals(true, PreferencesUtil.getBooleanPreference("SocialProfileDataManager_isFullNameValidated", true))
        } finally {
            StandIn.stop(server)
        }
    }
}
