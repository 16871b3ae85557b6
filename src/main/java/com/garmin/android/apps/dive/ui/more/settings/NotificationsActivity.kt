/*
 * Lets the user switch three push-notification preferences and keeps them in step with the system
 * notification setting. Edits are copied into the view model's preferences LiveData. The system
 * enabled state is written to notificationsEnabledFlow from onStart and after every permission
 * request. Nothing is saved until back is pressed.
 */
package com.garmin.android.apps.dive.ui.more.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.NotificationsActivityBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectInLifecycle
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import livedata.observeData
import app.diagnostic.support.ActionCollector
import app.valmerel.NotificationsObserver
import views.setClickAction

class NotificationsActivity : BaseActivity() {

    /**
     * Obtained through ViewModelProvider, so the edited preferences survive configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this)[NotificationsViewModel::class.java] }

    /**
     * Registered as a field, as the result API requires before the activity starts. The granted
     * flag is ignored, and the system's current enabled state is read again instead.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        viewModel.notificationsEnabledFlow.value =
            NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    val allowPushRow: ToggleButtonRow
        get() = mBinding.notificationsAllowPushRow

    val serviceRemindersRow: ToggleButtonRow
        get() = mBinding.notificationsServiceRemindersRow

    val certificationRenewalRow: ToggleButtonRow
        get() = mBinding.notificationsCertificationRenewalRow

    lateinit var mBinding: NotificationsActivityBinding

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        val view = setContentLayout(R.layout.notifications_activity)
        mBinding = NotificationsActivityBinding.bind(view)

        title = getString(R.string.notifications_title)

        // Turning push on also requests the post-notifications permission. If no preferences have
        // loaded yet, the toggle change is not stored.
        allowPushRow.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                permissionLauncher.launch(AndroidPermission.PostNotifications.permissionManifestName)
            }
            // Each listener copies the current preferences with one flag changed, so the other
            // flags keep their values.
            viewModel.preferencesLiveData.value?.result?.let {
                viewModel.setPreferences(it.copy(allowPushNotificationDiveApp = isChecked))
            }
        }
        serviceRemindersRow.setOnCheckedChangeListener { _, isChecked ->
            viewModel.preferencesLiveData.value?.result?.let {
                viewModel.setPreferences(it.copy(allowPushDiveGearServiceReminder = isChecked))
            }
        }
        certificationRenewalRow.setOnCheckedChangeListener { _, isChecked ->
            viewModel.preferencesLiveData.value?.result?.let {
                viewModel.setPreferences(it.copy(allowPushDiveCertificationRenewalReminder = isChecked))
            }
        }

        mBinding.settingsButton.setClickAction {
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        }

        mBinding.nmiView.text = String.format(
            getString(R.string.settings_notifications_nmilogo_nmi, DiveApp.appName)
        )
        mBinding.cmiView.text = String.format(
            getString(R.string.settings_notifications_nmilogo_cmi),
            getString(R.string.more_notifications_picker_android)
        )

        // set as initially loading, it will be disabled when prefs arrive
        allowPushRow.setLoading(true)
        serviceRemindersRow.setLoading(true)
        certificationRenewalRow.setLoading(true)

        collectInLifecycle(viewModel.saveStateFlow, null, ActionCollector(this, 1))

        observeData(viewModel.preferencesLiveData, this, NotificationsObserver(this, 0))

        // Only a disabled system setting is acted on, by unchecking the push row.
        observeData(viewModel.notificationsEnabledLiveData, this) { enabled ->
            if (enabled == false) {
                allowPushRow.setChecked(false)
            }
        }
        // While notifications are on and nothing is loaded yet, the preferences are fetched.
        observeData(viewModel.notificationsEnabledLiveData, this, NotificationsObserver(this, 1))
    }

    /**
     * Runs on every return to the screen, including coming back from system settings. While
     * notifications stay off, the permission request is launched again each time.
     */
    override fun onStart() {
        super.onStart()
        viewModel.notificationsEnabledFlow.value =
            NotificationManagerCompat.from(this).areNotificationsEnabled()

        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            permissionLauncher.launch(AndroidPermission.PostNotifications.permissionManifestName)
        }
    }

    /**
     * Does not call super, so back alone does not close the screen. save() publishes either a
     * pending or a completed result on saveStateFlow, which the collector registered in onCreate
     * receives.
     */
    override fun onBackPressed() {
        viewModel.save()
    }
}
