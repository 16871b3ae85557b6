/*
 * Registers this install for push notifications with Connect. It first fetches the existing
 * settings and, if present, submits them as an update. A null result or any failure falls through
 * to the catch block, which builds fresh settings from the stored token, account id, OS release
 * and packed app version and submits them as a new registration. Either submission is launched on
 * PushNotificationUtil.scope, so register returns before the request finishes.
 */
package app.dive.util3

import android.os.Build
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gc.api.GcNotificationApi
import com.garmin.android.apps.dive.network.gc.dto.NotificationSettings
import com.garmin.android.apps.dive.util.PushNotificationUtil.PushNotificationProvider
import kotlinx.coroutines.launch

class PushTokenRegistrar {
    suspend fun register() {
        try {
            // Get existing notification settings from Connect
            val existingSettings = GcNotificationApi.getNotificationSettings().await()

            if (existingSettings != null)
                NotificationSettingsSubmitter(
                    updateExistingSetting = true,
                    notificationSettings = existingSettings
                ).also {
                    PushNotificationUtil.scope.launch { it.submit() }
                }
            else
                throw Exception("Null notification settings found")
        } catch (exception: Exception) {
            // The token must already be stored; if it is absent, !! throws from inside the catch
            // block, so the exception leaves register and nothing is submitted.
            val token = PreferencesUtil.getString("FirebaseInstanceIdTokenKey", true)!!
            val profileId = SsoUtil.getAccountId()
            val osVersion = Build.VERSION.RELEASE
            val versionString = "3.1.1"
            // Pad minor and patch to two digits each, so 3.1.1 turns into 30101
            val ourVer = versionString.split(".")
            val major = ourVer.getOrNull(0) ?: "0"
            val minor = ourVer.getOrNull(1) ?: "00"
            val patch = ourVer.getOrNull(2) ?: "00"
            // Two-digit parts are kept as they are and missing ones become 00, e.g. 3.12.0 gives
            // 31200 and 3 alone gives 30000.
            val appVersionInt = "$major${if (minor.length == 1) "0$minor" else minor}${if (patch.length == 1) "0$patch" else patch}"

            NotificationSettingsSubmitter(
                updateExistingSetting = false,
                notificationSettings =
                NotificationSettings(
                    token,
                    true,
                    true,
                    true,
                    true,
                    profileId,
                    "google",
                    osVersion,
                    appVersionInt.toInt(),
                    PushNotificationProvider.Android.ordinal + 1,
                    "DIVE"
            )
            ).also {
                PushNotificationUtil.scope.launch { it.submit() }
            }
        }
    }
}
