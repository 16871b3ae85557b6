/*
 * Keeps a local database of TSB messages in step with the logs fetched from a TSB, and publishes
 * the current session's messages to observers. runSync fetches the surface log and the per-diver
 * logs and stores unseen diver packets as unread records. It then hands the surface log to
 * reconcileRecords, which maps acknowledgement reports onto stored send statuses or inserts
 * records for packets from another surface user. processMessageLog groups outgoing packets into
 * one record per message through syncMessageLogs. Every insert and status update ends in
 * refreshMessages, which reloads records created since the session start into statusFlow, and the
 * init block also refreshes whenever the session monitor emits a non-null status.
 */
package app.tsb.messaging

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.lifecycle.asLiveData
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.MessageActionReceiver
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.AckState
import com.garmin.android.apps.dive.network.tsb.dto.TSBMessageDestination
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessageLog
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import app.adapters.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.tsb.TsbNotifications
import app.dive.util3.NotificationUtil
import kotlinx.coroutines.CoroutineScope
import tsb.TsbAnalyticUtil
import tsb.TsbSessionMonitor
import app.database2.getInstance
import com.garmin.android.apps.dive.database.DiveDatabase

object TsbMessageSync {
    val database = DiveDatabase.getInstance()
    /**
     * A SupervisorJob keeps one failing child coroutine, such as a launched insert or refresh,
     * from cancelling the scope and the other work launched in it.
     */
    val scope = CoroutineScope(SupervisorJob())

    /**
     * Within this object, only loadMessagesSinceSession writes this flow, always with the
     * session's records sorted by createdAt.
     */
    val statusFlow = MutableStateFlow<List<TsbMessageRecord>>(emptyList())
    val status = statusFlow.asStateFlow()
    /**
     * The LiveData view collects the same flow, but only while it has active observers.
     */
    val statusLiveData = statusFlow.asLiveData()

    init {
        // This collector runs for the life of the object; null statuses are filtered out because
        // loading needs the session start time.
        scope.launch { TsbSessionMonitor.tsbStatusFlow.filterNotNull().collect { refreshMessages() } }
    }

    /**
     * A DAO result of -1L is reported as "not inserted"; callers use the Boolean to show
     * notifications only for rows that were actually stored. The refresh is launched rather than
     * awaited, so the caller does not wait for the reload.
     */
    suspend fun insertMessageRecord(record: TsbMessageRecord): Boolean {
        val insertResult = database.getPoiDao().insert(record)
        scope.launch { refreshMessages() }
        return insertResult != -1L
    }

    /**
     * coroutineScope suspends until the load finishes, so an exception from a missing session
     * status reaches the caller.
     */
    suspend fun refreshMessages() {
        coroutineScope { loadMessagesSinceSession() }
    }

    /**
     * Only packets with a diver destination or the broadcast flag are kept. If any destination
     * antId is missing from the known diver configs, diver statuses are refreshed before the
     * records are built, so nickname lookups in syncMessageLogs can see the new divers.
     */
    suspend fun processMessageLog(receivedMessages: TsbMessageLog, tsb: Tsb): List<TsbMessageRecord> {
        val validMessages = receivedMessages.messages.filter {
            it.diverDestination != null || it.isBroadcast == true
        }

        // Packets sharing timestamp, message id and data are one message sent to several divers
        val groupedPackets = ArrayList<MutableList<TsbMessagePacket>>()
        // Insertion order is kept, and each antId is counted once, however many packets name it.
        val allAntIds = LinkedHashSet<Long>()

        for (packet in validMessages) {
            // This is a linear search over all groups for each packet, so the cost grows
            // quadratically with the packet count. A packet joins the first group holding any
            // packet with an equal timestamp, messageId and messageData.
            val existingGroupIndex = groupedPackets.indexOfFirst { group ->
                group.any { it.timestamp == packet.timestamp && it.messageId == packet.messageId && it.messageData == packet.messageData }
            }
            if (existingGroupIndex != -1) {
                groupedPackets[existingGroupIndex].add(packet)
            } else {
                groupedPackets.add(mutableListOf(packet))
            }
            allAntIds.addAll(packet.diverDestination?.map { it.antId } ?: emptyList())
        }

        val knownDivers = TsbSessionMonitor.getDiverConfigs().map { it.antId }
        // The refresh happens only when at least one destination is unknown; a log with only
        // broadcasts and no destinations never triggers it.
        if (allAntIds.isNotEmpty() && !knownDivers.containsAll(allAntIds)) {
            TsbSessionMonitor.refreshDiverStatuses()
        }

        return syncMessageLogs(groupedPackets, tsb)
    }

