/*
 * Reacts to update-screen LiveData by showing result dialogs and refreshing the activity's UI. In
 * mode 0, a null result does nothing, false shows a retry dialog and true shows a success dialog;
 * both outcomes then call updateUi. Other modes only check that the value is a Map before calling
 * updateUi.
 */
package tsb.ui

import androidx.lifecycle.Observer
import dialogs.DialogFactory
import app.devicesetup.tsb.TsbDialogClickListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity

/**
 * Mode 0 observes the update result (true once installed, false when it failed), any other mode
 * the map of updates.
 */
class TsbUpdateObserver(
        private val activity: TsbUpdateActivity,
        private val mode: Int
) : Observer<Any?> {

    /**
     * Mode 0 casts the result to Boolean, other modes to Map. A mismatched type throws
     * ClassCastException.
     */
    override fun onChanged(result: Any?) {
        when (mode) {
            0 -> {
                // Casting to Boolean? lets null through, which skips both dialogs and updateUi.
                val succeeded = result as Boolean?
                if (succeeded != null) {
                    if (!succeeded) {
                        // Retry is handled by the dialog listener with mode 0, while cancel has no
                        // listener.
                        DialogFactory.createBuilder(activity)
                                .setTitle(R.string.oops_title)
                                .setMessage(R.string.content_failed_retrieve)
                                .setPositiveButton(
                                        R.string.retry,
                                        TsbDialogClickListener(activity, 0)
                                )
                                .setNegativeButton(
                                        activity.getString(R.string.cancel),
                                        null
                                )
                                .show()
                    } else {
                        // The success dialog has a single button, handled by the dialog listener
                        // with mode 1.
                        DialogFactory.createBuilder(activity)
                                .setTitle(R.string.tsb_update_success_title)
                                .setMessage(activity.getString(R.string.tsb_update_success_message, "Descent S1"))
                                .setPositiveButton(
                                        R.string.tsb_update_success_button,
                                        TsbDialogClickListener(activity, 1)
                                )
                                .show()
                    }
                    // Runs after both outcomes.
                    activity.updateUi()
                }
            }
            else -> {
                // The cast's value is unused; it only throws on a non-Map result before the UI
                // update.
                result as Map<*, *>
                activity.updateUi()
            }
        }
    }

}
