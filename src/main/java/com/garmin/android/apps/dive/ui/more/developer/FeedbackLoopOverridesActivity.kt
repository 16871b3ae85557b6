/*
 * Builds the feedback loop overrides screen: onCreate looks up nine required views, binds them and
 * attaches listeners, onResume refreshes every shown value from preferences, and onPause stops the
 * countdown. Values are read again on each resume, so changes stored while the screen was away
 * appear when it returns. Besides the binding, the countdown timer is the only state the activity
 * keeps, and a new one is created only after the previous one is cancelled.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.widget.Button
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import layoutbinding.LayoutFeedbackLoopOverridesBinding
import app.preferences.PreferencesUtil
import app.devicesetup.pairing.PairingCountdownTimer

class FeedbackLoopOverridesActivity : BaseActivity() {

    lateinit var binding: LayoutFeedbackLoopOverridesBinding
    /**
     * Null before the first resume and after each pause; startCountdownTimer replaces it and
     * onPause clears it.
     */
    var countdownTimer: PairingCountdownTimer? = null

    /**
     * onResume reads binding without a check, so this method must finish assigning it; the
     * Activity lifecycle runs onCreate before onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.layout_feedback_loop_overrides)

        // Each lookup updates id before its null check, so the exception at the end reports the
        // first view not found; binding is assigned only when all nine views exist.
        var id = R.id.button_timeout_set_30_seconds
        val buttonTimeoutSet30Seconds = ViewBindings.findChildViewById<Button>(view, id)
        if (buttonTimeoutSet30Seconds != null) {
            id = R.id.row_gcs_override_toggle
            val rowGcsOverrideToggle = ViewBindings.findChildViewById<ToggleButtonRow>(view, id)
            if (rowGcsOverrideToggle != null) {
                id = R.id.button_event_count_increment
                val buttonEventCountIncrement = ViewBindings.findChildViewById<Button>(view, id)
                if (buttonEventCountIncrement != null) {
                    id = R.id.row_event_count
                    val rowEventCount = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                    if (rowEventCount != null) {
                        id = R.id.button_timeout_clear
                        val buttonTimeoutClear = ViewBindings.findChildViewById<Button>(view, id)
                        if (buttonTimeoutClear != null) {
                            id = R.id.row_should_show_again_toggle
                            val rowShouldShowAgainToggle = ViewBindings.findChildViewById<ToggleButtonRow>(view, id)
                            if (rowShouldShowAgainToggle != null) {
                                id = R.id.button_timeout_set_one_week
                                val buttonTimeoutSetOneWeek = ViewBindings.findChildViewById<Button>(view, id)
                                if (buttonTimeoutSetOneWeek != null) {
                                    id = R.id.button_event_count_reset
                                    val buttonEventCountReset = ViewBindings.findChildViewById<Button>(view, id)
                                    if (buttonEventCountReset != null) {
                                        id = R.id.row_timeout_countdown
                                        val rowTimeoutCountdown =
                                            ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                                        if (rowTimeoutCountdown != null) {
                                            binding = LayoutFeedbackLoopOverridesBinding(
                                                view as ScrollView,
                                                buttonTimeoutSet30Seconds,
                                                rowGcsOverrideToggle,
                                                buttonEventCountIncrement,
                                                rowEventCount,
                                                buttonTimeoutClear,
                                                rowShouldShowAgainToggle,
                                                buttonTimeoutSetOneWeek,
                                                buttonEventCountReset,
                                                rowTimeoutCountdown,
                                                3
                                            )

                                            // The index given to each FlagToggleListener and
                                            // OverridesClickHandler selects which action that
                                            // control runs, so changing an index changes what the
                                            // control does.
                                            title = "Feedback Loop Overrides"

                                            (binding.rowShouldShowAgainToggle as ToggleButtonRow).toggleButton
                                                .setOnCheckedChangeListener(FlagToggleListener(2))
                                            (binding.rowGcsOverrideToggle as ToggleButtonRow).toggleButton
                                                .setOnCheckedChangeListener(FlagToggleListener(3))

                                            (binding.buttonEventCountIncrement as Button)
                                                .setOnClickListener(OverridesClickHandler(this, 0))
                                            (binding.buttonEventCountReset as Button)
                                                .setOnClickListener(DeveloperDebugClickListener(5))
                                            (binding.buttonTimeoutClear as Button)
                                                .setOnClickListener(OverridesClickHandler(this, 1))
                                            (binding.buttonTimeoutSet30Seconds as Button)
                                                .setOnClickListener(OverridesClickHandler(this, 2))
                                            (binding.buttonTimeoutSetOneWeek as Button)
                                                .setOnClickListener(OverridesClickHandler(this, 3))
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Shows the positive event count, 0 when unset, and sets both toggles: should-show-again is
     * checked whenever the stored flag is not true, including when none is stored, while the GCS
     * override is checked only when its flag is true.
     */
    override fun onResume() {
        super.onResume()
        (binding.rowEventCount as TitleSubtitleRow).setupConfig(
            ItemConfig(
                title = "Total Positive Event Count",
                subtitle = (PreferencesUtil.getIntPreference("PositiveEventCount", true) ?: 0).toString()
            )
        )
        (binding.rowShouldShowAgainToggle as ToggleButtonRow).setChecked(
            PreferencesUtil.getBoolean("ShouldShowAgainKey", true) != true
        )
        (binding.rowGcsOverrideToggle as ToggleButtonRow).setChecked(
            PreferencesUtil.getBoolean("FeedbackGcsOverrideKey", true) == true
        )
        // Starting here pairs with the cancel in onPause, so a timer runs only while the activity
        // is resumed.
        startCountdownTimer()
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer while the screen is not in the foreground; the next onResume starts a
        // fresh one.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun startCountdownTimer() {
        // timeout is the stored available timestamp minus now, in milliseconds: a timestamp 30000
        // ms ahead gives 30000, and with nothing stored it is 0 minus now, a large negative value.
        val timeout = (PreferencesUtil.getLongPreference("PositiveEventAvailableTimestampKey", true) ?: 0L)
            .minus(System.currentTimeMillis())
        // Cancelling the current timer first keeps two timers from running at once when this is
        // called while one is active.
        countdownTimer?.cancel()
        countdownTimer = PairingCountdownTimer(timeout, this)
        countdownTimer?.start()
    }
}
