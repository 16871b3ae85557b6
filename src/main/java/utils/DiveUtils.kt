/*
 * Converts message models received from the network into typed message objects and builds the
 * intents that open the startup and profile-editing screens. toRenrilioMessage looks the model's
 * message id up in RenrilioMessageNumber.idLookup, then turns that constant's ordinal into a case
 * index through RenrilioMessageSwitchMap. Each case hands the model to one factory, together with
 * string resource ids and, for some cases, enum entries. Ping and temperature messages are instead
 * built in place from the model's own fields. The companion functions keep no shared state, so
 * they can be called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package utils

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode
import com.garmin.android.apps.dive.network.gcs.dto.activity.RenrilioMessageAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.settings.DivePlayerProfile
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.apps.dive.ui.profile.EditProfileActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageCurrent
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageLocation
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageOption
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageSignal
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageStatus
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTarget
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTask
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageTether
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVisibility
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageWarning
import com.garmin.android.apps.dive.util.data.renrilio.BitParameterRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.EnumRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.PingRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.SimpleRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.SingleDiverMessage
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.RenrilioMessageNumber
import com.garmin.android.apps.dive.util.data.renrilio.TemperatureMessage
import com.garmin.android.apps.dive.util.data.renrilio.TimeRenrilioMessage
import app.dive.util3.AppLogger
import app.renrilio.BitParameterMessageFactory
import app.renrilio.EnumMessageFactory
import app.renrilio.RenrilioMessageSwitchMap
import app.renrilio.SimpleMessageFactory
import app.renrilio.SingleDiverMessageFactory
import app.renrilio.TimeMessageFactory

/**
 * The class holds no instance state, and all of its behaviour lives in the companion object.
 */
abstract class DiveUtils {

    constructor(tag: String) {
        System.currentTimeMillis()
    }

    constructor()

