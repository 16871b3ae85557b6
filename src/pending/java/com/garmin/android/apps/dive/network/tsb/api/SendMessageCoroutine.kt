/*
 * Sends one message packet to the TSB device. In fake-data mode it instead hands the packet to a
 * shared location tracker and makes up an accepted response. If the device says the message was
 * not queued, a recent matching entry in the status list makes the call return AlreadyExists.
 * Otherwise the message log is turned into records and, if a preference allows, simulated diver
 * replies are stored and announced in the background. Any exception is logged, the log's records
 * are marked Failed and null is returned.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TransmitMessageResponse
import com.garmin.android.apps.dive.network.tsb.dto.TransmitMessagesRequest
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessageLog
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket

import context.AppContext
import app.database2.DiveDatabaseAccess
import logging.LogHelper
import app.tsb.messaging.TsbMessageSync
import app.tsb.TsbNotifications
import org.joda.time.DateTime
import app.preferences.PreferencesUtil
import app.dive.util3.TsbLocationTracker
import tsb.TsbSessionMonitor

import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun Tsb.sendMessageCoroutine(
    messagePacket: TsbMessagePacket,
    messageLog: TsbMessageLog
): TsbApi.SendMessageResult? {
    // Mutable because the real-device path swaps in a copy stamped with the device timestamp; the
    // fake-data path keeps the caller's log unchanged for the later processing steps.
    var log = messageLog
    return try {
        // Fake path: no device call or disconnect check, and the made-up response always reports
        // the message as queued at the packet's own timestamp.
        val response = if (TsbSessionMonitor.isForceGenerateFakeData()) {
            if (TsbLocationTracker.instance == null) {
                // Double-checked creation so concurrent callers end up sharing a single tracker
                // instance.
                synchronized(TsbLocationTracker::class.java) {
                    if (TsbLocationTracker.instance == null) {
                        TsbLocationTracker.instance = TsbLocationTracker()
                    }
                }
            }
            TsbLocationTracker.instance!!.handleMessage(messagePacket)
            TransmitMessageResponse(
                msgAddedToQueue = true,
                msgTimestamp = messagePacket.timestamp
            )
        } else {
            // Runs the disconnect check and the network round trip on the IO dispatcher; a
            // disconnected device throws here and lands in the catch below.
            withContext(Dispatchers.IO) {
                TsbApi.throwExceptionIfTsbIsDisconnected(this@sendMessageCoroutine)
                val transmitResponse = TsbApi.getJsonService(
                    "descentS1",
                    TransmitMessagesRequest.serializer(),
                    TransmitMessageResponse.serializer()
                ).transmitMessages(TransmitMessagesRequest(listOf(messagePacket))).await()
                // Stamp the logged messages with the timestamp returned for the transmission
                log = log.copy(log.messages.map { it.copy(timestamp = transmitResponse.msgTimestamp) })
                transmitResponse
            }
        }

        // A matching message created within the last two minutes counts as a duplicate
        if (!response.msgAddedToQueue) {
            // Current message statuses; each is compared by age, content and destination against
            // the packet.
            val messages = TsbMessageSync.statusChannel.statusLiveData.value
            messages.forEach { m ->
                if (DateTime.now().millis - m.createdAt < 2.toDuration(DurationUnit.MINUTES).inWholeMilliseconds &&
                    messagePacket.contentMatches(m) &&
                    messagePacket.destinationMatches(m)
                ) {
                    return TsbApi.SendMessageResult.AlreadyExists
                }
            }
        }

        // Result drives the simulated replies: only its first record is used, as the template for
        // each reply.
        val updatedRecords = TsbMessageSync.processMessageLog(log, this)

        // The preference call is given true as its second argument; with it set false no simulated
        // replies are produced.
        if (PreferencesUtil.getBooleanPreference(
                "descentS1AddReceivedMessages",
                true
            ) == true
        ) {
            var records = updatedRecords.firstOrNull()
            records?.let { record ->
                val getRepliers = {
                    TsbSessionMonitor.diverModelsState.value?.models?.let { models ->
                        messagePacket.diverDestination?.mapNotNull { diverId ->
                            models.firstOrNull { it.antId == diverId.antId }?.getDisplayName()
                        }
                    }
                }
                // Inclusive range, so between one and three replies are generated.
                val rxers = Random.nextInt(1..3)
                val repliers = getRepliers()
                // Replies are generated only when at least one destination diver resolves to a
                // display name through the current diver models.
                if (repliers != null && repliers.isNotEmpty()) {
                    // Replies are written two seconds later in a coroutine not tied to this call,
                    // so Ok is returned before any of them exist.
                    GlobalScope.launch {
                        delay(2000L)

                        val now = DateTime.now().millis
                        repeat(rxers) { n ->
                            val replier = repliers.random()
                            // Adding the loop index keeps each reply's uuid and timestamp
                            // distinct; with three replies they get now, now+1 and now+2
                            // milliseconds.
                            val time = now + n
                            // Seconds since 1989-12-31 00:00 UTC
                            var garminSecondsStamp = time / 1000 - 631065600

                            // Simulated reply from one of the addressed divers
                            val c = record.copy(
                                uuid = "$replier.$time",
                                msgTimestamp = garminSecondsStamp,
                                timestamp = time,
                                isLocallyCreated = false,
                                sendStatus = MessageSendStatus.Delivered,
                                senderEnum = MessageSender.Diver
                            )

                            // Replace semantics mean a reply with the same uuid overwrites the
                            // earlier row instead of adding a second one.
                            DiveDatabaseAccess.getInstance().tsbRecordDao().insertOrReplace(c)

                            TsbNotifications.showMessageNotification(
                                AppContext.get(),
                                replier,
                                c
                            )
                        }
                    }
                }
            }
        }

        TsbApi.SendMessageResult.Ok
    } catch (e: Exception) {
        // Swallows every exception from both paths; the resulting null falls through to the
        // failure handling below.
        LogHelper.logError("Failed to send message: ", e.message, "TsbApi", null)
        null
    }
        ?: run {
            // Reached only after an exception, since the other paths return Ok or AlreadyExists.
            // The log is processed again, this time without notifying, so its records can be
            // marked Failed.
            val messages = TsbMessageSync.processMessageLog(log, this)
            messages.forEach { record ->
                TsbMessageSync.updateSendStatus(record, MessageSendStatus.Failed, false)
            }
            null
        }
}
