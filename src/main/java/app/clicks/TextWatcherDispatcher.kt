/*
 * Serves several screens with one TextWatcher, where the integer mode picks which type target is
 * cast to and what each text event does. Modes 2 and 5 depend on beforeTextChanged running first,
 * because it records the pre-edit text that afterTextChanged writes back when a number exceeds the
 * maximum. Mode 1 and the fallback branch debounce work by storing the scheduled task on the
 * target and cancelling it on the next edit. A target whose type does not match its mode fails the
 * cast, and any mode other than 1, 2, 3, 5, 6 and 8 is handled as the site search fragment.
 */
package app.clicks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.garmin.android.apps.dive.ui.common.SearchField
import com.garmin.android.apps.dive.ui.common.SingleLiveEvent
import com.garmin.android.apps.dive.ui.common.ThemedInlineFieldView
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.consent.ui.view.ConsentScreenView
import com.garmin.welnonix.app.baseviews.edittext.utils.StyledInlineTextFieldViewDark
import app.fenvetix.edit.PelsaLinModel
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import app.factory.TimerTaskRunner
import pairing.DeferredTask
import app.welritec.IntegerInputController
import app.dialog2.BaseNumberInputDialog
import views.setVisible
import java.util.Timer

// Shared TextWatcher; [mode] selects which target type and behaviour applies.
class TextWatcherDispatcher(private val target: Any, private val mode: Int) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            1 -> {
                val view = target as LinkEditorView
                // Cancelling the stored task before scheduling a new one means only the last edit
                // within 250 ms reaches its task.
                view.timerTaskRunner?.cancel()
                view.timerTaskRunner = null
                view.preview = null
                LinkEditorView.getPreviewRow(view).setVisible(false)
                view.updateClearButton()
                LinkEditorView.hideErrorButtons(view)
                // Empty text clears the URL and stops the loading indicator instead of scheduling
                // anything.
                if (LinkEditorView.readEditText(view).isEmpty()) {
                    view.normalizedUrl = null
                    view.loading.postValue(false)
                } else {
                    // A new named Timer is created for each non-empty edit, and the task is kept
                    // on the view so the next edit can cancel it.
                    Timer("InLineVideoLinkEntry").apply {
                        val timerTask = TimerTaskRunner(view, 2)
                        schedule(timerTask, 250)
                        view.timerTaskRunner = timerTask
                    }
                }
            }

            2 -> {
                // A null editable skips validation, leaving the error view as it was.
                if (editable == null) return
                val controller = target as IntegerInputController
                // Empty text skips parsing and falls to the run block below, which shows the
                // error.
                editable.takeIf { it.isNotEmpty() }?.toString()?.let {
                    try {
                        val value = it.toInt()
                        controller.run {
                            // Both bounds are inclusive. With min 1 and max 99, typing 9 after 99
                            // gives 999, which is replaced by the pendingText 99 with the cursor
                            // at the end and the error shown. A value of 0 shows the error but
                            // keeps the text.
                            if (value !in minimumValue..maximumValue) {
                                if (value > maximumValue) {
                                    inputField.setText(pendingText)
                                    inputField.setSelection(inputField.length())
                                }
                                errorMessageText.visibility = View.VISIBLE
                            } else {
                                errorMessageText.visibility = View.GONE
                            }
                        }
                    } catch (e: NumberFormatException) {
                        controller.run {
                            logger.logDebug("afterTextChanged: Caught NumberFormatException for value=[$it]")
                        }
                    }
                } ?: run {
                    controller.errorMessageText.visibility = View.VISIBLE
                }
            }

            3 -> {
                val fragment = target as ExploreSearchListFragment
                fragment.updateButtonVisibility()
                val searchBar = fragment.mSearchField
                // The search runs when the field has focus or the text is non-empty, and it reads
                // the trimmed query from fragment.searchText, not from editable.
                if ((searchBar.isFocused || editable?.isNotEmpty() == true)) {
                    fragment.searchMapArea(fragment.searchText.trim().toString())
                }
            }

            5 -> {
                if (editable == null) return
                val controller = target as BaseNumberInputDialog
                val errorView = controller.errorView
                editable.takeIf { it.isNotEmpty() }?.toString()?.let {
                    try {
                        val value = it.toInt()
                        when {
                            // With min 10 and max 50, entering 5 shows errorMessage. Entering 505
                            // restores the pre-edit text held in message, 50, without touching the
                            // error view. In-range values hide the error.
                            value < controller.minValue -> {
                                controller.run {
                                    logger.logDebug("showGoalValueTooLowError:")
                                    errorView.visibility = View.VISIBLE
                                    errorView.text = controller.errorMessage
                                }
                            }

                            value > controller.maxValue -> {
                                controller.run {
                                    editText.run {
                                        setText(message)
                                        setSelection(length())
                                    }
                                }
                            }

                            else -> errorView.visibility = View.GONE
                        }
                    } catch (e: NumberFormatException) {
                        controller.run {
                            logger.logDebug("afterTextChanged: Caught NumberFormatException for value=[$it]")
                        }
                    }
                } ?: run {
                    controller.run {
                        logger.logDebug("showGoalValueTooLowError:")
                        errorView.visibility = View.VISIBLE
                        errorView.text = controller.errorMessage
                    }
                }
            }

            6 -> {
                val view = target as StyledInlineTextFieldViewDark
                view.updateCounter()
                // The counter updates for every input type, but hasError is cleared only when
                // inputType equals 1.
                if (view.inputType == 1) {
                    view.hasError = false
                }
            }

            // Mode 8 does nothing here; it reacts in onTextChanged instead.
            8 -> {

            }

            else -> {
                val fragment = target as SelectAPelsaLinFragment
                val callback = fragment.contentHost
                // The pending task is cancelled and cleared on every edit, so a short query also
                // drops a search scheduled by an earlier, longer one.
                callback?.cancel()
                fragment.contentHost = null
                val s = fragment.getSearchText().trim().toString()
                // Trimmed queries of at least 3 characters are deferred 500 ms. For example, "abc"
                // schedules a DeferredTask, while "ab" shows the local list at once.
                if (s.length >= 3) {
                    Timer("SelectAPelsaLinActivity").apply {
                        val timerTask = DeferredTask(3, fragment, s)
                        schedule(timerTask, 500)
                        fragment.contentHost = timerTask
                    }
                    return
                }
                // Shorter queries show filteredSites directly, each cast to ThinPelsaLin and
                // paired with the selected location; nothing is submitted when selectionCallback
                // is null.
                fragment.selectionCallback?.run {
                    submitList(fragment.filteredSites.map {
                        PelsaLinModel(
                            it as ThinPelsaLin,
                            fragment.getSiteViewModel().selectedLocation
                        )
                    })
                }
            }
        }
    }

    /**
     * Only modes 2 and 5 use this event, saving the text as it was before the edit so
     * afterTextChanged can roll back to it.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            2 -> {
                (target as IntegerInputController).pendingText = s?.toString()
            }

            5 -> {
                (target as BaseNumberInputDialog).message = s?.toString()
            }
        }
    }

    /**
     * In mode 8, any text change clears an active error on confirmationInputView, including its
     * message and icon.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            8 -> {
                (target as ConsentScreenView).run {
                    if (confirmationInputView.isErrorEnabled) {
                        confirmationInputView.run {
                            isErrorEnabled = false
                            error = null
                            errorIconDrawable = null
                        }
                    }
                }
            }
        }
    }
}
