package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import app.binding.ScrollRowsBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import app.input.StoreNavigation.setSingleUseClickListener
import app.dive.util3.AppLogger
import app.preferences.PreferencesUtil

@StabilityInferred(parameters = 0)
class DeveloperActivity : BaseActivity() {
    /**
     * Assigned in onCreate only. The row getters below read it on every call, so using them before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: ScrollRowsBinding
    val uniqueId = IdGenerator.nextId()

    val userBlocksNotificationsRow: ToggleButtonRow get() = mBinding.developerUserBlocksNotifications
    val showOldDeviceSettingsRow: ToggleButtonRow get() = mBinding.developerShowOldDeviceSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scroll_rows)
        val view = setContentLayout(R.layout.scroll_rows)

        // Binds a required row, failing on the first one the layout lacks
        fun <T : View> requireRow(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The rows are looked up in argument order, and the first one missing from the layout
        // throws with its resource name, so a binding is never built with only some of its rows.
        val firstRow = requireRow<TitleSubtitleRow>(2131361990)
        val binding = ScrollRowsBinding(
            view as ScrollView,
            firstRow,
            requireRow(2131362292),
            requireRow(2131362293),
            requireRow(2131362294),
            requireRow(2131362295),
            requireRow(2131362296),
            requireRow(2131362297),
            requireRow(2131362298),
            requireRow(2131362299),
            requireRow(2131362300),
            requireRow(2131362301),
            requireRow(2131362302),
            requireRow(2131362303),
            requireRow(2131362304),
            requireRow(2131362305),
            requireRow(2131362306),
            requireRow(2131362307),
            requireRow(2131362308),
            requireRow(2131362309),
            requireRow(2131362310),
            requireRow(2131362311),
            requireRow(2131362312),
            requireRow(2131362313),
            requireRow(2131362314),
            requireRow(2131362315),
            requireRow(2131362316),
            requireRow(2131362317),
            requireRow(2131362318),
            requireRow(2131362319),
            requireRow(2131362320),
            requireRow(2131362321),
            requireRow(2131362322),
            requireRow(2131362323),
            requireRow(2131362324),
            requireRow(2131362325),
            requireRow(2131362326),
            requireRow(2131362327),
            requireRow(2131362328),
            requireRow(2131362329),
            requireRow(2131362330),
            requireRow(2131362331),
            requireRow(2131362332),
            requireRow(2131362333),
            requireRow(2131362334),
            requireRow(2131362335),
            requireRow(2131362336),
        )
        // This must be set before showDeviceSearchTimeout and the row getters run, because they
        // read mBinding rather than the local binding.
        mBinding = binding

        title = "Developer Menu"
        AppLogger.info("DeveloperActivity", "Entered Developer Menu")

        // A missing preference falls back to 0, which shows as "0 seconds".
        val timeout = PreferencesUtil.getIntPreference("keySettingsDeviceSearchTimeout", true) ?: 0
        showDeviceSearchTimeout(timeout)
        // The dialog receives the value read once above. Every click passes that same number, not
        // a fresh read of the preference.
        binding.rowN.setOnClickListener { showDialog(timeout) }

        setSingleUseClickListener(binding.rowO) { startActivity(ControlCenterActivity::class.java) }
        setSingleUseClickListener(binding.rowY2) { startActivity(FitnessDeviceListActivity::class.java) }

        setSingleUseClickListener(binding.rowP) {
            DeviceSettingsBottomSheet().apply { show(supportFragmentManager, null) }
        }

        binding.rowP2.setOnClickListener { TestPreferenceDialogFragment.newInstance().show(supportFragmentManager, null) }

        binding.rowG2.setOnClickListener { promptForDive() }
        binding.rowM.setOnClickListener { promptForDiveId() }
        binding.rowK.setOnClickListener { startActivity(DeviceCapabilitiesListActivity::class.java) }
        binding.rowZ.setOnClickListener { startActivity(SimulatedDevicesActivity::class.java) }

        setSingleUseClickListener(binding.rowW) { startActivity(DiveSimulatorActivity::class.java) }
        setSingleUseClickListener(binding.rowC2) { startActivity(BleTestActivity::class.java) }

        // The toggle starts from the stored preference, and an absent value shows as unchecked. A
        // click here opens an activity and does not write the preference.
        userBlocksNotificationsRow.toggleButton.apply {
            isChecked = PreferencesUtil.getBooleanPreference("blockedNotificationRequests", true) ?: false
        }
        userBlocksNotificationsRow.toggleButton.setOnClickListener { startActivity(NotificationResponseDialogActivity::class.java) }
        setSingleUseClickListener(binding.rowS2) { startActivity(CommercialProductDialogActivity::class.java) }

        // Same pattern as the notifications toggle: an absent preference shows as unchecked, and a
        // click opens an activity rather than changing the value here.
        showOldDeviceSettingsRow.toggleButton.apply {
            isChecked = PreferencesUtil.getBooleanPreference("showOldDeviceSettings", true) ?: false
        }
        showOldDeviceSettingsRow.toggleButton.setOnClickListener { startActivity(ShowOldDeviceSettingsActivity::class.java) }

        setSingleUseClickListener(binding.rowK2) { startActivity(HeartRateTestActivity::class.java) }
        setSingleUseClickListener(binding.rowT) { WebviewLauncher.launchDiveDumpTool(this) }
        binding.rowS.setOnClickListener { startActivity(PermissionMessagingActivity::class.java) }
        setSingleUseClickListener(binding.rowA2) { WebviewLauncher.launchDiveMap(this) }
        binding.rowZ2.setOnClickListener { startActivity(WellnessRecordsActivity::class.java) }

        setSingleUseClickListener(binding.rowW2) { startActivity(BleOtaDownloadActivity::class.java) }
        setSingleUseClickListener(binding.rowF2) { startActivity(GarminConnectSupportActivity::class.java) }
        setSingleUseClickListener(binding.rowE2) { startActivity(GarminConnectUploadTestActivity::class.java) }

        binding.rowL.setOnClickListener { startActivity(SearchLeaderboardActivity::class.java) }
        binding.rowL2.setOnClickListener { startActivity(CloudDiveLeaderboardActivity::class.java) }
        binding.rowD2.setOnClickListener { startActivity(DeviceStatusListActivity::class.java) }
        binding.rowH2.setOnClickListener { startActivity(DeviceIdentificationTestActivity::class.java) }
        binding.rowV.setOnClickListener { startActivity(PairDevicesActivity::class.java) }
        binding.rowU2.setOnClickListener { startActivity(NotificationsSettingsActivity::class.java) }
        binding.rowR.setOnClickListener { startActivity(SettingsActivity::class.java) }

        setSingleUseClickListener(binding.rowQ2) { showDeviceSanitize() }

        binding.rowX2.setOnClickListener { startActivity(CloudBackendPickerActivity::class.java) }

        binding.rowQ.setOnClickListener { startActivity(LocalMetricsDebugListActivity::class.java) }
        binding.rowH.setOnClickListener { startActivity(DeviceUpdateConfirmationActivity::class.java) }
        binding.rowY.setOnClickListener { startActivity(DemoUtilDialogActivity::class.java) }
        // These two start through the clicked view's context instead of the activity's
        // startActivity helper.
        binding.rowN2.setOnClickListener { it.context.startActivity(Intent(it.context, FeatureFlagsActivity::class.java)) }
        binding.rowO2.setOnClickListener { it.context.startActivity(Intent(it.context, AliveAtDepthTestActivity::class.java)) }

        setSingleUseClickListener(binding.rowJ) { createException() }
        setSingleUseClickListener(binding.rowU) { createExceptionInLib() }
        setSingleUseClickListener(binding.rowI2) { createTestClientException() }
        setSingleUseClickListener(binding.rowB2) { createANR() }
        // The row is still resolved by requireRow, so the layout must keep it even though it is
        // hidden.
        binding.rowG.visibility = View.GONE

        setSingleUseClickListener(binding.rowI) { startActivity(DeveloperOptionsActivity::class.java) }
        setSingleUseClickListener(binding.rowX) { startActivity(DeveloperOverridesActivity::class.java) }

        binding.rowT2.setOnClickListener { startActivity(MessagingActivity::class.java) }
        binding.rowJ2.setOnClickListener { startActivity(MapActivity::class.java) }
        binding.rowT2.setOnClickListener { startActivity(MessagingActivity::class.java) }
        binding.rowM2.setOnClickListener { startActivity(EventsActivity::class.java) }
    }

    /**
     * The number is shown without unit conversion. For example, 30 becomes "30 seconds".
     */
    fun showDeviceSearchTimeout(seconds: Int) {
        mBinding.rowN.setupConfig(
            ItemConfig(
                label = "Device Search Timeout",
                currentValue = "$seconds seconds",
            )
        )
    }

    /**
     * Home goes back. Every item, home or not, is reported as handled, so super never sees a
     * selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Only logs and then delegates to super. Nothing here finishes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.debug("DeveloperActivity", "onActivityResult: [$requestCode], [$resultCode], finishing activity...")
        super.onActivityResult(requestCode, resultCode, data)
    }
}
