/*
 * Dispatches taps on the settings screen according to kind. Kind 0 returns a ProfileViewModel
 * scoped to the activity. Kinds 1 to 15 each start a screen, open a legal page, run a device check
 * or start the user-settings flow, then return Unit. Any kind not listed, whether negative or 16
 * and above, falls through to the notifications screen.
 */
package app.valmerel

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dispatch2.MultiRoleHandler
import utils.DiveUtils.Companion.createEditProfileIntent
import app.dive.util3.AppLogger
import app.gdpr.GdprDeleteUtil
import app.input.DeviceListItem
import utils.AppUtils
import app.settings3.DynamicSettingsInitializer
import app.settings3.SettingsConfiguration
import com.garmin.android.apps.dive.network.gcs.dto.settings.toDivePlayerProfile
import com.garmin.android.apps.dive.ui.SettingsTunnel.SettingsType
import com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity
import com.garmin.android.apps.dive.ui.more.settings.AppDiagnosticsActivity
import com.garmin.android.apps.dive.ui.more.settings.AppThemePickerActivity
import com.garmin.android.apps.dive.ui.more.settings.CopyrightActivity
import com.garmin.android.apps.dive.ui.more.settings.DeviceSyncAuditActivity
import com.garmin.android.apps.dive.ui.more.settings.NotificationsActivity
import com.garmin.android.apps.dive.ui.more.settings.PhonePermissionsActivity
import com.garmin.android.apps.dive.ui.more.settings.SettingsActivity
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import com.garmin.android.instantinput.InstantInputSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsItemAction(
    private val activity: SettingsActivity,
    private val kind: Int
) : Function0<Any?> {
    /**
     * Every branch returns explicitly, and only kind 0 yields a value other than Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // ViewModelProvider returns the same instance for this activity on repeated calls,
                // so every caller shares one ProfileViewModel.
                return ViewModelProvider(activity).get(ProfileViewModel::class.java)
            }

            1 -> {
                AppLogger.debug("SettingsActivity", "App Permissions selected")
                activity.startActivity(Intent(activity, PhonePermissionsActivity::class.java))
                return Unit
            }

            2 -> {
                AppLogger.debug("SettingsActivity", "Instant keyboard selected")
                activity.startActivity(Intent(activity, InstantInputSettingActivity::class.java))
                return Unit
            }

            3 -> {
                // Unlike the other screen launches, the theme picker is started without a debug
                // log.
                val intent = Intent(activity, AppThemePickerActivity::class.java)
                activity.startActivity(intent)
                return Unit
            }

            4 -> {
                AppLogger.debug("SettingsActivity", "Accessibility selected")
                activity.startActivity(Intent(activity, AccessibilitySettingsActivity::class.java))
                return Unit
            }

            5 -> {
                AppLogger.debug("SettingsActivity", "Primary wearable selected")
                // Both device rows go through checkGcmLinkWarning and differ only in the
                // DeviceListItem they pass.
                activity.checkGcmLinkWarning(DeviceListItem.PrimaryWearable)
                return Unit
            }

            6 -> {
                AppLogger.debug("SettingsActivity", "Primary training device selected")
                activity.checkGcmLinkWarning(DeviceListItem.PrimaryTrainingDevice)
                return Unit
            }

            7 -> {
                AppLogger.debug("SettingsActivity", "EULA selected")
                // Kinds 7, 9, 10 and 11 differ only in the number passed to openLegalGateway: 3,
                // 8, 6 and 17. Kind 11 also logs nothing.
                AppUtils.openLegalGateway(activity, 3)
                return Unit
            }

            8 -> {
                AppLogger.debug("SettingsActivity", "Profile & Privacy selected")
                // This reads the current profile snapshot, so if it has not loaded yet (null) the
                // tap does nothing.
                val profile = activity.profileViewModel.profileFlow.value
                profile?.let {
                    activity.startActivity(
                        createEditProfileIntent(
                            activity, profile.toDivePlayerProfile(), profile.profileName ?: "", profile.profileImgLarge
                        )
                    )
                }
                return Unit
            }

            9 -> {
                AppLogger.debug("SettingsActivity", "Dive Privacy selected")
                AppUtils.openLegalGateway(activity, 8)
                return Unit
            }

            10 -> {
                AppLogger.debug("SettingsActivity", "Connect Privacy selected")
                AppUtils.openLegalGateway(activity, 6)
                return Unit
            }

            11 -> {
                AppUtils.openLegalGateway(activity, 17)
                return Unit
            }

            12 -> {
                AppLogger.debug("SettingsActivity", "Copyright selected")
                activity.startActivity(Intent(activity, CopyrightActivity::class.java))
                return Unit
            }

            13 -> {
                AppLogger.debug("SettingsActivity", "App Diagnostics selected")
                activity.startActivity(Intent(activity, AppDiagnosticsActivity::class.java))
                return Unit
            }

            14 -> {
                AppLogger.debug("SettingsActivity", "Sync Reports selected")
                activity.startActivity(Intent(activity, DeviceSyncAuditActivity::class.java))
                return Unit
            }

            15 -> {
                AppLogger.debug("SettingsActivity", "User settings selected")
                // Launching in lifecycleScope cancels the check if the activity is destroyed. This
                // branch returns Unit at once, before the check finishes.
                activity.lifecycleScope.launch {
                    // The delete-in-progress check runs on Dispatchers.Default, and the dialog or
                    // settings flow then runs back on the lifecycle scope's main dispatcher.
                    val deletingUserDialog = withContext(Dispatchers.Default) {
                        coroutineScope {
                            GdprDeleteUtil.isDeleteInProgress()
                        }
                    }
                    // While a deletion is in progress, the user settings are replaced by a dialog.
                    if (deletingUserDialog) {
                        GdprDeleteUtil.showDeleteInProgressDialog(activity)
                    } else {
                        val userType = SettingsType.User
                        // The settings type is passed in its toString() form, and each tap creates
                        // a new MultiRoleHandler and a default SettingsConfiguration.
                        DynamicSettingsInitializer.start(
                            activity, userType.toString(), MultiRoleHandler(activity, null), SettingsConfiguration()
                        )
                    }
                }
                return Unit
            }

            else -> {
                AppLogger.debug("SettingsActivity", "Notifications selected")
                activity.startActivity(Intent(activity, NotificationsActivity::class.java))
                return Unit
            }
        }
    }
}
