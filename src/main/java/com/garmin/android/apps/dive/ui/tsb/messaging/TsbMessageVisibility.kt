/*
 * Four visibility levels offered as a message variable, each rendering as its own localized
 * string.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class TsbMessageVisibility : TsbMessageVariable {
    Zero,
    Poor,
    Moderate,
    Good;

    override fun value(context: Context): String {
        // The when covers every constant without else, so a new level won't compile until it gets
        // a string.
        return context.getString(
            when(this) {
                Zero -> R.string.tsb_message_visibility_zero
                Poor -> R.string.tsb_message_visibility_poor
                Moderate -> R.string.tsb_message_visibility_moderate
                Good -> R.string.tsb_message_visibility_good
            }
        )
    }
}
