/*
 * Reacts to server responses for the gear edit screen according to the mode it was built with. In
 * mode 0, an error opens a dialog once per response, with buttons that call GearEditCallback in
 * modes 2 and 3. A success in mode 0 hands the returned gear to the activity's list. Any other
 * mode clears the activity's saving flag, then either returns the result to the caller and
 * finishes, or shows the error and resets the positive feedback count.
 */
package app.gear.edit

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.Observer
import app.dive.util3.MessageUtil
import app.dive.util3.ServerResponse
import app.feedback.FeedbackProcessor
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity

/**
 * Mode 0 passes the response result to updateListAdapter; any other mode treats the response as the
 * outcome of a save and finishes the screen on success.
 */
class GearSaveObserver(private val activity: EditGearActivity, private val mode: Int) : Observer<ServerResponse<*>?> {

    override fun onChanged(value: ServerResponse<*>?) {
        // The view model only ever posts responses, never null.
        val serverResponse = value!!
        when (mode) {
            0 -> {
                if (serverResponse.error != null) {
                    // The error dialog is shown only once per response
                    if (!serverResponse.hasDisplayedError) {
                        // The flag is set before the dialog is built, so a later delivery of the
                        // same response object shows nothing.
                        serverResponse.hasDisplayedError = true
                        val dialog = ButtonDialog(activity)
                        dialog.titleText = activity.getString(R.string.error_generic)
                        val positiveText = activity.getString(R.string.explore_flow_collector2_string_0c74)
                        dialog.setFirstButtonDefault(positiveText, GearEditCallback(activity, 2))
                        val negativeText = activity.getString(R.string.common_cancel_p08)
                        // Unlike the first button, the second wraps the callback in a lambda that
                        // invokes it with the dialog.
                        dialog.setSecondButtonDefault(negativeText, onClick = { GearEditCallback(activity, 3)(dialog) })
                        dialog.show()
                    }
                } else {
                    activity.updateListAdapter(serverResponse.result as Gear?)
                }
            }
            else -> {
                // Cleared before branching, so the flag is false after both success and failure.
                activity.isSaving = false

                val error = serverResponse.error
                if (error == null) {
                    val intent = Intent()
                    val result = serverResponse.result
                    intent.putExtra("Gear", result as Parcelable?)
                    // True when the view model's gear has no gearId at the moment the save result
                    // arrives.
                    intent.putExtra("IsNewGear", activity.viewModel.gear?.gearId == null)
                    activity.setResult(Activity.RESULT_OK, intent)

                    // A null result still finishes with RESULT_OK but is not counted as a positive
                    // event.
                    if (result != null) {
                        FeedbackProcessor.incrementPositiveEventCount()
                    }
                    activity.finish()
                } else {
                    MessageUtil.showErrorMessage(activity, error)
                    FeedbackProcessor().resetPositiveEventCount()
                }
            }
        }
    }
}
