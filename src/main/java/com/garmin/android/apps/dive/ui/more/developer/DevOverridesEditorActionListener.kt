/*
 * Handles editor actions for two developer override screens and picks its behaviour from the
 * actionType given at construction. Type 0 checks an image expiry value in minutes and stores it
 * as a float preference. Any other type stores a TSB battery polling interval and then restarts
 * polling for the current buoy. Each branch casts activity to the screen it expects, so using the
 * wrong actionType for a screen throws ClassCastException.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.launch
import app.preferences.PreferencesUtil
import app.tsb.TsbRepository
import app.tsb.TsbStatusManager
import kotlin.math.roundToInt

/**
 * Handles editor actions on the developer override fields and stores the entered values
 * as preferences.
 */
class DevOverridesEditorActionListener(
    private val activity: BaseActivity,
    private val actionType: Int
) : OnEditorActionListener {
    /**
     * Both branches return true, so the editor action is always consumed.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionType) {
            0 -> { // image overrides: minutes to expire images early
                // The keyboard is hidden only on Done, but the value below is checked on every
                // editor action.
                if (EditorInfo.IME_ACTION_DONE == actionId) v.run {
                    val inputManager = context
                        .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(windowToken, 0)
                }

                // Only values from 0 to 1440 (24 × 60) minutes are accepted. For example, "90"
                // stores 90f, while "2000" or "abc" clears the field and stores 0f.
                v.text.toString().toFloatOrNull().let { value ->
                    if (value != null && value >= 0f && value <= 24f * 60f) {
                        PreferencesUtil.putFloatPreference(
                            "expireImagesEarlyMinutes",
                            value
                        )
                    } else {
                        // Invalid or out-of-range value: clear the field and reset the preference
                        (activity as DevImageOverridesActivity).expireEarlyEdit.setText("")
                        PreferencesUtil.putFloatPreference(
                            "expireImagesEarlyMinutes",
                            0f
                        )
                    }
                }
                return true
            }
            else -> { // TSB battery polling interval override

                // Unlike branch 0, this branch does nothing unless the action is Done.
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    activity as TSBDevBatteryOverridesActivity
                    (activity.mBinding.secondary as EditText).run {
                        val inputManager =
                            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(windowToken, 0)
                    }

                    // Text that is not an integer becomes 0.
                    val intervalSec = (activity.mBinding.secondary as EditText).text.toString().toIntOrNull() ?: 0
                    // Multiplying by 1000L and then dividing by 1000.0 gives back the original
                    // seconds, so "30" becomes 30000 ms and then 30 stored. The preference
                    // therefore holds seconds.
                    val intervalMs = intervalSec * 1000L
                    PreferencesUtil.putIntPreference(
                        "tsbBatteryPollingInterval",
                        (intervalMs / 1000.0).roundToInt(),
                        true
                    )
                    // Polling restarts only after the new interval has been written, so the next poll
                    // of the current buoy uses it.
                    activity.scope.launch {
                        TsbRepository.getCurrentTsb()?.let { TsbStatusManager.startPolling(it) }
                    }
                }

                return true
            }
        }
    }
}
