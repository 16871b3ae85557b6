package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import app.tsb.messaging.MessageWithVariable

/**
 * Encapsulates a single message item and can produce [MessageWithVariable] from its constant
 * data plus the data supplied in its parameters. For example, [GoToLocation] produces a different
 * message depending on the [TsbMessageLocation] passed to [buildMessage].
 */
enum class TsbMessageOption {

    Okay,

    No,

    DisregardLastMessage,

    /**
     * Parametrized with [TsbMessageVariableType.DiverName].
     */
    Help,

    Wait,

    FollowMe,

    EndDive,

    TurnDive,

    Proceed,

    SignalYourLocation,

    WatchForMySignal,

    /**
     * Parametrized with [TsbMessageVariableType.DiverName].
     */
    ImComingToDiver,

    /**
     * Parametrized with [TsbMessageVariableType.DiverName].
     */
    DiverIsAtTheSurface,

    /**
     * Parametrized with [TsbMessageVariableType.Location].
     */
    MyLocationIs,

    /**
     * Parametrized with [TsbMessageVariableType.DiverName].
     */
    GoToDiver,

    /**
     * Parametrized with [TsbMessageVariableType.Location].
     */
    GoToLocation,

    HowMuchTimeRemaining,

    /**
     * Parametrized with [TsbMessageVariableType.Time].
     */
    DiveTimeRemaining,

    /**
     * Parametrized with [TsbMessageVariableType.Time].
     */
    TTSRemaining,

    /**
     * Parametrized with [TsbMessageVariableType.Time].
     */
    CurrentDecoStopTime,

    WhatIsYourStatus,

    AreYouOkay,

    /**
     * Parametrized with [TsbMessageVariableType.Status].
     */
    MyStatusIs,

    WatchYourDepth,

    WatchYourDistance,

    /**
     * Parametrized with [TsbMessageVariableType.Task].
     */
    WorkingOnTask,

    /**
     * Parametrized with [TsbMessageVariableType.Task].
     */
    CompletedTask,

    /**
     * Parametrized with [TsbMessageVariableType.Task].
     */
    FailedTask,

    /**
     * Parametrized with [TsbMessageVariableType.Task].
     */
    AbortedTask,

    /**
     * Parametrized with [TsbMessageVariableType.Target].
     */
    GoingToTarget,

    /**
     * Parametrized with [TsbMessageVariableType.Target].
     */
    ReachedTarget,

    /**
     * Parametrized with [TsbMessageVariableType.Target].
     */
    LeftTarget,

    /**
     * Parametrized with [TsbMessageVariableType.Target].
     */
    AbortedTarget,

    ObjectFound,

    LetOutSlack,

    TakeInSlack,
    ;

    /**
     * Task and target options with the same action share a four-character code, so the code alone
     * does not tell a task from a target. That distinction comes from variableType. Every other
     * option returns null.
     */
    fun getBitString() = when (this) {
        WorkingOnTask, GoingToTarget -> "0000"
        CompletedTask, ReachedTarget -> "0001"
        FailedTask, LeftTarget -> "0010"
        AbortedTask, AbortedTarget -> "0011"
        else -> null
    }

    /**
     * Minimal variable type needed for message creation.
     *
     * In many cases, message can be whole string in the options list, but in some cases
     * it requires additional parameter ([TsbMessageVariable]) as part whole message string.
     * This value tells which type of [TsbMessageVariable] will be needed in [buildMessage].
     * If not needed, value is null.
     */
    val variableType: TsbMessageVariableType?
        get() {
            // This when lists every constant and has no else branch, so a new option will not
            // compile until it is given a variable type or null.
            return when (this) {
                Help, ImComingToDiver, DiverIsAtTheSurface, GoToDiver -> {
                    TsbMessageVariableType.DiverName
                }

                MyLocationIs, GoToLocation -> {
                    TsbMessageVariableType.Location
                }

                DiveTimeRemaining, TTSRemaining, CurrentDecoStopTime -> {
                    TsbMessageVariableType.Time
                }

                MyStatusIs -> {
                    TsbMessageVariableType.Status
                }

                WorkingOnTask, CompletedTask, FailedTask, AbortedTask -> {
                    TsbMessageVariableType.Task
                }

                GoingToTarget, ReachedTarget, LeftTarget, AbortedTarget -> {
                    TsbMessageVariableType.Target
                }

                Okay, No, DisregardLastMessage, Wait, FollowMe, EndDive, TurnDive, Proceed,
                SignalYourLocation, WatchForMySignal, HowMuchTimeRemaining, WhatIsYourStatus,
                AreYouOkay, WatchYourDepth, WatchYourDistance, ObjectFound, LetOutSlack,
                TakeInSlack -> null
            }
        }

