/*
 * Builds a developer screen from a scroll layout of rows, binds every row into one binding object
 * and wires each row to an action. Actions open another screen, run a numbered action through
 * DeveloperMenuAction or DeveloperMenuClickListener, launch a coroutine on lifecycleScope, or
 * deliberately crash or stall the app. The device search timeout row and two toggle rows show
 * values read from PreferencesUtil. onCreate stores the binding in mBinding, and
 * showDeviceSearchTimeout reads it, so that method can only run after onCreate.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.dialog3.FieldAdapter
import app.binding.ScrollRowsBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import com.garmin.android.lib.networking.exceptions.UnexpectedResponseCodeException
import com.garmin.ui.EditTextData
import kotlinx.coroutines.launch
import app.input.StoreNavigation.setSingleUseClickListener
import app.dive.util3.AppLogger
import app.preferences.PreferencesUtil

@StabilityInferred(parameters = 0)
class DeveloperActivity : BaseActivity() {
    /**
     * Assigned only in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: ScrollRowsBinding
    /**
     * Each instance takes its own code from the generator when it is constructed, not when it is
     * created on screen.
     */
    val uniqueId = RequestCodeGenerator.nextRequestCode()

    // The layout's two toggle rows, in id order: show old device settings, then user blocks
    // notifications.
    val userBlocksNotificationsRow: ToggleButtonRow get() = mBinding.toggleRowV
    val showOldDeviceSettingsRow: ToggleButtonRow get() = mBinding.toggleRowR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scroll_rows)
        val view = setContentLayout(R.layout.scroll_rows)

        // Binds a required row, failing on the first one the layout lacks
        fun <T : View> requireRow(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // This row is bound like the others but hidden further down.
        val firstRow = requireRow<TitleSubtitleRow>(R.id.developer_row_g)
        // Rows are passed by position, so their order must match the binding constructor's
        // parameters. Each row's view type is inferred from the matching parameter. The root view
        // must be a ScrollView, or the cast throws ClassCastException.
        val binding = ScrollRowsBinding(
            view as ScrollView,
            firstRow,
            requireRow(R.id.developer_row_h),
            requireRow(R.id.developer_row_i),
            requireRow(R.id.developer_row_j),
            requireRow(R.id.developer_row_k),
            requireRow(R.id.developer_row_l),
            requireRow(R.id.developer_row_m),
            requireRow(R.id.developer_row_n),
            requireRow(R.id.developer_row_o),
            requireRow(R.id.developer_row_p),
            requireRow(R.id.developer_row_q),
            requireRow(R.id.developer_row_r),
            requireRow(R.id.developer_row_s),
            requireRow(R.id.developer_row_t),
            requireRow(R.id.developer_row_u),
            requireRow(R.id.developer_row_v),
            requireRow(R.id.developer_row_w),
            requireRow(R.id.developer_row_x),
            requireRow(R.id.developer_row_y),
            requireRow(R.id.developer_row_z),
            requireRow(R.id.developer_row_a),
            requireRow(R.id.developer_row_b),
            requireRow(R.id.developer_row_c),
            requireRow(R.id.developer_row_d),
            requireRow(R.id.developer_row_e),
            requireRow(R.id.developer_row_f),
            requireRow(R.id.developer_row_group),
            requireRow(R.id.developer_row_header),
            requireRow(R.id.developer_row_i_2),
            requireRow(R.id.developer_row_j_2),
            requireRow(R.id.developer_row_k_2),
            requireRow(R.id.developer_row_l_2),
            requireRow(R.id.developer_row_m_2),
            requireRow(R.id.developer_row_n_2),
            requireRow(R.id.developer_row_o_2),
            requireRow(R.id.developer_row_p_2),
            requireRow(R.id.developer_row_q_2),
            requireRow(R.id.developer_toggle_row_r),
            requireRow(R.id.developer_row_s_2),
            requireRow(R.id.developer_row_t_2),
            requireRow(R.id.developer_row_u_2),
            requireRow(R.id.developer_toggle_row_v),
            requireRow(R.id.developer_row_w_2),
            requireRow(R.id.developer_row_x_2),
            requireRow(R.id.developer_row_y_2),
            requireRow(R.id.developer_row_z_2),
        )
        mBinding = binding

        title = "Developer Menu"
        AppLogger.info("DeveloperActivity", "Entered Developer Menu")

        // A missing preference is treated as 0, so the row then reads "0 seconds".
        val timeout = PreferencesUtil.getIntPreference("keySettingsDeviceSearchTimeout", true) ?: 0
        showDeviceSearchTimeout(timeout)
        // The prompt starts from the value stored at the time of the click; the handler stores the
        // new value and shows it on the row.
        binding.rowN.setOnClickListener {
            // The preference is read again here rather than reusing the value read at start-up, so
            // the prompt shows any value saved since.
            promptForDeviceSearchTimeout(PreferencesUtil.getIntPreference("keySettingsDeviceSearchTimeout", true) ?: 0)
        }

        setSingleUseClickListener(binding.rowO) { open(ControlCenterActivity::class.java) }
        setSingleUseClickListener(binding.rowY2) { open(FitnessDeviceListActivity::class.java) }

        // Builds the action for code 0 and invokes it at once; the number picks which action runs.
        setSingleUseClickListener(binding.rowP) { DeveloperMenuAction(this, 0)() }

        // Passing a null tag shows the dialog without a tag, so it cannot later be found with
        // findFragmentByTag.
        binding.rowP2.setOnClickListener { TestPreferenceDialogFragment.newInstance().show(supportFragmentManager, null) }

        binding.rowGroup.setOnClickListener { DeveloperMenuAction(this, 4)() }
        // The listener object is shared for the row's whole lifetime, unlike the lambdas that
        // build a fresh action on each click.
        binding.rowM.setOnClickListener(DeveloperMenuClickListener(this, 21))
        binding.rowK.setOnClickListener { open(DeviceCapabilitiesListActivity::class.java) }
        binding.rowZ.setOnClickListener { open(SimulatedDevicesActivity::class.java) }

        setSingleUseClickListener(binding.rowW) { open(DiveSimulatorActivity::class.java) }
        setSingleUseClickListener(binding.rowC) { open(BleTestActivity::class.java) }

        // The toggle starts from the stored preference, and an absent value shows as unchecked. A
        // click stores the toggle's new state.
        userBlocksNotificationsRow.toggleButton.apply {
            // The default argument covers a missing key, and the elvis operator covers a null
            // result.
            isChecked = PreferencesUtil.getBooleanPreference("blockedNotificationRequests", false) ?: false
        }
        userBlocksNotificationsRow.toggleButton.setOnClickListener(DeveloperMenuClickListener(this, 11))
        setSingleUseClickListener(binding.rowS2) { open(CommercialProductDialogActivity::class.java) }

        // Same pattern as the notifications toggle: an absent preference shows as unchecked, and a
        // click stores the toggle's new state.
        showOldDeviceSettingsRow.toggleButton.apply {
            isChecked = PreferencesUtil.getBooleanPreference("showOldDeviceSettings", true) ?: false
        }
        showOldDeviceSettingsRow.toggleButton.setOnClickListener(DeveloperMenuClickListener(this, 19))

        setSingleUseClickListener(binding.rowK2) { open(HeartRateTestActivity::class.java) }
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        setSingleUseClickListener(binding.rowT) { lifecycleScope.launch { EmailLogsCoroutine(this@DeveloperActivity).run() } }
        // Code 0 here goes to DeveloperMenuClickListener, which is a different type from the
        // DeveloperMenuAction that also uses code 0 above.
        binding.rowS.setOnClickListener(DeveloperMenuClickListener(this, 0))
        setSingleUseClickListener(binding.rowA) { DeveloperMenuAction(this, 16)() }
        binding.rowZ2.setOnClickListener { open(WellnessRecordsActivity::class.java) }

        setSingleUseClickListener(binding.rowW2) { open(BleOtaDownloadActivity::class.java) }
        setSingleUseClickListener(binding.rowF) { DeveloperMenuAction(this, 2)() }
        setSingleUseClickListener(binding.rowE) { DeveloperMenuAction(this, 9)() }

        binding.rowL.setOnClickListener { open(SearchLeaderboardActivity::class.java) }
        binding.rowL2.setOnClickListener { open(CloudDiveLeaderboardActivity::class.java) }
        binding.rowD.setOnClickListener { lifecycleScope.launch { deviceRecordOpenCoroutine(this@DeveloperActivity) } }
        binding.rowHeader.setOnClickListener { open(DeviceIdentificationTestActivity::class.java) }
        binding.rowV.setOnClickListener { DeveloperMenuAction(this, 11)() }
        binding.rowU2.setOnClickListener { DeveloperMenuAction(this, 15)() }
        binding.rowR.setOnClickListener { open(SettingsActivity::class.java) }

        // Launched in lifecycleScope like the log email, so leaving the screen cancels the load.
        setSingleUseClickListener(binding.rowQ2) { lifecycleScope.launch { developerDataLoadCoroutine(this@DeveloperActivity) } }

        binding.rowX2.setOnClickListener { open(CloudBackendPickerActivity::class.java) }

        binding.rowQ.setOnClickListener { open(LocalMetricsDebugListActivity::class.java) }
        binding.rowH.setOnClickListener { DeveloperMenuAction(this, 1)() }
        binding.rowY.setOnClickListener { DeveloperMenuAction(this, 7)() }
        // Starts from the clicked view's context instead of the open helper. Here that context is
        // the activity, so the effect is the same.
        binding.rowN2.setOnClickListener { it.context.startActivity(Intent(it.context, FeatureFlagsActivity::class.java)) }
        binding.rowO2.setOnClickListener { it.context.startActivity(Intent(it.context, AliveAtDepthTestActivity::class.java)) }

        // These four rows end or stall the app on purpose. They are behind single-use listeners so
        // each fires on one click.
        setSingleUseClickListener(binding.rowJ) { createException() }
        setSingleUseClickListener(binding.rowU) { createExceptionInLib() }
        setSingleUseClickListener(binding.rowI2) { createTestClientException() }
        setSingleUseClickListener(binding.rowB) { createANR() }
        // The first bound row is hidden, but its views still exist and no listener is set on it.
        binding.rowG.visibility = View.GONE

        setSingleUseClickListener(binding.rowI) { open(DeveloperOptionsActivity::class.java) }
        // Calls the listener's onClick directly and passes rowX as the clicked view, so the
        // listener runs inside the single-use wrapper.
        setSingleUseClickListener(binding.rowX) { DeveloperMenuClickListener(this, 10).onClick(binding.rowX) }

        binding.rowT2.setOnClickListener { DeveloperMenuAction(this, 14)() }
        binding.rowJ2.setOnClickListener { open(MapActivity::class.java) }
        binding.rowM2.setOnClickListener { open(EventsActivity::class.java) }
    }

    /**
     * Starts the given screen with an explicit intent that carries no extras or flags.
     */
    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
    }

    /** Asks for a new device search timeout in seconds, starting from [seconds]. */
    private fun promptForDeviceSearchTimeout(seconds: Int) {
        // The current value is pre-filled as text. The numeric input type asks for a number
        // keyboard, but the entered value still reaches the handler as text.
        val data = EditTextData(
            seconds.toString(),
            title = "Device Search Timeout",
            hint = "Time unit: second",
            inputType = InputType.TYPE_CLASS_NUMBER,
        )
        // Built with action code 3; the entered value goes to DeveloperActionHandler.
        FieldAdapter(this, data, DeveloperActionHandler(this, 3))
    }

    /** Throws from the app's own code, to test crash reporting. */
    private fun createException(): Unit = throw RuntimeException("Developer menu test exception")

    /** Throws from inside a library call, to test crash reporting. */
    private fun createExceptionInLib() {
        "".toInt()
    }

    /** Throws a client-side request failure, to test crash reporting. */
    private fun createTestClientException(): Unit =
        throw UnexpectedResponseCodeException("", "Developer menu test client exception")

    /** Blocks the main thread past the system's not-responding limit. */
    private fun createANR() {
        // Sleeping 10 s on the main thread is twice Android's 5 s input-dispatch timeout, so a
        // touch during the sleep triggers the not-responding dialog.
        Thread.sleep(10_000)
    }

    /**
     * Redraws the timeout row's title and subtitle. For example, 30 gives "30 seconds" and 1 gives
     * "1 seconds", since no singular form is used. It needs mBinding, so it must run after
     * onCreate.
     */
    fun showDeviceSearchTimeout(seconds: Int) {
        mBinding.rowN.setupConfig(
            ItemConfig(
                title = "Device Search Timeout",
                subtitle = "$seconds seconds",
            )
        )
    }

    /**
     * Every menu item is reported as handled. Only the toolbar home button acts, by going back, so
     * other items do nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Logs the request and result codes, then lets the base class deliver the result to any
     * fragment that started the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.debug("DeveloperActivity", "onActivityResult: [$requestCode], [$resultCode], finishing activity...")
        super.onActivityResult(requestCode, resultCode, data)
    }
}
