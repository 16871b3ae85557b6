package com.garmin.android.apps.dive.ui.tsb.messaging

/**
 * A warning shown under the messaging wizard: its kind and the names of the divers it is about.
 */
data class MessageWarning(
    val type: MessageWarningType,
    val diverNames: List<String>,
)
