/*
 * Enumerates the two signal variables, each turning into localized text through value; the strings
 * are the same resources TsbMessageOption uses as labels for SignalYourLocation and
 * WatchForMySignal.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import com.garmin.android.apps.dive.R
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Signal variable type which appended to [TsbMessageOption] strings.
 *
 * @see TsbMessageOption
 */
@Parcelize
@Serializable
enum class TsbMessageSignal : TsbMessageVariable {

    YourLocation,

    MySignal,
    ;

    override fun value(context: Context): String = context.getString(
        when (this) {
            YourLocation -> R.string.message_signal_location
            MySignal -> R.string.message_watch_my_signal
        }
    )

    /**
     * Parcelable flag of zero, since no constant holds a file descriptor.
     */
    override fun describeContents(): Int = 0
}
