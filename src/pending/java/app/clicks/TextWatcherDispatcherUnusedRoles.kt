// Modes of TextWatcherDispatcher that no file creates (0, 4 and 7); kept out of the build.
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

class TextWatcherDispatcherUnusedRoles(private val target: Any, private val mode: Int) {
    fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                val view = target as InlineEditView
                // Posted so ViewRunnable runs after this callback returns rather than during the
                // text change.
                view.recyclerView.post(ViewRunnable(view, 1))
                view.updateClearButton()
            }

            4 -> {
                (target as ThemedInlineFieldView).refreshInput()
            }

            7 -> {
                val view = target as SearchField
                SearchField.clearButtonOf(view).setVisible(editable?.isNotEmpty() == true)
                view.clearHandler?.cancel()
                view.clearHandler = null
                view.keyboardHelper?.cancel()
                view.keyboardHelper = null
                val text = editable?.trim()
                // The threshold is checked on trimmed text, so surrounding spaces do not count
                // toward minCharsToStartSearch.
                if ((text?.length ?: 0) >= view.minCharsToStartSearch) {
                    // Both tasks were cancelled above, so the fetch fires 500 ms and the analytics
                    // task 2000 ms after the last qualifying edit.
                    Timer("SearchFieldFetch").apply {
                        val timerTask = DeferredTask(view, editable)
                        schedule(timerTask, 500)
                        view.clearHandler = timerTask
                    }
                    Timer("SearchFieldAnalytics").apply {
                        val timerTask = TimerTaskRunner(view, 9)
                        schedule(timerTask, 2000)
                        view.keyboardHelper = timerTask
                    }
                }
                // Cleared text posts null rather than an empty string; whitespace-only text does
                // not reach this branch.
                if (editable?.isNotEmpty() == false) {
                    (view.getSearchText() as SingleLiveEvent<String>).postValue(null)
                }
            }

            // Mode 8 reacts in onTextChanged instead, clearing the confirmation error as the user
            // types.
        }
    }
}
