/*
 * Lists past messages passed in the intent. It drops entries whose text is blank or cannot be
 * built, and sorts the rest by timestamp ascending. Each one becomes a sent or received history
 * entry, with its status string as the shown time. While mapping, it carries the last received
 * message whose sender resolved, so later received messages can fall back on it. The adapter is
 * attached to the list view before the list is submitted.
 */
package com.garmin.android.apps.dive.ui.messaging

import app.adapter.ReorderableAdapter
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.ui.BaseActivity
import databinding.ActivityFrameRecyclerBinding
import app.tsb.messaging.HistoricalMessage
import app.tsb.messaging.ReceivedHistoricalMessage
import app.dive.util2.toRenrilioMessage
import app.ui.adapters2.BindingFactory

class MessageHistoryActivity : BaseActivity() {

    private lateinit var mBinding: ActivityFrameRecyclerBinding
    /**
     * Created on first use, which is the attach call in onCreate.
     */
    private val adapter by lazy { ReorderableAdapter(this, listOf(BindingFactory(4), BindingFactory(3)), null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityFrameRecyclerBinding.bind(inflateContentView(R.layout.activity_frame_recycler))

        title = getString(R.string.add_contact_previous_messages_title)

        // A missing list ends creation with an exception.
        val messages = IntentCompat.getParcelableArrayListExtra(intent, "MessagesKey", RenrilioMessageAPIModel::class.java)
            ?: throw Exception("Messages can not be null")

        // A message that fails conversion gives null text, which isNullOrBlank treats as blank, so
        // it is dropped here. The sort is stable, so equal timestamps keep their intent order.
        val sortedMessages = messages
            .filterNot { it.toRenrilioMessage()?.getText(this).isNullOrBlank() }
            .sortedWith(compareBy { it.timestamp })
        adapter.attach(mBinding.listView)

        // last incoming message whose sender string could be resolved
        var lastSenderMessage: RenrilioMessageAPIModel? = null
        // Relies on sorted order. Each incoming message sees the sender from earlier messages.
        // Entries with no status string or an Invalid or null direction are dropped.
        val enrichedMessages = sortedMessages
            .mapNotNull {
                // Conversion was already checked by the filter, but a null here still drops the
                // entry.
                val message = it.toRenrilioMessage() ?: return@mapNotNull null
                val text = message.getText(this)
                // A null status string makes the whole entry null, and mapNotNull drops it.
                it.getStatusString(this)?.let { status: String ->
                    when (it.direction) {
                        MessageDirection.Sent ->
                            HistoricalMessage(
                                deliveryId = message.getSentMessageId(this),
                                messageBody = text,
                                timeStamp = status
                            )
                        MessageDirection.Received -> {
                            // Example: A resolves and becomes lastSenderMessage. B resolves to
                            // null and leaves A in place, so C is still given A.
                            val sender = it.getSenderString(this, lastSenderMessage)
                            if (sender != null) {
                                lastSenderMessage = it
                            }
                            ReceivedHistoricalMessage(
                                messageId = message.getReceivedMessageId(this),
                                sender = sender,
                                messageBody = text,
                                timeStamp = status
                            )
                        }
                        MessageDirection.Invalid, null -> null
                    }
                }
            }
        // Only entries that survived every drop are shown, in timestamp order.
        adapter.submitList(enrichedMessages, null)
    }
}