    /**
     * Builds one Self-sent record per packet group, marked read, and stores each one before the
     * next group is processed; the returned list is in group order.
     */
    suspend fun syncMessageLogs(groupedPackets: List<List<TsbMessagePacket>>, tsb: Tsb): List<TsbMessageRecord> {
        val context = AppHelpers.getAppContext()
        val records = mutableListOf<TsbMessageRecord>()
        for (packets in groupedPackets) {
            var record = TsbMessageRecord(messageSender = MessageSender.Self)
            // messageId may be null, in which case the id built below contains the text "null".
            var messageNumber: Int? = 0
            val updatedAt = System.currentTimeMillis()
            var timestamp = 0L
            var isBroadcast = false
            var recipientAntId = -1L
            var displayValue = ""
            var tsbMessageTimestamp = 0L
            var messageData = 0L

            // The first packet supplies the time, content and id fields. Every packet with a
            // destination overwrites recipientAntId, so the antId of the last such packet in the
            // group is stored.
            packets.forEachIndexed { index, packet ->
                if (index == 0) {
                    // TSB timestamps count seconds from 1989-12-31 00:00 UTC
                    timestamp = (packet.timestamp + 631065600L) * 1000L
                    displayValue = packet.getDisplayString(context, tsb, MessageDirection.Sent, null)
                        ?: context.getString(R.string.unknown)
                    tsbMessageTimestamp = packet.timestamp
                    messageData = packet.messageData
                    messageNumber = packet.messageId?.value
                    isBroadcast = packet.isBroadcast ?: false
                }
                packet.diverDestination?.firstOrNull()?.let {
                    recipientAntId = it.antId
                    TsbSessionMonitor.getDiverNickname(recipientAntId)?.let { nickname ->
                        record = record.copy(name = nickname)
                    }
                }
            }

            record = record.copy(createdAt = timestamp)
            record = record.copy(receivedAt = updatedAt)
            record = record.copy(antId = recipientAntId)
            record = record.copy(message = displayValue)
            record = record.copy(timestamp = tsbMessageTimestamp)
            record = record.copy(messageData = messageData)
            record = record.copy(messageId = messageNumber)
            // For example, messageId 5, messageData 12 and timestamp 631065610000 give the id
            // "5-12-631065610000", so syncing the same group again produces the same id.
            record = record.copy(id = "$messageNumber-$messageData-$timestamp")
            record = record.copy(isBroadcast = isBroadcast)
            record = record.copy(read = true)
            // async followed by await runs the insert in the object's scope, but the loop still
            // waits for it to finish before the next group.
            scope.async { insertMessageRecord(record) }.await()
            records.add(record)
        }
        return records
    }

    suspend fun loadMessagesSinceSession(): List<TsbMessageRecord> {
        // Uses the cached status first and falls back to a fetch; if both are null, a bare
        // Exception is thrown.
        val tsbStatus = TsbSessionMonitor.tsbStatusFlow.value ?: TsbSessionMonitor.fetchStatus() ?: throw Exception()
        val sessionStartTime = tsbStatus.sessionStartTime
        val messagesList = database.getPoiDao().loadAll()
        // The session start is converted with the same offset and millisecond scaling as
        // createdAt, so the two compare directly.
        val sessionStartTimestamp = (631065600L + sessionStartTime) * 1000L
        // Every stored record is loaded and then filtered in memory.
        val sessionMessages = messagesList.filter { record -> record.createdAt >= sessionStartTimestamp }
            .sortedBy { it.createdAt }
        // The flow is assigned on the main dispatcher, so LiveData observers see the change on the
        // main thread.
        withContext(Dispatchers.Main) { statusFlow.value = sessionMessages }
        return sessionMessages
    }

