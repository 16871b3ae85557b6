/*
 * Numbers four targets for the target messages, each with a localized label and a four-bit code.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R
import java.text.NumberFormat
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Target variable type which can be appended to some [TsbMessageOption] strings.
 *
 * @see TsbMessageOption
 */
@Parcelize
@Serializable
enum class TsbMessageTarget : TsbMessageVariable {

    One,

    Two,

    Three,

    Four,
    ;

    /**
     * Binary of the ordinal: One is 0000, Four is 0011.
     */
    fun getBitString(): String = when (this) {
        One -> "0000"
        Two -> "0001"
        Three -> "0010"
        Four -> "0011"
    }

    /**
     * Ordinal plus one in locale digits, so Three becomes 3 inside message_target.
     */
    override fun value(context: Context): String = context.getString(
        R.string.message_target,
        NumberFormat.getIntegerInstance().format(ordinal + 1)
    )

    override fun describeContents(): Int = 0
}
