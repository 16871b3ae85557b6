package callbacks2

import androidx.appcompat.app.AlertDialog
import app.dialog.DialogClickHandler
import com.garmin.android.apps.dive.devices.textResponses.activities.CannedListSyncCoroutine
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the canned-list sync on the IO dispatcher. On success the activity finishes; otherwise the
 * user is asked how to proceed.
 */
suspend fun finishAfterSync(activityParams: TextResponseActiveOptionsActivity) {
    val success =
        withContext(Dispatchers.IO) { CannedListSyncCoroutine(activityParams).sync() }
    if (success) {
        activityParams.finish()
    } else {
        // Kind 3 reaches the provider's else branch, which finishes the activity.
        val finishAction = ActiveOptionsProvider(activityParams, 3)

        // The dialog is not cancelable, so it can only be dismissed through one of its two
        // buttons.
        AlertDialog.Builder(activityParams.mBinding.rootView.context)
            .setTitle(2131952905)
            .setMessage(activityParams.getString(2131951917, activityParams.deviceRecord.displayName))
            .setPositiveButton(2131954804, DialogClickHandler(activityParams, 5))
            .setNegativeButton(2131952095, DialogClickHandler(finishAction, 6))
            .setCancelable(false)
            .create()
            .show()
    }
}
