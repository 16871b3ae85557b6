/*
 * Converts RenrilioDiverMessageEventMesg records from a FIT decode into RenrilioMessage entries
 * appended to the shared session's messages list. handleMessage reads the record's timestamp and
 * maps its direction and data type through RenrilioSwitchMaps. It then picks the sender,
 * recipient, reply flag and argument strings from numbered fields. Tank-status messages also read
 * the session's tankSensors and messagesByIndex, so those must already hold the relevant entries
 * when the message arrives. A record with no timestamp or with an unsupported direction adds
 * nothing.
 */
package app.dive.fit

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageSource
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.fit.Bool
import com.garmin.fit.RenrilioDiverMessageEventMesg
import org.joda.time.DateTime
import kotlin.math.roundToInt

/**
 * Turns Renrilio message records of the fit into entries of [DiveDetailFitParser2.messages].
 **/
class RenrilioMessageParser(
    val state: DiveDetailFitParser2
) {
    /**
     * Handles a Renrilio message record and adds the resulting message to the messages of [state].
     **/
    fun handleMessage(message: RenrilioDiverMessageEventMesg) {
        val tankUpdates = state.messagesByIndex
        val sensors = state.tankSensors

        var renrilioMessage: RenrilioMessage? = null
        // Everything is built inside let on the timestamp from field 253; when that is null,
        // renrilioMessage stays null and nothing is added.
        message.r(message.k(253))?.let { timestamp ->
            val timestampLong = DateTime(timestamp.a().time)
            val direction: MessageDirection
            val messageRequestId: Long?
            val destination: Long?
            val requiresReply: Boolean
            // A missing direction maps to -1. Like 3, it is logged and skipped, and return@let
            // leaves renrilioMessage null so nothing is added.
            when (message.getMsgDirection()?.let { RenrilioSwitchMaps.`$SwitchMap$com$garmin$fit$RenrilioMsgDirection`[it.ordinal] } ?: -1) {
                1 -> {
                    direction = MessageDirection.Received
                    messageRequestId = message.k(7)
                    // A received message requires a reply only when field 6 is present and equals
                    // field 3; a missing field 6 gives false.
                    requiresReply = message.m(6)?.let { it == message.m(3) } ?: false
                    destination = null
                }
                2 -> {
                    direction = MessageDirection.Sent
                    val sourceFieldNum = message.k(7)
                    // A sent message flagged TRUE in field 8 has no recipient; otherwise field 7
                    // becomes the recipient.
                    val isBroadcast = message.l(8)?.let { Bool.a(it) } == Bool.TRUE
                    destination = if (isBroadcast) null else sourceFieldNum
                    requiresReply = message.l(9)?.let { Bool.a(it) } == Bool.TRUE
                    // Sent messages carry no senderAntId.
                    messageRequestId = null
                }
                -1, 3 -> {
                    AppLogger.w(
                        "RenrilioMessage",
                        "Unsupported message direction, ignoring message.",
                        null
                    )
                    return@let
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // Field 8 set to TRUE selects MessagingMode.All, and this is read for both directions.
            val broadcast = if (message.l(8)?.let { Bool.a(it) } == Bool.TRUE
            ) MessagingMode.All else MessagingMode.SingleUser

            val sender = MessageSource.Watch

            // The message order is msgId converted to Int, or null when msgId is missing.
            val order = message.getMsgId()?.a()?.toInt()
            val messageType = when (message.getMessageDataType()?.let { RenrilioSwitchMaps.`$SwitchMap$com$garmin$fit$RenrilioMessageDataType`[it.ordinal] } ?: -1) {
                // These data types keep only field 4 as a single string.
                3, 4, 5, 6, 7, 8, 9, 10 -> {
                    listOf(message.l(4).toString())
                }
                // Types 1 and 2 carry no args when a reply is required; otherwise they carry field
                // 4 and field 3, with a null field 3 dropped.
                1, 2 -> {
                    if (requiresReply) {
                        null
                    } else {
                        listOfNotNull(
                            message.l(4).toString(),
                            message.m(3),
                        ).takeIf { list ->
                            list.isNotEmpty()
                        }
                    }
                }
                11, 12 -> {
                    // Sent messages use the sensor used for the gas rate, received ones the sender's id
                    val antId =
                        if (direction == MessageDirection.Sent) {
                            sensors.firstOrNull { sensor -> sensor.usedForGasRate == true }?.antChannelId
                        } else {
                            message.k(7)
                        }
                    val battery = message.l(4).toString()
                    val pressure =
                        tankUpdates[antId]?.i(2)?.roundToInt()
                    listOf(battery, pressure.toString())
                }
                -1, 13, 14, 15 -> {
                    null
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // senderAntId is set only for received messages, and recipientAntId only for sent
            // messages that are not broadcast.
            renrilioMessage = RenrilioMessage(
                timestamp = timestampLong,
                senderAntId = messageRequestId,
                messageId = order,
                direction = direction,
                messagingMode = broadcast,
                recipientAntId = destination,
                source = sender,
                args = messageType,
                aboutSelf = requiresReply
            )
        }
        renrilioMessage?.also {
            state.messages.add(it)
        }
    }
}
