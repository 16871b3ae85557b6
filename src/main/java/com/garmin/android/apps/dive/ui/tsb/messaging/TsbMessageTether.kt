/*
 * Gives two tether directions localized text matching the LetOutSlack and TakeInSlack option
 * labels.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Tether variable type for letting out or taking in slack.
 */
@Parcelize
@Serializable
enum class TsbMessageTether : TsbMessageVariable {

    LetOut,

    TakeIn,
    ;

    /**
     * The when is exhaustive, so a new constant fails to compile until it is given a resource.
     */
    override fun value(context: Context): String = context.getString(
        when (this) {
            LetOut -> R.string.message_let_out_slack
            TakeIn -> R.string.message_take_in_slack
        }
    )

    override fun describeContents(): Int = 0
}
