/*
 * Reacts to server responses for the session history screen, branching on kind. Kind 0 treats a
 * successful load as the cue to refresh the screen and sends any error to MultiRoleHandler. Every
 * other kind shows a response's error at most once, using that response's hasDisplayedError flag;
 * in all other cases it clears the adapter's selected ids. Each value is cast to ServerResponse,
 * so observing data of another type throws.
 */
package app.sessionhistory

import androidx.lifecycle.Observer
import app.dive.util3.ServerResponse
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity

class DispatchingObserver(val activity: TsbSessionHistoryActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        // This is a nullable cast: a null value stays null, while a non-null value of another type
        // throws.
        val result = response as ServerResponse<*>?

        when(kind) {
            0 -> {
                // A null response is ignored. An error is shown in a dialog whose dismissal finishes the activity (ActivityLambda kind 2).
                if (result != null) {
                    val error = result.error
                    // On success, the compose layer is hidden, then the list, title count and
                    // options menu are rebuilt, and every row is redrawn with
                    // notifyDataSetChanged.
                    if (error == null) {
                        activity.setComposeVisible(false)
                        activity.updateList()
                        activity.updateTitleCount()
                        activity.invalidateOptionsMenu()
                        activity.mAdapter.notifyDataSetChanged()
                    } else {
                        MultiRoleHandler(
                            activity,
                            error,
                            onDismiss = ActivityLambda(
                                activity,
                                2
                            )
                        )
                    }
                }
            }

            else -> {
                val error = result?.error
                // The flag is set before the error is shown, so a later delivery of the same
                // response object goes to the else branch and does not show the error again. For
                // example, the first delivery of an error response shows the dialog, and a
                // redelivery only clears the selection. A null response also clears the selection.
                if (result != null && error != null && !result.hasDisplayedError) {
                    result.hasDisplayedError = true
                    activity.setComposeVisible(false)
                    MultiRoleHandler(
                        activity,
                        error
                    )
                } else {
                    activity.mAdapter.selectedIds.clear()
                }
            }
        }
    }
}
