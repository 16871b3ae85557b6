/*
 * Setup outcomes whose toString is the lowercase name, for example Exit gives "exit".
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

enum class TsbSetupResult {
    Success,
    Failure,
    Exit;

    override fun toString() =
        when (this) {
            Success -> "success"
            Failure -> "failure"
            Exit -> "exit"
        }
}