    /**
     * For DiverName, Time, Task and Target options, buildMessage passes the result to
     * String.format as the pattern. Options without a branch here fall back to their plain label.
     */
    fun getTemplate(context: Context, alternate: Boolean, variable: TsbMessageVariable?): String {
        return when (this) {
            Help -> {
                if (alternate) {
                    // tsb_message_help_alternative_with_diver_name
                    context.getString(R.string.tsb_message_help_alternative_with_diver_name)
                } else {
                    // tsb_message_help_diver
                    context.getString(R.string.tsb_message_help_diver)
                }
            }

            ImComingToDiver -> {
                // tsb_message_im_coming_to_diver
                context.getString(R.string.tsb_message_im_coming_to_diver)
            }

            DiverIsAtTheSurface -> {
                if (alternate) {
                    // tsb_message_diver_at_surface_diver
                    context.getString(R.string.tsb_message_diver_at_surface_diver)
                } else {
                    // tsb_message_diver_at_surface
                    context.getString(R.string.tsb_message_diver_at_surface)
                }
            }

            GoToDiver -> {
                // tsb_message_go_to_diver
                context.getString(R.string.tsb_message_go_to_diver)
            }

            MyLocationIs -> {
                // A TsbMessageLocation supplies its own complete sentence. A null variable, or a
                // variable of any other type, gets the generic template instead.
                if (variable is TsbMessageLocation) {
                    variable.fullString(context, TsbMessageLocation.LocationType.At)
                } else {
                    // tsb_message_my_location_is
                    context.getString(R.string.tsb_message_my_location_is)
                }
            }

            GoToLocation -> {
                if (variable is TsbMessageLocation) {
                    variable.fullString(context, TsbMessageLocation.LocationType.GoTo)
                } else {
                    // tsb_message_go_to_location
                    context.getString(R.string.tsb_message_go_to_location)
                }
            }

            DiveTimeRemaining -> {
                // tsb_diver_option_m1
                context.getString(R.string.tsb_diver_option_m1)
            }

            TTSRemaining -> {
                // tsb_diver_option_m2
                context.getString(R.string.tsb_diver_option_m2)
            }

            CurrentDecoStopTime -> {
                // tsb_diver_option_m3
                context.getString(R.string.tsb_diver_option_m3)
            }

            MyStatusIs -> {
                // Only a TsbMessageStatus replaces the template with its full sentence. Any other
                // variable, or null, gets the generic template.
                if (variable is TsbMessageStatus) {
                    variable.fullString(context)
                } else {
                    // tsb_message_my_status_is
                    context.getString(R.string.tsb_message_my_status_is)
                }
            }

            WorkingOnTask -> {
                // tsb_message_working_on_task
                context.getString(R.string.tsb_message_working_on_task)
            }

            CompletedTask -> {
                // tsb_message_completed_task
                context.getString(R.string.tsb_message_completed_task)
            }

            FailedTask -> {
                // tsb_message_failed_to_complete_task
                context.getString(R.string.tsb_message_failed_to_complete_task)
            }

            AbortedTask -> {
                // tsb_message_aborting
                context.getString(R.string.tsb_message_aborting)
            }

            GoingToTarget -> {
                // tsb_message_going_to_target
                context.getString(R.string.tsb_message_going_to_target)
            }

            ReachedTarget -> {
                // tsb_message_reached_target
                context.getString(R.string.tsb_message_reached_target)
            }

            LeftTarget -> {
                // tsb_message_left_target
                context.getString(R.string.tsb_message_left_target)
            }

            // AbortedTarget uses the same template as AbortedTask, so the two differ only in the
            // variable text filled in.
            AbortedTarget -> {
                // tsb_message_aborting
                context.getString(R.string.tsb_message_aborting)
            }

            else -> getLabel(context)
        }
    }

    /**
     * This when has no else branch, so a new option will not compile until it has a label
     * resource.
     */
    fun getLabel(context: Context): String = context.getString(
        when (this) {
            Help -> R.string.what_menu_help
            ImComingToDiver -> R.string.what_menu_im_coming_to_diver
            DiverIsAtTheSurface -> R.string.what_menu_diver_at_surface
            GoToDiver -> R.string.what_menu_go_to_diver
            MyLocationIs -> R.string.where_menu_ive_reached
            GoToLocation -> R.string.where_menu_go_to_location
            DiveTimeRemaining -> R.string.how_menu_dive_time_remaining
            TTSRemaining -> R.string.how_menu_tts_remaining
            CurrentDecoStopTime -> R.string.how_menu_deco_stop_time
            MyStatusIs -> R.string.status_menu_my_status
            WorkingOnTask -> R.string.who_menu_working_on_task
            CompletedTask -> R.string.who_menu_completed_task
            FailedTask -> R.string.who_menu_failed_to_complete_task
            AbortedTask -> R.string.who_menu_aborted_activity
            GoingToTarget -> R.string.who_menu_going_to_target
            ReachedTarget -> R.string.who_menu_reached_target
            LeftTarget -> R.string.who_menu_left_target
            AbortedTarget -> R.string.who_menu_aborted_activity
            Okay -> R.string.message_okay
            No -> R.string.no
            DisregardLastMessage -> R.string.disregard_last_message
            Wait -> R.string.what_menu_wait
            FollowMe -> R.string.what_menu_follow_me
            EndDive -> R.string.what_menu_end_dive
            TurnDive -> R.string.what_menu_turn_dive
            Proceed -> R.string.what_menu_proceed
            SignalYourLocation -> R.string.message_signal_location
            WatchForMySignal -> R.string.message_watch_my_signal
            HowMuchTimeRemaining -> R.string.tsb_diver_option_0
            WhatIsYourStatus -> R.string.what_is_your_status
            AreYouOkay -> R.string.are_you_ok
            WatchYourDepth -> R.string.status_menu_watch_your_depth
            WatchYourDistance -> R.string.status_menu_watch_your_distance
            ObjectFound -> R.string.message_object_found
            LetOutSlack -> R.string.message_let_out_slack
            TakeInSlack -> R.string.message_take_in_slack
        }
    )

