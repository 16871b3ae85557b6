/*
 * Runs the canned-list sync off the main thread, then resumes on the caller's context. On success
 * the activity finishes. On failure a prompt naming the device is shown, and its negative button
 * finishes the activity through ActiveOptionsProvider.
 */
package callbacks2

import androidx.appcompat.app.AlertDialog
import app.dialog.DialogClickHandler
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.devices.textResponses.activities.CannedListSyncCoroutine
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun finishAfterSync(activityParams: TextResponseActiveOptionsActivity) {
    // withContext suspends until sync returns, so the activity is touched only after the call
    // resumes on the caller's dispatcher.
    val success =
        withContext(Dispatchers.IO) { CannedListSyncCoroutine(activityParams).sync() }
    if (success) {
        activityParams.finish()
    } else {
        val finishAction = ActiveOptionsProvider(activityParams, 3)

        // setCancelable(false) means the dialog cannot be dismissed without choosing one of its
        // two buttons.
        AlertDialog.Builder(activityParams.mBinding.rootView.context)
            .setTitle(R.string.text_responses_exit_prompt_title)
            .setMessage(activityParams.getString(R.string.text_responses_exit_prompt_message, activityParams.deviceRecord.displayName))
            .setPositiveButton(R.string.explore_flow_collector2_string_0c74, DialogClickHandler(activityParams, 5))
            .setNegativeButton(R.string.home_onboarding_not_now, DialogClickHandler(finishAction, 6))
            .setCancelable(false)
            .create()
            .show()
    }
}
