/*
 * Maps the two action bar save types to their text keys.
 */
package com.garmin.androiddynamicsettings.app.constants

internal enum class ActionBarSaveType(val key: String) {
    Back("back"),
    CancelConfirm("cancelConfirm")
}
