/*
 * Lists diver statuses that fill the MyStatusIs message, each with two localized strings. When a
 * status is given, TsbMessageOption.getTemplate takes fullString as the whole sentence, and
 * buildMessage takes value as the short variable text shown beside it. Both when expressions must
 * cover every constant and stay paired, so a new status needs a sentence and a short word.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Status variable type which can be appended to some [TsbMessageOption] strings.
 *
 * @see TsbMessageOption
 */
@Parcelize
@Serializable
enum class TsbMessageStatus : TsbMessageVariable {

    Okay,

    Cold,

    HavingEquipmentTrouble,

    Lost,

    Tired,

    Uncomfortable,

    Drifting,

    NeedMoreWeight,

    NeedToSlowDown,

    ReadyToEndDive,

    NeedToAscend,

    NeedMoreGas,

    ;

    /**
     * Full first-person sentence for the status; for example, Cold maps to tsb_message_i_am_cold,
     * while Okay reuses the answer string for the are-you-ok question.
     */
    fun fullString(context: Context): String = context.getString(

        when (this) {

            Okay -> R.string.tsb_message_are_you_ok_okay
            Cold -> R.string.tsb_message_i_am_cold
            HavingEquipmentTrouble -> R.string.tsb_message_i_am_experiencing_equipment_trouble
            Lost -> R.string.tsb_message_i_am_lost
            Tired -> R.string.tsb_message_i_am_tired
            Uncomfortable -> R.string.tsb_message_i_am_uncomfortable
            Drifting -> R.string.tsb_message_i_am_drifting_away
            NeedMoreWeight -> R.string.tsb_message_i_need_more_weight
            NeedToSlowDown -> R.string.tsb_message_i_need_to_slow_down
            ReadyToEndDive -> R.string.tsb_message_i_am_ready_to_end_dive
            NeedToAscend -> R.string.tsb_message_i_need_to_ascend
            NeedMoreGas -> R.string.tsb_message_i_need_more_gas
        }
    )

    /**
     * Short word for the same status, paired one to one with fullString; for example,
     * ReadyToEndDive maps to message_ready_for_surface rather than an end-dive string.
     */
    override fun value(context: Context): String = context.getString(

        when (this) {

            Okay -> R.string.message_okay
            Cold -> R.string.message_cold
            HavingEquipmentTrouble -> R.string.message_equipment_trouble
            Lost -> R.string.message_lost
            Tired -> R.string.message_tired
            Uncomfortable -> R.string.message_uncomfortable
            Drifting -> R.string.message_drifting
            NeedMoreWeight -> R.string.message_more_weight
            NeedToSlowDown -> R.string.message_slow_down
            ReadyToEndDive -> R.string.message_ready_for_surface
            NeedToAscend -> R.string.message_ascend
            NeedMoreGas -> R.string.message_more_gas
        }
    )

    /**
     * Parcelable flag of zero, since no constant holds a file descriptor.
     */
    override fun describeContents(): Int = 0
}
