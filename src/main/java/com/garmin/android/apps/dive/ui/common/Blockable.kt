package com.garmin.android.apps.dive.ui.common

/** Something (usually an Intent) that a pending GDPR delete may block. */
interface Blockable {
    val isBlocked: Boolean
}
