package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.annotation.Keep

@Keep
enum class AddNetworkResult {
    /** Network was successfully added */
    Success,

    /** Network already exists in the system */
    AlreadyExists,

    /** Failed to save network */
    SaveFailed,

    /** Unknown error */
    Unknown,

    /** User declined to add network */
    Declined,

    Timeout,
}
