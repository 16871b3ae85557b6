/*
 * Reacts to values observed by the edit screen, and kind decides how each value is read. Kind 0 is
 * the loaded dive detail, 1 is the surface interval, 2 is the save result, and any other kind is a
 * Boolean that disables the save button. Each branch reads and writes EditFenveTixActivity state
 * directly, mainly mListAdapter, isFirstLoad and populateDetailView. Errors on a ServerResponse
 * are shown once only, because hasDisplayedError is set before any dialog or handler runs, so a
 * response delivered again shows nothing new.
 */
package app.fenvetix.edit

import android.app.Activity
import androidx.lifecycle.Observer
import app.handler.MultiRoleHandler
import app.dive.util3.MessageUtil
import app.dive.util3.ServerResponse
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import retrofit2.HttpException

class EditFenveTixObserver(
    private val activity: EditFenveTixActivity,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // kind is fixed at construction, so each instance serves only one branch.
        when (kind) {
            0 -> {
                // Loaded dive detail: ask the user what to do on an error, else fill the list once.
                val response = value as ServerResponse<*>?
                if (response?.error != null) {
                    if (!response.hasDisplayedError) {
                        response.hasDisplayedError = true
                        val dialog = ButtonDialog(activity)
                        dialog.titleText = activity.getString(R.string.error_generic)
                        // The first button runs EditDialogClickHandler with code 1, and the second
                        // runs it with code 2, passing the dialog itself.
                        dialog.setFirstButtonDefault(activity.getString(R.string.explore_flow_collector2_string_0c74), onClick = EditDialogClickHandler(activity, 1))
                        dialog.setSecondButtonDefault(activity.getString(R.string.common_cancel_p08), onClick = { EditDialogClickHandler(activity, 2).invoke(dialog) })
                        dialog.show()
                    }
                } else if (response != null) {
                    val detail = response.result as DiveDetail?
                    if (detail != null) {
                        val adapter = activity.mListAdapter
                        adapter.diveDetail = detail
                        // isFirstLoad makes the list rebuild happen once; later detail responses
                        // only update adapter.diveDetail.
                        if (activity.isFirstLoad) {
                            activity.isFirstLoad = false
                            // submitList(null) empties the list before refreshItems fills it
                            // again.
                            adapter.submitList(null)
                            activity.mListAdapter.refreshItems(activity)
                            // The detail passes through prepareDuplicateMedia first, and no item
                            // is given to focus.
                            activity.populateDetailView(activity.prepareDuplicateMedia(detail), null, false)
                        }
                    }
                }
            }
            1 -> {
                // Surface interval result: applied to a copy of the current detail if none is set yet.
                val response = value as ServerResponse<*>
                val adapter = activity.mListAdapter
                // initialLoad is cleared whenever this branch runs, even if no interval ends up
                // applied.
                adapter.initialLoad = false
                val detail = activity.getViewModel().getCurrentDetail()
                if (detail != null) {
                    // Changes go to deepCopy, not to the view model's current detail. A null
                    // detail or a null copy ends the branch with nothing redrawn.
                    val copy = detail.deepCopy
                    if (copy != null) {
                        val error = response.error
                        // On error the copy is redrawn unchanged at the SurfaceInterval item, but
                        // only the first time this response is delivered.
                        if (error != null) {
                            if (!response.hasDisplayedError) {
                                response.hasDisplayedError = true
                                MultiRoleHandler(activity, error)
                                activity.populateDetailView(copy, EditDiveDetailItem.SurfaceInterval, false)
                            }
                        } else if (copy.profile.surfaceInterval == null) {
                            // An interval already set on the copy is kept; for example, a copy
                            // holding 3600 keeps it, and nothing is redrawn.
                            copy.profile.surfaceInterval = response.result as Long?
                            activity.populateDetailView(copy, EditDiveDetailItem.SurfaceInterval, false)
                        }
                    }
                }
            }
            2 -> {
                // Save result: close on success, report a conflict (409) or a generic error otherwise.
                val response = value as ServerResponse<*>?
                val loading = CoroutineScopeFactory.isLoading(response)
                // Progress follows isLoading on every delivery, including a null response, before
                // completion is checked.
                activity.showProgress(loading)
                // Responses that are not complete only update the progress.
                if (response != null && response.isComplete) {
                    val error = response.error
                    if (error == null) {
                        // RESULT_OK is set before finish so that the caller receives it.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        val httpException = error as? HttpException
                        // Only an HttpException with status 409 gets the conflict title and
                        // message. Every other error, HTTP or not, gets the generic error message.
                        if (httpException != null && httpException.code() == 409) {
                            MultiRoleHandler(activity, null, activity.getString(R.string.edit_fenve_tix_conflict_title), activity.getString(R.string.edit_fenve_tix_conflict_message))
                        } else {
                            MessageUtil.showErrorMessage(activity)
                        }
                    }
                }
            }
            else -> {
                val disabled = value as Boolean
                // A true value disables the button, and a null mSaveButton is skipped.
                activity.mSaveButton?.isEnabled = !disabled
            }
        }
    }
}
