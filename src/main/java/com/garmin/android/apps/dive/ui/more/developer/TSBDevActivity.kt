/*
 * A developer screen for a tsb connection that shows whether one is connected, hands its buttons,
 * toggles and text field to separate listener classes, and can run one status-polling job.
 * onCreate builds the view binding by hand, loads each toggle and the id field from stored
 * preferences, then attaches the listeners and observes the connection state flow as LiveData. The
 * status text is written by updateTsbStatus and by the suspend helpers enableTsbTx and
 * tsbDevInitTasks. Those helpers clear the text, do their work on the IO dispatcher, then write a
 * success or error line. The polling property owns the running job; onPause clears it and onResume
 * redraws the status from the current connection value.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ScrollFormBinding
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.R
import livedata.observeData
import app.preferences.PreferencesUtil
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import app.theme3.DefaultValueProvider
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import tsb.TsbSessionMonitor

/**
 * Lint's SetTextI18n check is off because every label and status line here is a hardcoded or
 * concatenated string.
 */
@SuppressLint("SetTextI18n")
class TSBDevActivity : BaseActivity() {

    /**
     * Setting this, even to the same value, always cancels the current job and resets the next
     * button's label, so at most one job runs; for example, assigning TsbStatus twice cancels the
     * first job and launches a fresh one. The setter reads mBinding, so it must not be assigned
     * before onCreate.
     */
    var polling: Polling? = null
        set(polling) {
            field = polling
            pollingJob?.cancel(null)
            mBinding.nextButton.text = "Start Polling TSB Status"
            val provider = DefaultValueProvider(28)
            // Only the TsbStatus branch starts work; null leaves the job cancelled and the label
            // on "Start".
            when (polling) {
                Polling.TsbStatus -> {
                    mBinding.nextButton.text = "Stop Polling TSB Status"
                    // The job lives in lifecycleScope, so it is also cancelled when the activity
                    // is destroyed, besides the explicit cancel above.
                    pollingJob = lifecycleScope.launch {
                        TsbStatusLoadCoroutine(this@TSBDevActivity, provider)
                    }
                }
                null -> Unit
            }
        }

    /**
     * This is a getter, not a stored view, so it reads mBinding on each call and is valid only
     * after onCreate.
     */
    val tsbTextView get() = mBinding.statusText
    /**
     * Built at construction from the connection state flow; it only delivers values once observed
     * in onCreate.
     */
    val tsbLiveData = TsbConnectionManager.connectedTsbState.asLiveData()

    /**
     * Written only by the polling setter; other code should change polling rather than this job.
     */
    var pollingJob: Job? = null

    /**
     * Each added value needs its own branch in the polling setter; null stands for "not polling".
     */
    enum class Polling {
        TsbStatus,
        ;
    }

    /**
     * Assigned once in onCreate; any access before that throws.
     */
    lateinit var mBinding: ScrollFormBinding

    fun showSnackbar(msg: String) {
        app.snackbar.showSnackbar(
            context = this,
            anchorView = mBinding.rootView,
            message = msg,
        ).show()
    }

    /**
     * A null tsb gives "Not Connected"; otherwise three lines follow, e.g. ssid "abc" gives
     * "Connected\nSSID abc\n<gdxml>\n" with a trailing newline.
     */
    fun updateTsbStatus(tsb: Tsb?) {
        tsbTextView.text = if (tsb == null) {
            "Not Connected"
        } else {
            val connectedId = "SSID ${tsb.ssid}"
            val gdxml = tsb.gdxml
            "Connected\n$connectedId\n$gdxml\n"
        }
    }

