/*
 * Handles completion of a Firebase Installations token request. On success it copies the token to
 * the system clipboard and shows it in a bottom banner on the developer activity; on failure it
 * only logs an error.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.InfoMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult

class InstallationTokenCopyListener(private val activity: DeveloperActivity) : OnCompleteListener<InstallationTokenResult> {
    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (task.isSuccessful) {
            // A successful task whose result or token is null still copies the fallback text
            // "Error with token" in place of a token.
            val token = task.result?.token ?: "Error with token"
            Log.d("Dive-Installations", "Dive-Installation auth token retrieved")
            val clipboard =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "Dive-Installation auth token",
                token,
            )
            clipboard.setPrimaryClip(clip)
            BaseActivity.showBottomBanner(activity, InfoMessage("\"$token\" copied to clipboard"))
        } else {
            Log.e("Dive-Installations", "Unable to get Installation auth token")
        }
    }
}
