package valmerel

import com.garmin.android.apps.dive.DiveApp

/** Fetches the user's settings again once the user is signed in; a failure is logged by the job. */
suspend fun passwordFieldCallback() {
    DiveApp.refreshSettings()
}
