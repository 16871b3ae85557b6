/*
 * Builds the settings screen. onCreate binds the layout, starts a profile load and a status
 * refresh, and wires each row to a SettingsItemAction with its own integer code.
 * checkGcmLinkWarning sets the view model's pendingFlag after opening the destination directly.
 * onResume reads that flag to pick a full refresh or a last-sync fetch, renews the theme subtitle
 * and restarts the state and status collectors. updateDeviceRows and buildDeviceSubtitle read the
 * current values of statusFlow and priorityFlow to show the primary device rows and label them
 * with name and last upload time.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import views.setClickAction
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import app.notification2.AppScope
import app.dive.util3.ConnectivityCheckRunner
import app.dive.util3.SettingsClickHandler
import app.dive.util3.DiveUtil
import app.dive.util3.SsoUtil
import app.input.DeviceListItem
import com.garmin.android.apps.dive.databinding.ActivitySettingsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.preferences.PreferencesUtil
import app.valmerel.GcmLinkWarningChecker
import app.valmerel.NightModeResolver
import app.valmerel.SettingsItemAction
import app.valmerel.SettingsStateCollector
import app.valmerel.SettingsStatusCollector
import views.setVisible

class SettingsActivity : BaseActivity() {

    /**
     * Set first thing in onCreate; any member that touches it earlier, such as updateDeviceRows,
     * throws because it is lateinit.
     */
    lateinit var mBinding: ActivitySettingsBinding

    /**
     * Resolved on first use by invoking the action with code 0 and casting the result; a result of
     * another type would throw ClassCastException.
     */
    val profileViewModel: ProfileViewModel by lazy { SettingsItemAction(this, 0).invoke() as ProfileViewModel }
    /**
     * Scoped to this activity through viewModels(), so pendingFlag and the flows outlive a
     * configuration change and keep their state.
     */
    val valmeRelViewModel: ValmeRelViewModel by viewModels()

    /**
     * Both jobs are kept so each resume can cancel the previous collector before starting a new
     * one.
     */
    private var stateCollectorJob: Job? = null
    private var statusCollectorJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySettingsBinding.bind(setContentLayout(R.layout.activity_settings))
        title = getString(R.string.title_settings)

        profileViewModel.loadActivity(SsoUtil.getAccountId())

        // Runs before any refresh has finished, so statusFlow may still be null here, which hides
        // every primary device row.
        updateDeviceRows()
        valmeRelViewModel.startRefresh(true)

        // Codes 1 through 16 are each given to exactly one row here; code 0 is reserved for the
        // profileViewModel lookup above.
        mBinding.settingsForms.setClickAction(SettingsItemAction(this, 8))
        mBinding.settingsGoals.setClickAction(SettingsItemAction(this, 15))
        mBinding.settingsTanks.setClickAction(SettingsItemAction(this, 16))
        mBinding.settingsProfile.setClickAction(SettingsItemAction(this, 1))
        mBinding.settingsAddProfile.setClickAction(SettingsItemAction(this, 2))
        mBinding.settingsDestinationTheme.setClickAction(SettingsItemAction(this, 3))
        mBinding.settingsGear.setClickAction(SettingsItemAction(this, 4))
        mBinding.rowPrimaryWearable.setClickAction(SettingsItemAction(this, 5))
        mBinding.rowPrimaryTraining.setClickAction(SettingsItemAction(this, 6))
        mBinding.settingsUnitSettings.setClickAction(SettingsItemAction(this, 7))
        mBinding.settingsTerms.setClickAction(SettingsItemAction(this, 9))
        mBinding.settingsMfcAppVersion.setClickAction(SettingsItemAction(this, 10))
        mBinding.settingsAnalytics.setClickAction(SettingsItemAction(this, 11))
        // The subtitle is the year of a fixed instant in the default time zone, so it does not
        // follow the device clock.
        mBinding.settingsBuildInfo.setupConfig(
            ItemConfig(
                title = getString(R.string.settings_build_info),
                subtitle = DateTime(1758030838761L).year.toString()
            )
        )
        mBinding.settingsBuildInfo.setClickAction(SettingsItemAction(this, 12))
        mBinding.divingSettings.setClickAction(SettingsItemAction(this, 13))
        mBinding.settingsProduct.setClickAction(SettingsItemAction(this, 14))
    }

    // Shows the link warning until it has been seen, otherwise opens the destination directly.
    fun checkGcmLinkWarning(destination: DeviceListItem) {
        // Compared with true so that a null result counts as not yet seen.
        if (PreferencesUtil.getBoolean("hasSeenSettingsGCMLinkWarning", false) != true) {
            lifecycleScope.launch { GcmLinkWarningChecker(this@SettingsActivity, destination).run() }
        } else {
            DiveUtil.launchGcm(this, destination)
            // Marks that the user left for the destination, so the next onResume does a full
            // refresh.
            valmeRelViewModel.pendingFlag = true
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is set only when a link to the companion app opened, so the return from it gets
        // one full refresh and the flag is cleared; any other resume only refetches the last sync
        // time.
        if (valmeRelViewModel.pendingFlag) {
            valmeRelViewModel.pendingFlag = false
            valmeRelViewModel.startRefresh(true)
        } else {
            valmeRelViewModel.fetchLastSyncTime()
        }

        // The when is exhaustive over the three NightMode values, so adding a value stops this
        // from compiling until a label is chosen.
        val nightModeLabel = getString(
            when (NightModeResolver.currentNightMode()) {
                NightMode.Dark -> R.string.setting_dark
                NightMode.Light -> R.string.setting_light
                NightMode.UseDeviceSetting -> R.string.setting_default_device
            }
        )
        mBinding.settingsDestinationTheme.setupConfig(
            ItemConfig(
                title = getString(R.string.settings_destination_theme),
                subtitle = nightModeLabel
            )
        )

        // Runs in the app-wide scope, so it is not cancelled when this activity pauses or is
        // destroyed.
        AppScope.appScope.launch(block = ConnectivityCheckRunner(SettingsClickHandler(this, 0), null))
        // lifecycleScope is cancelled only on destroy, not on pause, so without these cancels
        // every resume would add another running collector.
        stateCollectorJob?.cancel()
        stateCollectorJob = lifecycleScope.launch { SettingsStateCollector(this@SettingsActivity).run() }
        statusCollectorJob?.cancel()
        statusCollectorJob = lifecycleScope.launch { SettingsStatusCollector(this@SettingsActivity).run() }
    }

    fun updateDeviceRows() {
        val regResult = valmeRelViewModel.statusFlow.value?.result
        val primaryTraining = regResult?.primaryTrainingDevice
        val primaryWearable = regResult?.primaryWearableDevice

        // The header and the sync note appear when at least one primary device exists; each device
        // row appears only for its own device.
        val hasAny = primaryTraining != null || primaryWearable != null
        mBinding.rowPrimaryHeader.setVisible(hasAny)
        mBinding.rowPrimaryWearable.setVisible(primaryWearable != null)
        mBinding.rowPrimaryTraining.setVisible(primaryTraining != null)
        mBinding.rowPrimarySyncNote.setVisible(hasAny)

        val grayColor = ContextCompat.getColor(this, R.color.gray)

        mBinding.rowPrimaryWearable.setConfig(
            RowConfig(
                title = getString(R.string.settings_primary_wearable),
                subtitle = buildDeviceSubtitle(primaryWearable),
                rightIcon = AppCompatResources.getDrawable(this, R.drawable.ic_forward_key_svg),
                rightIconTintList = ColorStateList.valueOf(grayColor)
            )
        )

        mBinding.rowPrimaryTraining.setConfig(
            RowConfig(
                title = getString(R.string.settings_primary_training_device),
                subtitle = buildDeviceSubtitle(primaryTraining),
                rightIcon = AppCompatResources.getDrawable(this, R.drawable.ic_forward_key_svg),
                rightIconTintList = ColorStateList.valueOf(grayColor)
            )
        )

        // Training is checked first: with a wearable but no training device the note says there is
        // no primary device. With a training device but no wearable it asks to connect one; with
        // both it shows the plain description.
        mBinding.rowPrimarySyncNote.text = when {
            primaryTraining == null ->
                getString(R.string.settings_primary_train_desc_no_primary)
            primaryWearable == null ->
                getString(R.string.settings_primary_train_desc_connect_wearable)
            else ->
                getString(R.string.settings_primary_train_desc)
        }
    }

    fun buildDeviceSubtitle(device: DeviceDTOMini?): String? {
        val unitId = device?.unitId
        // The map lookup uses unitId, which is null when device is null.
        val upload = valmeRelViewModel.priorityFlow.value?.get(unitId)
        // With no recorded upload the subtitle is just the display name, or null when there is no
        // device.
        val ts = upload?.lastUploadTimestamp ?: return device?.displayName

        val deviceName = device?.displayName
        val dt = DateTime(ts)
        // An upload from the current year shows only an abbreviated month and the day. An older
        // one uses the locale's medium date, which includes the year.
        val date = DateTime(dt.millis).let { d ->
            if (d.year == DateTime.now().year) DateTimeFormat.forPattern("MMM d").print(dt)
            else DateTimeFormat.mediumDate().print(d)
        }
        val time = DateTimeFormat.shortTime().print(dt)
        val lastSynced = getString(R.string.device_last_sync, date, time)
        return getString(R.string.device_subtitle, deviceName, lastSynced)
    }
}