    companion object {

        // Returns null in several cases: the id is unknown, a required field is missing, an
        // argument is unparsable or out of range, or the chosen factory itself yields null.
        // @JvmStatic lets Java call it as DiveUtils.toRenrilioMessage.
        @JvmStatic
        fun toRenrilioMessage(apiModel: RenrilioMessageAPIModel): RenrilioMessage? {
            val messageId = apiModel.messageId
            var message: RenrilioMessage? = null
            // A null messageId and an id absent from idLookup both leave number null.
            val number = if (messageId != null) RenrilioMessageNumber.idLookup[messageId] else null
            // A null number gives case index -1, which the first branch turns into a logged
            // warning and a null result.
            val caseIndex = if (number == null) -1 else RenrilioMessageSwitchMap.`$SwitchMap$com$garmin$android$apps$dive$util$data$renrilio$RenrilioMessageFormatter$RenrilioMessageNumber`[number.ordinal]
            // Each branch either assigns message or returns early. A map value outside -1 to 34
            // throws NoWhenBranchMatchedException instead of returning null.
            when (caseIndex) {
                -1 -> AppLogger.warn(
                    "RenrilioMessageFormatter",
                    "Unrecognized renrilio message type: " + apiModel.messageId + ". Ignoring.",
                    null,
                )
                // The three nested checks mean that a missing id, direction or timestamp leaves
                // message null, so the method returns null without logging anything.
                1 -> {
                    val pingId = apiModel.messageId
                    if (pingId != null) {
                        val direction = apiModel.direction
                        if (direction != null) {
                            val timestamp = apiModel.timestamp
                            if (timestamp != null) {
                                val sender = apiModel.sender
                                // The argument list is passed on unchanged, null included,
                                // alongside the parsed pingValue.
                                val messageArgs = apiModel.messageArgs
                                // The flag is true only for MessagingMode.All, and a null mode
                                // gives false.
                                val isBroadcast = apiModel.messagingMode == MessagingMode.All
                                var pingValue: Int? = null
                                // pingValue stays null when there are no arguments. A non-numeric
                                // first argument also leaves it null.
                                val firstArg = apiModel.messageArgs?.firstOrNull()
                                if (firstArg != null) {
                                    pingValue = firstArg.toIntOrNull()
                                }
                                message = PingRenrilioMessage(
                                    pingId,
                                    direction,
                                    timestamp,
                                    sender,
                                    messageArgs,
                                    isBroadcast,
                                    pingValue,
                                )
                            }
                        }
                    }
                }
                // Simple cases pair the model with one string resource id, not with resolved text,
                // so no Context is needed here.
                2 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.no)
                3 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.what_menu_wait)
                // Enum cases pass the enum class so the factory can map the model's arguments onto
                // constants of that type.
                4 -> message = EnumMessageFactory.createEnumMessage(apiModel, TsbMessageSignal::class)
                5 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.what_menu_turn_dive)
                6 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.what_menu_proceed)
                // Single-diver cases pass up to three optional resource ids. Case 7 supplies only
                // the second, case 8 the first two, and case 34 all three.
                7 -> message = SingleDiverMessageFactory.createSingleDiverMessage(apiModel, null, R.string.tsb_message_im_coming_to_diver, null)
                8 -> message = SingleDiverMessageFactory.createSingleDiverMessage(apiModel, R.string.what_menu_diver_at_surface, R.string.renrilio_message_at_surface, null)
                9 -> message = EnumMessageFactory.createEnumMessage(apiModel, TsbMessageLocation::class)
                10 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.renrilio_message_come_to_me)
                11 -> message = EnumMessageFactory.createEnumMessage(apiModel, TsbMessageLocation::class)
                12 -> {
                    // The first argument is parsed and clamped: "7" becomes 3 and "-1" becomes 0.
                    // A missing or non-numeric argument returns null at once, skipping both the
                    // factory and any logging.
                    val option = apiModel.messageArgs?.firstOrNull()?.toIntOrNull()?.coerceIn(0, 3)
                        ?: return null
                    // Option bit patterns are binary strings
                    val resId: Int? = when {
                        // A null bit string never matches. A bit string of "0010" matches option 2.
                        TsbMessageOption.WorkingOnTask.getBitString()?.let { option == it.toInt(2) } == true -> R.string.tsb_message_working_on_task
                        TsbMessageOption.CompletedTask.getBitString()?.let { option == it.toInt(2) } == true -> R.string.renrilio_message_completed_task
                        TsbMessageOption.FailedTask.getBitString()?.let { option == it.toInt(2) } == true -> R.string.renrilio_message_failed_task
                        TsbMessageOption.AbortedTask.getBitString()?.let { option == it.toInt(2) } == true -> R.string.renrilio_message_aborted
                        else -> null
                    }
                    // A clamped option that matches none of the four bit strings yields null
                    // rather than a message.
                    if (resId == null) {
                        return null
                    }
                    // The two trailing nulls leave out the second entry list and the extra
                    // resource that case 24 supplies.
                    message = BitParameterMessageFactory.createBitParameterMessage(apiModel, resId, TsbMessageTask.entries, null, null)
                }
                13 -> {
                    // Parsing and clamping work as in case 12, but the option is matched against
                    // the target bit strings and built with TsbMessageTarget entries.
                    val option = apiModel.messageArgs?.firstOrNull()?.toIntOrNull()?.coerceIn(0, 3)
                        ?: return null
                    val resId: Int? = when {
                        TsbMessageOption.GoingToTarget.getBitString()?.let { option == it.toInt(2) } == true -> R.string.tsb_message_going_to_target
                        TsbMessageOption.ReachedTarget.getBitString()?.let { option == it.toInt(2) } == true -> R.string.tsb_message_reached_target
                        TsbMessageOption.LeftTarget.getBitString()?.let { option == it.toInt(2) } == true -> R.string.tsb_message_left_target
                        // AbortedTarget shares its resource with AbortedTask in case 12, so both
                        // show the same text.
                        TsbMessageOption.AbortedTarget.getBitString()?.let { option == it.toInt(2) } == true -> R.string.renrilio_message_aborted
                        else -> null
                    }
                    if (resId == null) {
                        return null
                    }
                    message = BitParameterMessageFactory.createBitParameterMessage(apiModel, resId, TsbMessageTarget.entries, null, null)
                }
                // Case 29 uses this same resource, so both cases produce identical simple
                // messages.
                14 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.tsb_diver_option_0)
                // Cases 15 to 17 go through the time factory, each with its own resource id.
                15 -> message = TimeMessageFactory.createTimeMessage(apiModel, R.string.tsb_diver_option_m1)
                16 -> message = TimeMessageFactory.createTimeMessage(apiModel, R.string.renrilio_message_tts_remaining)
                17 -> message = TimeMessageFactory.createTimeMessage(apiModel, R.string.tsb_diver_option_m3)
                18 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.what_is_your_status)
                19 -> message = EnumMessageFactory.createEnumMessage(apiModel, TsbMessageStatus::class)
                20 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.are_you_ok)
                21 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.home_apnea_onboarding_positive)
                22 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.message_okay)
                23 -> {
                    // Like the ping case, a missing id, direction or timestamp silently leaves
                    // message null.
                    val temperatureId = apiModel.messageId
                    if (temperatureId != null) {
                        val direction = apiModel.direction
                        if (direction != null) {
                            val timestamp = apiModel.timestamp
                            if (timestamp != null) {
                                // A missing or non-numeric first argument also leaves message
                                // null.
                                val temperature = apiModel.messageArgs?.firstOrNull()?.toIntOrNull()
                                if (temperature != null) {
                                    // The unit comes from the second argument and is optional: an
                                    // absent or non-numeric value passes null rather than
                                    // rejecting the message.
                                    val unit = apiModel.messageArgs?.getOrNull(1)?.toIntOrNull()
                                    // Only readings from 0 to 254 inclusive are accepted. For
                                    // example, "254" builds a message, while "255" or "-3" returns
                                    // null.
                                    if (temperature >= 0 && temperature <= 254) {
                                        message = TemperatureMessage(
                                            temperatureId,
                                            direction,
                                            timestamp,
                                            apiModel.sender,
                                            apiModel.messageArgs,
                                            apiModel.messagingMode == MessagingMode.SingleUser,
                                            R.string.renrilio_message_water_temperature,
                                            R.string.renrilio_message_water_temperature_with_depth,
                                            temperature,
                                            unit,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The conditions message takes two entry lists, current first and visibility
                // second, plus the with-depth resource as its last argument.
                24 -> message = BitParameterMessageFactory.createBitParameterMessage(
                    apiModel,
                    R.string.renrilio_message_conditions,
                    TsbMessageCurrent.entries,
                    TsbMessageVisibility.entries,
                    R.string.renrilio_message_conditions_with_depth,
                )
                25 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.disregard_last_message)
                26 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.renrilio_message_follow_me)
                27 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.message_object_found)
                28 -> message = EnumMessageFactory.createEnumMessage(apiModel, TsbMessageTether::class)
                29 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.tsb_diver_option_0)
                30 -> message = SingleDiverMessageFactory.createSingleDiverMessage(apiModel, R.string.renrilio_message_come_to_me, R.string.tsb_message_go_to_diver, null)
                31 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.what_menu_end_dive)
                32 -> message = EnumMessageFactory.createEnumMessage(apiModel, TsbMessageWarning::class)
                33 -> message = SimpleMessageFactory.createSimpleMessage(apiModel, R.string.what_menu_help)
                // This is the only single-diver case that supplies all three resource ids.
                34 -> message = SingleDiverMessageFactory.createSingleDiverMessage(apiModel, R.string.what_menu_help, R.string.tsb_message_help_diver, R.string.tsb_message_help_surface)
                else -> throw NoWhenBranchMatchedException()
            }
            // The result is still null here if a branch's field checks failed or its factory
            // returned null.
            return message
        }

        @JvmStatic
        fun launchStartupActivity(context: Context): Intent {
            val intent = Intent(context, StartupActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task before StartupActivity starts.
            // NEW_TASK also lets a non-Activity context start it. The callers start the intent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }

        @JvmStatic
        fun createEditProfileIntent(
            context: Context,
            profile: DivePlayerProfile,
            displayName: String?,
            imageUrl: String?,
        ): Intent {
            // EditProfileActivity must read the extras back under these exact string keys.
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra("PlayerProfileKey", profile)
            // A null display name or image URL is still stored under its key, with a null value.
            intent.putExtra("NameKey", displayName)
            intent.putExtra("ImageUrlKey", imageUrl)
            return intent
        }
    }
}
