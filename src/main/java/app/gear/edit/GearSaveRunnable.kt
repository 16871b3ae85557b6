/*
 * Runs one step of EditGearActivity's save flow, chosen by mode. TYPE_SAVE first checks required
 * fields, limited to the row types the list adapter has selected. If any are missing, it refreshes
 * the list and shows a dialog, and ErrorScrollListener takes over when the dialog is dismissed.
 * Otherwise it marks the activity as saving. When there are edits, or a duplicate is being
 * created, it launches SaveGearCoroutine on IO in the view model's scope. When there is nothing to
 * save, it posts an empty ServerResponse to pendingAction. Any other mode value just triggers back
 * navigation.
 */
package app.gear.edit

import androidx.lifecycle.viewModelScope
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class GearSaveRunnable(
    private val activity: EditGearActivity,
    private val mode: Int
) : Runnable {

    companion object {
        const val TYPE_SAVE = 0 // Default is to just go back.
    }

    override fun run() {
        when (mode) {
            TYPE_SAVE -> {
                // Set on every save attempt, before validation, so it stays true even when missing
                // fields stop the save.
                activity.usesPickedImages = true
                // Only missing fields whose row type is currently selected count: missing {A, B}
                // with selected {B, C} leaves [B], which is then ordered by SortIndexComparator.
                val missingFields =
                    activity.viewModel.getMissingFields().intersect(activity.mListAdapter.selectedRowTypes)
                        .sortedWith(SortIndexComparator(activity, 0))
                if (missingFields.isNotEmpty()) {
                    activity.refreshList()
                    val dialog = ButtonDialog(activity)
                    dialog.titleText = activity.getString(R.string.required_fields_are_missing)
                    dialog.messageText = activity.getString(R.string.fill_in_required_fields)
                    dialog.setFirstButtonDefault(activity.getString(R.string.common_ok))
                    dialog.show()
                    // The dismiss listener is attached after show(), and it receives the sorted
                    // missing fields once the user closes the dialog.
                    dialog.setOnDismissListener(
                        ErrorScrollListener(
                            activity,
                            missingFields,
                            0
                        )
                    )
                } else {
                    // isSaving is set before checking for changes, so it is also true on the
                    // no-change path that only posts a response.
                    activity.isSaving = true
                    val viewModel = activity.viewModel
                    // A duplicate, meaning a non-empty originalGearJson on new gear, is saved even
                    // with no unsaved changes.
                    if (viewModel.hasUnsavedChanges() || (viewModel.originalGearJson.isNotEmpty() && viewModel.isNewGear)) {
                        // Save changes.
                        val gear = viewModel.gear
                        // With a null gear nothing is launched and no response is posted.
                        if (gear != null) {
                            // Order matters because a duplicate is also new gear: non-empty JSON
                            // plus isNewGear gives "duplicate", isNewGear alone gives "add", and
                            // anything else gives "edit".
                            val addEditDuplicate = when {
                                viewModel.originalGearJson.isNotEmpty() && viewModel.isNewGear -> "duplicate"
                                viewModel.isNewGear -> "add"
                                else -> "edit"
                            }
                            // The save runs in viewModelScope on IO, so its lifetime follows the
                            // view model rather than this runnable.
                            viewModel.viewModelScope.launch(
                                Dispatchers.IO
                            ) {
                                coroutineScope {
                                    SaveGearCoroutine(gear, viewModel, activity, addEditDuplicate).run()
                                }
                            }
                        }
                    } else {
                        AppLogger.info(TAG, "No changes found to original item")
                        // postValue is usable from any thread; an empty ServerResponse signals
                        // completion with nothing saved.
                        viewModel.pendingAction.postValue(ServerResponse())
                    }
                }
            }

            else -> {
                // Any mode other than TYPE_SAVE ends here.
                activity.handleBackPress()
            }
        }
    }
}

private const val TAG: String = "EditGearViewModel"