    /** Without an argument, the TSB of the current session is synced. */
    suspend fun runSync(tsb: Tsb = TsbSessionMonitor.currentTsb ?: throw IllegalStateException("No TSB session")) {
        val messageLog = TsbApi.getMessageLogAsync(tsb)
        val diverLogs = TsbApi.getDiverMessageLogAsync(tsb)
        // This snapshot is taken before any new inserts. It serves both for duplicate checks here
        // and as the record list given to reconcileRecords.
        val records = loadMessagesSinceSession()
        diverLogs?.forEach { diverMessageLog ->
            diverMessageLog.messages?.forEach { logPacket ->
                var packet = logPacket
                // If the status flow is null, no diver packet is processed. Packet timestamps and
                // sessionStartTime are both in raw TSB seconds.
                val sessionStartTime = TsbSessionMonitor.tsbStatusFlow.value?.sessionStartTime
                if (sessionStartTime != null && packet.timestamp >= sessionStartTime) {
                    packet.messageId?.let {
                        val messageId = it.value
                        diverMessageLog.antId?.let { antId ->
                            val isStored = records.firstOrNull { record ->
                                record.messageId == messageId && record.timestamp == packet.timestamp &&
                                    (record.isBroadcast || record.antId == antId)
                            } != null
                            // For a non-broadcast packet that is not yet stored, the destination
                            // is replaced with the sending diver's antId before the display string
                            // is built.
                            if (packet.isBroadcast != true && !isStored) {
                                packet = packet.copy(diverDestination = listOf(TSBMessageDestination(antId)))
                            }
                            if (!isStored) {
                                val senderAntId = diverMessageLog.antId
                                val context = AppHelpers.getAppContext()
                                var received = TsbMessageRecord(messageSender = MessageSender.Diver)
                                val createdAt = (packet.timestamp + 631065600L) * 1000L
                                val updatedAt = System.currentTimeMillis()
                                val displayString = packet.getDisplayString(context, tsb, MessageDirection.Received, senderAntId)
                                    ?: context.getString(R.string.unknown)
                                val timestamp = packet.timestamp
                                val messageData = packet.messageData
                                val messageNumber = packet.messageId?.value
                                val isBroadcast = packet.isBroadcast ?: false
                                TsbSessionMonitor.findDiverConfig(senderAntId)?.getDisplayName()?.let { name ->
                                    received = received.copy(name = name)
                                }
                                received = received.copy(createdAt = createdAt)
                                received = received.copy(receivedAt = updatedAt)
                                received = received.copy(antId = senderAntId)
                                received = received.copy(message = displayString)
                                received = received.copy(timestamp = timestamp)
                                received = received.copy(messageData = messageData)
                                received = received.copy(messageId = messageNumber)
                                // The id joins the messageId, the sender's antId and createdAt,
                                // for example "7-42-631065610000". This differs from the id format
                                // used for sent records.
                                received = received.copy(id = "$messageNumber-$senderAntId-$createdAt")
                                received = received.copy(isBroadcast = isBroadcast)
                                // Messages received from divers start unread, while records built
                                // by syncMessageLogs are marked read.
                                received = received.copy(read = false)
                                // The insert is launched and not awaited, so reconcileRecords may
                                // run before it completes. A notification is shown only when the
                                // insert reports success.
                                scope.launch {
                                    if (insertMessageRecord(received)) {
                                        TsbNotifications.showMessageNotification(context, received.name, received)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        reconcileRecords(records, messageLog, tsb)
    }

    /**
     * The status is stored first; only Delivered and Sent also stamp deliveredAt or sentAt with
     * the current time. After the reload, non-surface records sent from here (isReceived false)
     * log an analytics event on Delivered or Failed. Any non-surface record that fails may also
     * get a failure notification.
     */
    suspend fun updateSendStatus(record: TsbMessageRecord, status: MessageSendStatus, isReceived: Boolean) {
        database.getPoiDao().updateStatus(status, record.id)
        when (status) {
            MessageSendStatus.Delivered -> database.getPoiDao().updateDeliveredAt(System.currentTimeMillis(), record.id)
            MessageSendStatus.Sent -> database.getPoiDao().updateSentAt(System.currentTimeMillis(), record.id)
            else -> {}
        }
        refreshMessages()
        if (record.messageSender != MessageSender.OtherSurfaceUser && (!isReceived || status == MessageSendStatus.Failed)) {
            when (status) {
                MessageSendStatus.Delivered, MessageSendStatus.Failed -> {
                    val isBroadcast = record.isBroadcast
                    val id = record.id
                    val messageData = record.messageData
                    // The Bundle carries the status name, the broadcast flag, the record id and
                    // messageData as the analytics parameters.
                    val args = Bundle(4).apply {
                        putString("MessageStatus", status.toString())
                        putBoolean("IsBroadcast", isBroadcast)
                        putString("SentMessage", id)
                        putLong("MessageParameter", messageData)
                    }
                    TsbAnalyticUtil.logEvent("s1_message_complete", args)

                    // A notification is posted only once per record, because records that already
                    // have a notificationId are skipped. It is also skipped when the conversation
                    // is on screen or the message is a broadcast.
                    if (status == MessageSendStatus.Failed && record.notificationId == null) {
                        val ctx = AppHelpers.getAppContext()
                        if (!TsbNotifications.isConversationVisible(record) && !record.isBroadcast) {
                            val notificationId = record.notificationId
                                ?: runBlocking { TsbNotifications.createNotificationId(record) }
                            val title = ctx.getString(R.string.message_failed_to_send)
                            val recipientName = record.getRecipientDisplayName(ctx)
                            val body = ctx.getString(R.string.send_error_s, recipientName)
                            val builder = TsbNotifications.createNotificationBuilder(
                                ctx,
                                title,
                                body,
                                record.antId,
                                record.id,
                                notificationId
                            )
                            val retryIntent = Intent(ctx, MessageActionReceiver::class.java).apply {
                                action = "com.garmin.android.apps.dive.TsbNotificationManager.MessageRetry"
                                putExtra("messageIdKey", record.id)
                            }.let {
                                // Using notificationId as the request code gives each failed
                                // message its own PendingIntent. FLAG_UPDATE_CURRENT replaces the
                                // extras of an existing match, and FLAG_IMMUTABLE stops the
                                // receiver from altering the intent.
                                PendingIntent.getBroadcast(ctx, notificationId, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                            }
                            retryIntent?.let {
                                builder.addAction(NotificationCompat.Action.Builder(null, ctx.getString(R.string.retry_message), it).build())
                            }
                            val notification = builder.build()
                            NotificationUtil.notifyIfPermitted(ctx, notification, notificationId, DiveNotificationChannel.Messaging)
                            // The group summary for this antId is refreshed after the individual
                            // notification is posted.
                            TsbNotifications.updateGroupSummary(ctx, record.antId)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Each surface-log packet is paired with the first record that packet.matches accepts. The
     * packet's status then comes from its acknowledgement reports.
     */
    suspend fun reconcileRecords(records: List<TsbMessageRecord>, log: TsbMessageLog, tsb: Tsb) {
        val joinedPackets = log.messages.map { packet ->
            packet to records.firstOrNull { record -> packet.matches(record) }
        }
        val sessionStartTime = TsbSessionMonitor.tsbStatusFlow.value?.sessionStartTime

        joinedPackets.forEach { (packet, record) ->
            val maxAckState = packet.ackReport?.maxByOrNull { ack -> ack.ackState?.ordinal ?: -1 }?.ackState ?: AckState.Created
            val newStatus = when (maxAckState) {
                AckState.Received, AckState.Complete -> MessageSendStatus.Delivered
                AckState.TimedOut, AckState.Relayed, AckState.Transmitted -> MessageSendStatus.Sent
                AckState.Created -> MessageSendStatus.Pending
            }

            // A packet with no stored record is skipped when no session is known or when it
            // predates the session start; otherwise it is stored as sent by another surface user.
            if (record == null) {
                if (sessionStartTime == null || packet.timestamp < sessionStartTime || newStatus == MessageSendStatus.Failed) {
                    return@forEach
                }
                insertRecordForPacket(packet, newStatus, tsb)
            } else {
                // For records from another surface user, Delivered is final. Other statuses are
                // written only when they change, and these updates pass isReceived = true.
                if (record.messageSender == MessageSender.OtherSurfaceUser) {
                    if (record.sendStatus == MessageSendStatus.Delivered) return@forEach
                    when (newStatus) {
                        MessageSendStatus.Delivered -> {
                            if (record.sendStatus != MessageSendStatus.Delivered) updateSendStatus(record, MessageSendStatus.Delivered, isReceived = true)
                        }
                        MessageSendStatus.Sent, MessageSendStatus.Pending -> {
                            if (record.sendStatus != newStatus) updateSendStatus(record, newStatus, isReceived = true)
                        }
                        MessageSendStatus.Failed -> {
                            scope.launch { updateSendStatus(record, MessageSendStatus.Failed, isReceived = true) }
                        }
                    }
                    return@forEach
                }

                // Only Sent or Pending records sent from here are updated, and a Sent record is
                // never moved back to Pending. For example, Pending to Delivered is written, but
                // Sent to Pending is skipped; Delivered and Failed records are left unchanged.
                if (record.sendStatus == MessageSendStatus.Sent || record.sendStatus == MessageSendStatus.Pending) {
                    if (record.sendStatus != newStatus && !(record.sendStatus == MessageSendStatus.Sent && newStatus == MessageSendStatus.Pending)) {
                        updateSendStatus(record, newStatus, isReceived = false)
                    }
                }
            }
        }
    }

    /**
     * Builds and stores a record for a surface-log packet that matched no stored record,
     * attributing it to another surface user. The "-surface" suffix keeps its id apart from the
     * other two id formats.
     */
    private fun insertRecordForPacket(packet: TsbMessagePacket, status: MessageSendStatus, tsb: Tsb) {
        val context = AppHelpers.getAppContext()
        val timestamp = (packet.timestamp + 631065600L) * 1000L
        val tsbMessageTimestamp = packet.timestamp
        val messageData = packet.messageData
        val messageNumber = packet.messageId?.value
        val isBroadcast = packet.isBroadcast ?: false
        // The recipient is the first destination, if any. A packet with no destinations gets a
        // null antId and an empty name.
        val (recipientAntId, recipientName) = packet.diverDestination?.firstOrNull()?.let { destination ->
            Pair<Long?, String?>(destination.antId, TsbSessionMonitor.findDiverConfig(destination.antId)?.getDisplayName())
        } ?: Pair<Long?, String?>(null, null)
        val value = packet.getDisplayString(context, tsb, MessageDirection.Received, recipientAntId)
            ?: context.getString(R.string.unknown)
        val currentTime = System.currentTimeMillis()
        // sentAt and deliveredAt reuse the packet time in milliseconds. For example, a Sent packet
        // at 631065610000 stores sentAt 631065610000 and deliveredAt 0, while Pending stores 0 for
        // both.
        val (sentAt, deliveredAt) = when (status) {
            MessageSendStatus.Delivered -> timestamp to timestamp
            MessageSendStatus.Sent -> timestamp to 0L
            MessageSendStatus.Failed -> 0L to 0L
            MessageSendStatus.Pending -> 0L to 0L
        }
        val record = TsbMessageRecord(
            "$messageNumber-$recipientAntId-$timestamp-surface",
            recipientAntId,
            recipientName ?: "",
            value,
            tsbMessageTimestamp,
            messageNumber,
            messageData,
            status,
            timestamp,
            currentTime,
            sentAt,
            deliveredAt,
            isBroadcast = isBroadcast,
            messageSender = MessageSender.OtherSurfaceUser,
            read = false
        )
        // The insert is launched without waiting. On success, the notification is titled with the
        // unknown-device-name string instead of a diver name.
        scope.launch {
            if (insertMessageRecord(record)) {
                TsbNotifications.showMessageNotification(context, context.getString(R.string.tsb_unknown_device_name), record)
            }
        }
    }
}
