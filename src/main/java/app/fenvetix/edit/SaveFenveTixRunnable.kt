/*
 * Runs one of two actions on the edit activity, chosen by mode: 0 checks and saves the dive, and
 * any other value runs the back-press confirmation. Saving stops at the first failed check, which
 * can be an invalid bottom text entry, changed videos without an agreed YouTube terms timestamp,
 * or missing rows. Each failed check is answered with a message. Only when every check passes does
 * saveDive run with the activity's offline state.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import app.handler.MultiRoleHandler
import app.dive.util3.AppLogger
import app.gear.edit.ErrorScrollListener
import app.preferences.PreferencesUtil

class SaveFenveTixRunnable : Runnable {

    constructor(
        activity: EditFenveTixActivity,
        mode: Int
    ) {
        _mode = mode
        _activity = activity
    }

    override fun run() {
        when (_mode) {
            0 -> {
                val item = _activity.mListAdapter.bottomTextEntry
                // A null bottom entry counts as valid.
                if (item != null && !item.isValid()) {
                    MultiRoleHandler(
                        _activity, null, _activity.getString(R.string.invalid_video_link), _activity.getString(
                            R.string.invalid_video_url_message)
                    )
                    return
                }

                val presentRows = _activity.getViewModel().getDraftDetail()
                val processingDetail = _activity.getViewModel().getCurrentDetail()
                if (processingDetail != null) {
                    val currentVideos = processingDetail.media?.videos
                    // Videos are compared with the draft's; null current videos, or videos equal
                    // to the draft's, skip the terms check.
                    if (currentVideos != null && currentVideos != presentRows?.media?.videos) {
                        // The agreement is stored as a timestamp preference; null means the user
                        // never agreed, and an empty video list needs no agreement.
                        if (currentVideos.isNotEmpty() && PreferencesUtil.getLongPreference(
                                "agreedToYouTubeTermsTimestamp",
                                true) == null) {
                            MultiRoleHandler(_activity, null, _activity.getString(
                                R.string.accept_youtube_terms), _activity.getString(
                                R.string.youtube_agreement_required_to_add_video)
                            )
                                return
                        }
                    }
                }
                _activity.mRefreshEditedRows = true

                // The view model's missing rows and the adapter's visibleRows together form the
                // list that is refreshed and later handed to the scroll listener.
                val validationErrors = _activity.getViewModel().getMissingRows().toMutableList()
                validationErrors.addAll(_activity.mListAdapter.visibleRows)

                if (validationErrors.isNotEmpty()) {
                    if (_activity.mRefreshEditedRows) {
                        // pendingSelection gets only the view model's missing rows, not the
                        // visible rows added above.
                        _activity.mListAdapter.pendingSelection = _activity.getViewModel().getMissingRows()
                    }
                    for (field in validationErrors) {
                        _activity.mListAdapter.refreshItem(field)
                    }

                    val dialog = ButtonDialog(_activity)
                    dialog.titleText = _activity.getString(R.string.required_fields_are_missing)
                    dialog.messageText = _activity.getString(R.string.fill_in_required_fields)
                    dialog.setFirstButtonDefault(_activity.getString(R.string.settings_ok))
                    dialog.show()
                    // When the dialog is dismissed, ErrorScrollListener receives the same error
                    // list with mode 1.
                    dialog.setOnDismissListener(ErrorScrollListener(_activity, validationErrors, 1))
                    return
                }
                _activity.getViewModel().saveDive(_activity, _activity.getOfflineState())
                AppLogger.info2(
                    "EditFenveTixActivity", "Saved " + (if (_activity.isEditingExistingDive()) "" else "New") + " Dive Log"
                )
                return
            }
            else -> {
                EditFenveTixActivity.confirmBackPressed(_activity)
                return
            }
        }
    }

    private val _mode: Int

    private val _activity: EditFenveTixActivity
}