    /** Turns transmission on; the result shows in the status text and a snackbar. */
    suspend fun enableTsbTx() {
        // Touches views before and after the IO switch, so callers must run it on a context that
        // may update views.
        try {
            // Cleared first so a result from an earlier attempt is not left showing while this one
            // runs.
            tsbTextView.text = ""
            withContext(Dispatchers.IO) {
                TsbApi.enableTxAsync()
            }
            tsbTextView.text = "Enable TX: SUCCESS"
            showSuccessSnackbar(this)
        } catch (e: Exception) {
            // Any Exception lands here, is logged as a warning and shown in a snackbar, and its
            // localized message replaces the status text.
            logAndShowMessage(this, "Tx enable failed: ${e.message}")
            tsbTextView.text = "Enable TX: ${e.localizedMessage}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_tsb_dev)

        // Looks up a view of the layout, failing on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(id)}"
                )

        // The arguments are positional, so their order must match the ScrollFormBinding
        // constructor; a missing id throws from requireChild, and a root that is not a ScrollView
        // fails the cast.
        mBinding = ScrollFormBinding(
            view as ScrollView,
            requireChild(R.id.tsb_dev_save_button),
            requireChild(R.id.tsb_dev_units_toggle),
            requireChild(R.id.tsb_dev_reset_button),
            requireChild(R.id.tsb_dev_mode_toggle),
            requireChild(R.id.tsb_dev_name_input),
            requireChild(R.id.tsb_dev_add_button),
            requireChild(R.id.tsb_dev_remove_button),
            requireChild(R.id.tsb_dev_up_button),
            requireChild(R.id.tsb_dev_down_button),
            requireChild(R.id.tsb_dev_left_button),
            requireChild(R.id.tsb_dev_right_button),
            requireChild(R.id.tsb_dev_start_button),
            requireChild(R.id.tsb_dev_stop_button),
            requireChild(R.id.tsb_dev_pause_button),
            requireChild(R.id.tsb_dev_resume_button),
            requireChild(R.id.tsb_dev_speed_toggle),
            requireChild(R.id.tsb_dev_cancel_button),
            requireChild(R.id.tsb_dev_confirm_button),
            requireChild(R.id.tsb_dev_value_input),
            requireChild(R.id.tsb_battery_status),
            requireChild(R.id.tsb_dev_back_button),
            requireChild(R.id.tsb_dev_next_button),
            requireChild(R.id.tsb_dev_title_input),
            requireChild(R.id.tsb_dev_subtitle_input),
            requireChild(R.id.tsb_dev_emoji_button),
            requireChild(R.id.tsb_dev_share_button),
            requireChild(R.id.tsb_dev_delete_button),
            requireChild(R.id.tsb_dev_edit_button),
            requireChild(R.id.tsb_dev_copy_button),
            requireChild(R.id.tsb_dev_color_toggle),
            requireChild(R.id.tsb_dev_help_button),
            requireChild(R.id.tsb_dev_status_text),
        )
        title = "TSB"

        // Called before any toggle, listener or observer is set up.
        TsbConnectionManager.init()

        // Each toggle's checked state is set before its listener is attached, so loading the
        // stored value does not fire the listener.
        mBinding.depthToggle.toggleButton.isChecked = TsbSessionMonitor.isFakeDataEnabled
        mBinding.depthToggle.toggleButton.setOnCheckedChangeListener(FlagToggleListener(9))
        // A null preference result counts as unchecked.
        mBinding.speedToggle.toggleButton.isChecked =
            PreferencesUtil.getBooleanPreference("descentS1FailAllMessages", true) ?: false
        mBinding.speedToggle.toggleButton.setOnCheckedChangeListener(FlagToggleListener(5))
        mBinding.pauseButton.setOnClickListener(DeveloperDebugClickListener(7))
        mBinding.unitsToggle.toggleButton.isChecked =
            PreferencesUtil.getBooleanPreference("descentS1AddReceivedMessages", true) ?: false
        mBinding.unitsToggle.toggleButton.setOnCheckedChangeListener(FlagToggleListener(6))
        mBinding.colorToggle.toggleButton.isChecked =
            PreferencesUtil.getBooleanPreference("descentS1ShowFailedHistory", true) ?: false
        mBinding.colorToggle.toggleButton.setOnCheckedChangeListener(FlagToggleListener(7))
        mBinding.modeToggle.toggleButton.isChecked =
            PreferencesUtil.getBooleanPreference("descentS1AlwaysAllowMessagesToBeSent", true)
                ?: false
        mBinding.modeToggle.toggleButton.setOnCheckedChangeListener(FlagToggleListener(8))
        mBinding.resetButton.setOnClickListener(DeveloperDebugClickListener(8))
        mBinding.upButton.setOnClickListener(TsbActionClickListener(this, 9))
        mBinding.saveButton.setOnClickListener(TsbActionClickListener(this, 10))
        mBinding.helpButton.setOnClickListener(TsbActionClickListener(this, 11))
        mBinding.resumeButton.setOnClickListener(TsbActionClickListener(this, 12))
        mBinding.rightButton.setOnClickListener(TsbActionClickListener(this, 13))
        mBinding.shareButton.setOnClickListener(TsbActionClickListener(this, 14))
        mBinding.cancelButton.setOnClickListener(TsbActionClickListener(this, 15))
        mBinding.copyButton.setOnClickListener(TsbActionClickListener(this, 16))
        mBinding.removeButton.setOnClickListener(TsbActionClickListener(this, 17))
        mBinding.stopButton.setOnClickListener(TsbActionClickListener(this, 18))

        mBinding.emojiButton.setOnClickListener(TsbActionClickListener(this, 1))
        mBinding.startButton.setOnClickListener(TsbActionClickListener(this, 2))
        mBinding.confirmButton.setOnClickListener(TsbActionClickListener(this, 3))
        mBinding.backButton.setOnClickListener(TsbActionClickListener(this, 4))
        mBinding.downButton.setOnClickListener(TsbActionClickListener(this, 5))
        mBinding.nextButton.setOnClickListener(TsbActionClickListener(this, 0))
        mBinding.editButton.setOnClickListener(TsbActionClickListener(this, 6))
        mBinding.leftButton.setOnClickListener(DeveloperDebugClickListener(6))
        mBinding.deleteButton.setOnClickListener(TsbActionClickListener(this, 7))

        // A missing long preference passes null, so the field starts empty; the watcher is added
        // afterwards so this load is not reported to it.
        mBinding.valueInput.setText(PreferencesUtil.getLongPreference("GenericGdxmlIdOverride", false)?.toString())
        mBinding.valueInput.addTextChangedListener(GenericIdTextWatcher())
        mBinding.addButton.setOnClickListener(TsbActionClickListener(this, 8))
        // TsbObserver receives each connection state the LiveData emits while this activity's
        // lifecycle is active.
        observeData(tsbLiveData, this, TsbObserver(this))
    }

