/*
 * Maps a developer-menu position to its action, run when the instance is invoked as a plain
 * function. Most positions start a developer screen by its activity class. Others open the user
 * settings flow, open a store for GCM or CIQ, request a fresh Firebase installation token, or
 * refresh configuration inside the activity's lifecycle scope. Any index not listed, including a
 * negative one, falls through to the consent screen.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.util6.isFlagSet
import app.input.ActivityType
import app.input.StoreNavigation
import app.dispatch2.MultiRoleHandler
import app.settings3.DynamicSettingsInitializer
import app.settings3.SettingsConfiguration
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.ui.SettingsTunnel
import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsActivity
import com.garmin.android.apps.dive.ui.more.developer.offline.OfflineDiveDevActivity
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.launch

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument callback is expected;
 * the index is fixed at construction, so each menu row needs its own instance.
 */
internal class DeveloperMenuAction(private val activity: DeveloperActivity, private val menuItemIndex: Int) :
    () -> Unit {
    override fun invoke() {
        // Cases are keyed only by position, so reordering or inserting menu entries means
        // renumbering these branches to match.
        when (menuItemIndex) {
            // Starts the user settings flow by passing the User settings type as a string, a
            // MultiRoleHandler with a null second argument, and a default SettingsConfiguration.
            0 -> DynamicSettingsInitializer.start(
                activity,
                SettingsTunnel.SettingsType.User.toString(),
                MultiRoleHandler(activity, null),
                SettingsConfiguration()
            )

            1 -> activity.startActivity(Intent(activity, DeviceSoftwareOverridesActivity::class.java))

            // The GCM and CIQ entries differ only in ActivityType; both pass the flag check on the
            // SsoUtil service config as the third argument.
            2 -> StoreNavigation.openStore(
                activity,
                ActivityType.GCM,
                isFlagSet(SsoUtil.getServiceConfig())
            )

            3 -> StoreNavigation.openStore(
                activity,
                ActivityType.CIQ,
                isFlagSet(SsoUtil.getServiceConfig())
            )

            4 -> activity.startActivity(Intent(activity, OfflineDiveDevActivity::class.java))

            5 -> activity.startActivity(Intent(activity, CustomServerUrlActivity::class.java))

            6 -> activity.startActivity(Intent(activity, ViewMobileAuthDataActivity::class.java))

            7 -> activity.startActivity(Intent(activity, BannerDemoActivity::class.java))

            8 -> activity.startActivity(Intent(activity, FeedbackLoopOverridesActivity::class.java))

            9 -> activity.startActivity(Intent(activity, MediaUploadLimitOverridesActivity::class.java))

            10 -> activity.startActivity(Intent(activity, DevVideoActivity::class.java))

            11 -> activity.startActivity(Intent(activity, DevDevicesActivity::class.java))

            12 -> activity.startActivity(Intent(activity, BadgeOverridesActivity::class.java))

            // Passing true forces a new token instead of a cached one; the result reaches
            // InstallationTokenCopyListener later, so invoke returns before the token exists.
            13 -> FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(InstallationTokenCopyListener(activity))

            14 -> activity.startActivity(Intent(activity, TSBDevActivity::class.java))

            15 -> activity.startActivity(Intent(activity, DevGearNotificationsActivity::class.java))

            16 -> activity.startActivity(Intent(activity, POISearchParametersActivity::class.java))

            // Launched in lifecycleScope, so the refresh is cancelled if the activity is destroyed
            // first.
            17 -> activity.lifecycleScope.launch {
                ConfigRefreshCoroutine().run()
            }

            else -> activity.startActivity(Intent(activity, DevConsentActivity::class.java))
        }
    }
}