    /**
     * Builds [MessageWithVariable] instance for [TsbMessageOption] with possible
     * additional parameter.
     *
     * Options without a variable type create [MessageWithVariable] with [TsbMessageOption.getLabel]
     * as the message and no variable text. Enum values with parameters use their template
     * ([TsbMessageOption.getTemplate]) for the message, filled with the variable text where the
     * template takes one, and keep the variable text as the second part. All values are localized.
     *
     * @param context [Context] used for fetching needed string resources and localize type names.
     * @param variable If it is not null, its value is used as the variable text of the message.
     * @param diver If it is not null, it is possible message will be built from its display name.
     * @param alternate If true, alternate templates are used and no placeholder name is used
     * when [diver] is null.
     * @param alternateStringResource Resource passed to [formatMessageCount] for time messages.
     * @param alternateStringCount Count passed to [formatMessageCount] for time messages.
     *
     * @return [MessageWithVariable] with fully built message strings for given [variable], [diver] and other parameters.
     */
    fun buildMessage(
        context: Context,
        variable: TsbMessageVariable? = null,
        diver: DiverModel? = null,
        alternate: Boolean = false,
        @StringRes alternateStringResource: Int = 0,
        @IntRange(from = 0) alternateStringCount: Int = 0,
    ): MessageWithVariable {

        // The property getter runs on every access. Copying it to a local evaluates it once and
        // lets the non-null branches smart-cast it to call getTitle.
        val variableType = variableType

        return when (variableType) {

            // Options with no variable type ignore variable, diver and alternate entirely.
            null -> {
                val text = getLabel(context)
                MessageWithVariable(text, null)
            }

            TsbMessageVariableType.DiverName -> {

                val diverText: String?

                when {
                    // With alternate set and no diver, diverText stays null and is passed as null
                    // to both the format call and the result.
                    alternate || diver != null -> {
                        diverText = diver?.getDisplayName()
                    }

                    else -> {
                        // Kotlin's uppercase() uses the invariant locale rather than the device
                        // locale.
                        diverText =
                            context.getString(R.string.tsb_message_go_to_diver_none)
                                .uppercase()
                    }
                }

                // String.format ignores extra arguments, so a template without a placeholder still
                // works and the diver text is simply dropped from the short message.
                val shortMessage = String.format(
                    getTemplate(context, alternate, variable),
                    diverText
                )

                MessageWithVariable(shortMessage, diverText)
            }

            TsbMessageVariableType.Location, TsbMessageVariableType.Status -> {

                // Location and Status templates are not formatted. The variable text is carried
                // only as the second part of the result.
                val shortMessage = getTemplate(context, alternate, variable)
                val variableText = variable?.value(context)

                val text = when (variableText) {
                    // When no variable is given, the type title takes its place as is, not
                    // uppercased, unlike the Task and Target branch.
                    null -> variableType.getTitle(context)
                    else -> variableText
                }

                MessageWithVariable(shortMessage, text)
            }

            TsbMessageVariableType.Time -> {

                // Time text comes only from alternateStringResource and alternateStringCount, and
                // the variable is ignored. Callers must pass a real string resource here. The
                // default 0 is not a valid resource id, and getString throws for it.
                val deviceText = formatMessageCount(
                    context,
                    alternateStringResource,
                    alternateStringCount
                )

                val shortMessage = String.format(
                    getTemplate(context, alternate, variable),
                    deviceText
                )

                MessageWithVariable(shortMessage, deviceText)
            }

            TsbMessageVariableType.Task, TsbMessageVariableType.Target -> {

                var variableText = variable?.value(context)

                when (variableText) {
                    null -> {
                        // Without a variable, the uppercased type title fills the template and
                        // also serves as the variable text.
                        variableText = variableType.getTitle(context).uppercase()
                    }
                }

                val shortMessage = String.format(
                    getTemplate(context, alternate, variable),
                    variableText
                )

                MessageWithVariable(shortMessage, variableText)
            }
        }
    }

    /**
     * formatMessageCount passes count as the single format argument, for example count 5 into a
     * resource containing %d.
     */
    companion object {

        /**
         * Formats [count] with the string resource [resource] for time messages.
         */
        fun formatMessageCount(context: Context, @StringRes resource: Int, count: Int): String =
            context.getString(resource, count)
    }
}