    override fun onPause() {
        // Goes through the setter, so the polling job is cancelled and the button label reset
        // whenever the screen leaves the foreground.
        polling = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Redraws from the flow's current value, replacing whatever an action helper last wrote.
        updateTsbStatus(TsbConnectionManager.connectedTsbState.value)
    }

    companion object {
        /** The Compose stability marker that the Java helpers read; the screen is not stable. */
        const val STABILITY_FLAG: Int = 0

        /**
         * A getter, so each call reads the live state value and can return null.
         */
        @JvmStatic
        val tsb get() = TsbConnectionManager.connectedTsbState.value

        @JvmStatic
        fun logAndShowMessage(activity: TSBDevActivity, msg: String) {
            // Logged as a warning under the activity's tag before the same text is shown to the
            // user.
            AppLogger.warn2("TSBDevActivity", msg, null)
            activity.showSnackbar(msg)
        }

        @JvmStatic
        fun showSuccessSnackbar(activity: TSBDevActivity) {
            // Shown for at most one second, shorter than the plain showSnackbar in the activity.
            app.snackbar.showSnackbar(
                context = activity,
                anchorView = activity.mBinding.rootView,
                message = "Success",
                maxDurationMillis = 1000
            ).show()
        }

    }
}

/** The developer screens' helpers call these on the screen itself. */
internal val TSBDevActivity.tsb get() = TSBDevActivity.tsb

/**
 * Lets helper code call activity.logAndShowMessage(msg) in place of the companion form.
 */
internal fun TSBDevActivity.logAndShowMessage(msg: String) = TSBDevActivity.logAndShowMessage(this, msg)

internal fun TSBDevActivity.showSuccessSnackbar() = TSBDevActivity.showSuccessSnackbar(this)

/**
 * Looks for the tsb on the phone's current Wi-Fi again and shows what was found in the status
 * text.
 */
internal suspend fun tsbDevInitTasks(activity: TSBDevActivity) {
    // Must run on a context that may update views, since the text is written before and after the
    // IO work.
    try {
        activity.tsbTextView.text = ""
        withContext(Dispatchers.IO) {
            // The blocking connect runs on IO; execution then resumes on the caller's dispatcher
            // before the views are touched.
            TsbConnectionManager.connectIfTsbWifi()
        }
        // The state is read again after connecting, so the text shows the result of this attempt,
        // or "Not Connected" if none was made.
        activity.updateTsbStatus(TsbConnectionManager.connectedTsbState.value)
        TSBDevActivity.showSuccessSnackbar(activity)
    } catch (e: Exception) {
        // Any Exception is logged, shown in a snackbar and written to the status text, and the
        // success snackbar is skipped.
        TSBDevActivity.logAndShowMessage(activity, "Tsb connection failed: ${e.message}")
        activity.tsbTextView.text = "CONNECT ERROR: ${e.localizedMessage}"
    }
}
