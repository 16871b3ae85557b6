/*
 * Handles a result returned to StartupActivity. In mode 0, an OK result opens the main activity
 * after authorization and any other result signs out. Any other mode opens the main activity with
 * false, whatever the result.
 */
package com.garmin.android.apps.dive.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util3.AuthenticationHelper

class StartupResultCallback(private val activity: StartupActivity, private val mode: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(output: ActivityResult) {
        val result = output
        when (mode) {
            0 -> {
                when (result.resultCode) {
                    Activity.RESULT_OK -> activity.runAfterAuthorization { activity.openMainActivity(true) }
                    else -> AuthenticationHelper.signOut()
                }
            }
            else -> {
                activity.openMainActivity(false)
            }
        }
    }
}
