package com.garmin.android.apps.dive.ui.tsb

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.tsb.TsbNavigator
import app.tsb.TsbRepository
import app.tsb.messaging.LiveMessage
import appserver.AppServer
import buoystub.BuoyStandIn
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.StandIn
import com.garmin.android.apps.dive.TestAccounts
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tsb.TsbSessionMonitor
import tsb.calibration.TsbCalibrationIntents

/**
 * Job 30, the session's Compose screens on the buoy the phone has joined: a message sent to a diver shows in the
 * conversation once the buoy has sent it; a calibration runs to its end and the buoy and the app keep its time.
 */
@RunWith(AppTestRunner::class)
class TsbSessionComposeOnTheBuoyTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: AppServer
    private lateinit var buoy: BuoyStandIn

    private fun joinTheBuoy(): Tsb {
        server = StandIn.start("{}")
        TestAccounts.signIn()
        buoy = StandIn.buoy(server, """{"unitId": 3361393728, "softwareVersion": "250", "buoy": {"batt_state": 80, "renrilio_messaging_ver": 1},
            "transmitters": [{"ant_id": 7, "public_name": "Ada", "owner_ant_id": 70, "messaging_enabled": true}],
            "divers": [{"ant_id": 7, "public_name": "Ada", "depth": 12, "can_send_msg": true}]}""")
        return StandIn.joinBuoy("DescentS1-393728")
    }

    @After
    fun stop() {
        TsbSessionMonitor.endSession(true)
        // A poll still running waits for the main looper, which the next test's start empties, and while it runs the
        // next session's timer starts no poll: it ends here, told of the session's end.
        TestAccounts.await("the session's last poll to end") { Unit.takeIf { TsbSessionMonitor.sessionJob?.isActive != true } }
        TsbNavigator.introShown = false
        StandIn.stop(server)
    }

    @Test
    fun aMessageSentToADiverShowsInTheConversation() {
        val s1 = joinTheBuoy()
        // the session screen (resumed, not shown) polls the buoy
        TsbNavigator.introShown = true
        Robolectric.buildActivity(TsbMainActivity::class.java, TsbNavigator.createTsbIntent(ApplicationProvider.getApplicationContext(), s1, false))
            .create().start().resume()
        TestAccounts.await("the session's divers") { TsbSessionMonitor.sessionState.value }
        lateinit var conversation: TsbConversationActivity
        ActivityScenario.launch<TsbConversationActivity>(
            Intent(ApplicationProvider.getApplicationContext(), TsbConversationActivity::class.java).putExtra("TsbKey", s1).putExtra("AntIdKey", 7L)
        ).onActivity { conversation = it }

        (conversation.mBinding.fourthRow as View).performClick() // send a message
        compose.onNodeWithText(conversation.getString(R.string.message_okay), useUnmergedTree = true).performClick()
        compose.onNodeWithText(conversation.getString(R.string.next), useUnmergedTree = true).performClick()
        compose.onNode(hasText(conversation.getString(R.string.tsb_send_message)) and hasClickAction()).performClick()

        val row = TestAccounts.await("the message in the conversation") {
            conversation.messageAdapter.currentList.filterIsInstance<LiveMessage>().singleOrNull()?.takeIf { it.record.sendStatus == MessageSendStatus.Sent }
        }
        assertEquals(RenrilioMessageNumber.Okay.value, row.record.messageId)
        val sent = buoy.state.getJSONArray("messages").getJSONObject(0)
        assertEquals(7L, sent.getJSONArray("destination_id").getJSONObject(0).getLong("ant_id"))
    }

    @Test
    fun theCalibrationRunsToItsEnd() {
        val s1 = joinTheBuoy()
        lateinit var calibration: TsbCalibrationActivity
        ActivityScenario.launch<TsbCalibrationActivity>(TsbCalibrationIntents.createIntent(ApplicationProvider.getApplicationContext(), s1, true))
            .onActivity { calibration = it }
        fun step(name: String) = TestAccounts.await(name) { calibration.supportFragmentManager.findFragmentByTag(name)?.takeIf { it.isResumed } }
        step("Intro").requireView().findViewById<View>(R.id.button_cancel).performClick()
        step("CalibrateAtSite").requireView().findViewById<View>(R.id.button_cancel).performClick()
        step("ReadyToStart").requireView().findViewById<View>(R.id.button_cancel).performClick()

        // the countdown, then the buoy turned through its three steps
        val done = TestAccounts.await("the calibration's end") {
            compose.mainClock.advanceTimeBy(1000)
            calibration.supportFragmentManager.findFragmentByTag("Success")?.takeIf { it.isResumed }
        }
        assertNotNull(buoy.state.opt("lastCalibration"))
        done.requireView().findViewById<View>(R.id.button_cancel).performClick()
        TestAccounts.await("the calibration kept") { runBlocking { TsbRepository.queryTsbList() }.single().lastCalibration }
        TestAccounts.await("the closed calibration") { calibration.isFinishing.takeIf { it } }
    }
}
