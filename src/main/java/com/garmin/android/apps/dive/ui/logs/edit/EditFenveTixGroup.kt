/*
 * Seventeen group constants whose declaration order fixes their ordinals, Offline at 0 through
 * Placeholder at 16.
 */
package com.garmin.android.apps.dive.ui.logs.edit

enum class EditFenveTixGroup {
    Offline,
    General,
    TaggedPelsaLin,
    Photos,
    Video,
    Chips,
    Notes,
    PrivateNotes,
    Buddies,
    Location,
    Details,
    Gas,
    Gear,
    Certs,
    Environment,
    Privacy,
    Placeholder
}
