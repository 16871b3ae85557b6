/*
 * Builds the list of launchable apps for the settings screen. The public loadApps starts a
 * coroutine on the main thread and hands the result to the callback there. The private suspend
 * overload does the package manager work on the IO dispatcher. Packages listed as remotely
 * disabled are left out. The others are marked enabled unless AppManager lists them as disabled.
 */
package com.garmin.android.gncs.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.notification.AppLog
import com.garmin.android.gncs.AppManager
import com.garmin.android.gncs.SmartNotificationsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun loadApps(appContext: Context, onLoaded: (List<AppInfo>) -> Unit) {
    // The callback runs on the main thread. If loading fails, the error is logged and the callback
    // is never called.
    GlobalScope.launch(Dispatchers.Main) {
        try {
            onLoaded(loadApps(appContext))
        } catch (ignore: Throwable) {
            AppLog.logError("AppListLoader.loadApps", ignore)
        }
    }
}

@SuppressLint("QueryPermissionsNeeded")
private suspend fun loadApps(appContext: Context): List<AppInfo> = withContext(Dispatchers.IO) {
    // If the config cannot be obtained, no packages are treated as remotely disabled.
    val smartConfig = try {
        SmartNotificationsConfig.getInstance()
    } catch (ignore: Exception) {
        null
    }
    val addedApps = HashSet<String>()
    val remoteAppsToMute = HashSet<String>()
    smartConfig?.remotelyDisabledPackages?.let { remoteAppsToMute.addAll(it) }
    val disabledPackages = HashSet<String>()
    disabledPackages.addAll(AppManager.disabledPackages())
    ArrayList<AppInfo>().let { apps ->
        appContext.packageManager
            .queryIntentActivities(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                0
            )?.forEach {
                val packageName = it.activityInfo.packageName
                // One package can have several launcher activities; addedApps keeps only the
                // first, so each package appears once.
                if (!addedApps.contains(packageName) && !remoteAppsToMute.contains(packageName)) {
                    addedApps.add(packageName)
                    apps.add(
                        AppInfo(
                            packageName,
                            SmartNotificationsUtil.getPackageDisplayName(appContext, packageName),
                            packageName.getPackageDrawable(appContext),
                            !disabledPackages.contains(packageName)
                        )
                    )
                }
            }
        // The sort ignores case, so "apple" comes before "Banana".
        if (apps.size > 1) apps.sortBy { it.displayName.lowercase() }
        apps
    }
}

// Synthetic phone/voicemail packages have no installed app to take an icon from
private fun String.getPackageDrawable(appContext: Context) =
    when (this) {
        "com.garmin.gncs.phone.incoming" -> null
        "com.garmin.gncs.phone.missed" -> null
        "com.garmin.gncs.voicemail" -> null
        else -> {
            try {
                // A package that cannot be found, or has no application info, gets a null icon
                // instead of an error.
                appContext.packageManager?.getPackageInfo(this, 0)?.applicationInfo?.loadIcon(appContext.packageManager)
            } catch (ignore: Exception) {
                null
            }
        }
    }
