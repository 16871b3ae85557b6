package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.adapter.ReorderableAdapter
import app.tsb.messaging.LiveMessage
import app.tsb.messaging.TsbMessageSync
import com.garmin.android.apps.dive.AppTestRunner
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 30: while the S1 conversation is open, a sent message's row follows its status (pending, then delivered). */
@RunWith(AppTestRunner::class)
class TsbConversationMessageStatusTest {

    private val buoy = Tsb(3361393728L, "Descent S1-393728", "", "250", false)
    private val sent = TsbMessageRecord(id = "m1", antId = 7L, message = "Surface now", createdAt = 1L, messageSender = MessageSender.Self)

    @Before
    fun closedHost() {
        System.setProperty("dive.server.host", "localhost:1") // the buoy's fixed address is pointed at a closed port
    }

    @After
    fun clear() {
        TsbMessageSync.statusFlow.value = emptyList()
        System.clearProperty("dive.server.host")
    }

    @Test
    fun aSentMessageShowsItsDelivery() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), TsbConversationActivity::class.java)
            .putExtra("TsbKey", buoy).putExtra("AntIdKey", 7L)
        val screen = Robolectric.buildActivity(TsbConversationActivity::class.java, intent)
            .create().start().resume().get() // not shown: shown, the header's loading animation runs frames forever
        settle()

        // the session's message list as the buoy's log updates it
        TsbMessageSync.statusFlow.value = listOf(sent)
        settle()
        TsbMessageSync.statusFlow.value = listOf(sent.copy(sendStatus = MessageSendStatus.Delivered))
        settle()

        val row = (screen.conversationRecyclerView.adapter as ReorderableAdapter).currentList.single() as LiveMessage
        assertEquals("the sent message still shows as pending", MessageSendStatus.Delivered, row.record.sendStatus)
    }

    private fun settle() = repeat(10) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
}
