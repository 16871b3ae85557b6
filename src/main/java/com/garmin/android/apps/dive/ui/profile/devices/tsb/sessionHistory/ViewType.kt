/*
 * Declares three constants, Session, Empty and Placeholder, with no fields.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory

enum class `SessionHistoryAdapter$ViewType` {
    Session, Empty, Placeholder
}
