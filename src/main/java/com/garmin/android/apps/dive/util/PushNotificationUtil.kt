/*
 * Registers this device's push notification settings with the server for a signed-in user.
 * registerWithConnect fetches the server's current settings and resubmits them marked successful.
 * If the fetch throws or returns null, it builds default settings from the stored push token,
 * account id, OS release and a numeric app version, and submits those marked unsuccessful. Every
 * submission runs as its own coroutine in one shared object-level scope, so callers never wait for
 * network work.
 */
package com.garmin.android.apps.dive.util

import android.os.Build
import com.garmin.android.apps.dive.network.gc.api.GcNotificationApi
import com.garmin.android.apps.dive.network.gc.dto.NotificationSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.dive.util3.AppLogger as Logger
import app.dive.util3.NotificationSettingsSubmitter
import app.dive.util3.SsoUtil
import app.preferences.PreferencesUtil

/** Utility file for handling notification registration */
object PushNotificationUtil{
    /**
     * Shared by every launch in this object and never cancelled here, so its coroutines outlive
     * whoever started them.
     */
    private val scope = CoroutineScope(Job())

    /** Enum for push notifications operating systems */
    enum class PushNotificationProvider{
        /** iOS */
        IOS,

        /** Android and Google */
        Android,

        /** Baidu, or Android in China */
        Baidu;

        companion object

    }

    /**
     * The success flag passes unchanged to the submitter, and each call launches separately, so
     * the caller returns before submission finishes.
     */
    private fun updateSettings(settings: NotificationSettings, success: Boolean) {
        scope.launch {
            NotificationSettingsSubmitter(success, settings).submit()
        }
    }

    fun getPushTokenKey(): String? {
        return if ("china" == "china") {
            "BaiduChannelIdTokenKey"
        } else {
            "FirebaseInstanceIdTokenKey"
        }.run {
            // Returns the stored token found under the chosen key name, not the key itself; a null
            // result means no token is stored.
            PreferencesUtil.getString(this, true)
        }
    }

    /** Registers the device token and entire notification preferences list with connect */
    fun registerWithConnect() {
        // Skips all logging and network work when no one is signed in.
        if (!SsoUtil.isSignedIn(false)) return

        Logger.log("PushNotificationUtil", "Attempting to register push notifications with connect")

        scope.launch {
            coroutineScope {
                try {
                    // A null result becomes an exception, so a null response and a failed request
                    // both reach the same fallback branch.
                    GcNotificationApi.getNotificationSettings().await()?.apply {
                        updateSettings(this, true)
                    } ?: throw Exception("Null notification settings found")

                } catch (exception: Exception) {
                    // app version as digits, minor and patch padded to two places
                    val versionParts = "2.10".split(".")
                    val major = versionParts.getOrNull(0) ?: "0"
                    val minor = versionParts.getOrNull(1) ?: "00"
                    val patch = versionParts.getOrNull(2) ?: "00"
                    // For example, "2.10" splits into ["2","10"]; the missing patch becomes "00",
                    // giving "21000", which is then sent as 21000.
                    val appVersion = major +
                            (if (minor.length == 1) "0$minor" else minor) +
                            (if (patch.length == 1) "0$patch" else patch)

                    // Without a stored push token there is nothing to register, so no settings
                    // are sent.
                    val pushToken = getPushTokenKey() ?: return@coroutineScope Unit
                    // Marked unsuccessful so the submitter can tell these defaults apart from
                    // settings the server returned.
                    updateSettings(
                        NotificationSettings(
                            pushToken,
                            true,
                            true,
                            true,
                            true,
                            SsoUtil.getAccountId(),
                            "google",
                            Build.VERSION.RELEASE,
                            appVersion.toInt(),
                            // provider types are numbered from 1
                            (if ("china" == "china") {
                                // Baidu's ordinal is 2, so it is sent as 3; Android would be sent
                                // as 2.
                                PushNotificationProvider.Baidu
                            } else {
                                PushNotificationProvider.Android
                            }).ordinal + 1,
                            "DIVE"
                        ), false)
                }
            }
        }
    }

    /** Marks push token as registered */
    fun setTokenRegistered(registered: Boolean) {
        // Overwrites any earlier flag stored under this key.
        PreferencesUtil.putBooleanPreference(registered, "NotificationTokenRegisteredKey", true)
    }

}
