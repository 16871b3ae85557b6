/*
 * Tracks which apps have notifications blocked: only disabled packages are stored as rows in a
 * local DAO, and an enabled package is represented by deleting its row. When settings are shared
 * across applications, writes are mirrored to a content provider, and reads ask that provider
 * first and copy the answer into the DAO. If sharing is off or the provider fails, reads fall back
 * to the DAO. enable and save push work onto IO coroutines that go through saveInternal and
 * removeInternal. init must run before anything that touches appContext, and upgrade moves an
 * older shared-preferences list into the DAO once.
 */
package com.garmin.android.gncs

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import androidx.annotation.WorkerThread
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase
import com.garmin.android.gncs.persistence.contentprovider.ApplicationsContentProvider
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notification.AppLog.logDebug
import app.notification.AppLog.logError
import org.json.JSONArray

object AppManager {
    /**
     * Set by init; if read before then it throws, and inside the runCatching blocks that error is
     * only logged.
     */
    private lateinit var appContext: Context

    fun init(appContext: Context) {
        this.appContext = appContext
    }

    /**
     * Enabling deletes the package's stored row, because only disabled packages are kept; the work
     * runs on an IO coroutine, so the caller returns before it finishes.
     */
    fun enable(packageName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            removeInternal(packageName = packageName, updateContentProvider = true)
        }
    }

    fun save(appInfo: GNCSApplicationInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            saveInternal(appInfo = appInfo, updateContentProvider = true)
        }
    }

    fun upgrade() {
        // Without a dispatcher this starts on Dispatchers.Default, and upgradeInternal moves
        // itself to IO; a failure is logged and never reaches the caller.
        GlobalScope.launch {
            runCatching {
                upgradeInternal()
            }.onFailure { e -> logError("AppManager.upgrade", e) }
        }
    }

    @WorkerThread
    fun disabledPackages(): List<String> {
        runCatching {
            if (SmartNotificationsConfig.getInstance().isSharingSettingsAcrossApps) {
                logDebug("AppManager.disabledPackages -> GNCS is sharing settings across applications")
                // Selects every package whose enabled column is not 1; if the provider returns no
                // cursor, the method skips ahead to the DAO fallback.
                appContext.contentResolver.query(
                    ApplicationsContentProvider.getContentProviderUri(appContext),
                    arrayOf("packageName"),
                    "enabled != 1",
                    null,
                    null
                )?.use { cursor ->
                    val packages = mutableListOf<String>()

                    while (cursor.moveToNext()) {
                        cursor.getString(0).also {
                            packages.add(it)
                            logDebug("AppManager.disabledPackages -> adding [${it}] to disabled packages")
                        }
                    }

                    // Copies the shared list into the local DAO, so later fallback reads return
                    // the same disabled packages.
                    GNCSApplicationsDatabase.getInstance().applicationsDAO()
                        .saveApplications(packages.map { packageName ->
                            GNCSApplicationInfo(packageName, false)
                        })

                    // This non-local return closes the cursor through use and leaves the method,
                    // so the DAO fallback below is skipped.
                    return packages
                }
            }
        }.onFailure { e ->
            logError("AppManager.disabledPackages", e)
        }

        // Reached when not sharing, when the provider gave no cursor, or after a failure
        logDebug("AppManager.disabledPackages -> GNCS is not sharing settings across applications")
        return GNCSApplicationsDatabase.getInstance().applicationsDAO().disabledPackages()
    }

    @WorkerThread
    fun isPackageEnabled(packageName: String): Boolean {
        runCatching {
            if (SmartNotificationsConfig.getInstance().isSharingSettingsAcrossApps) {
                // A package missing from the provider counts as enabled: no row makes moveToFirst
                // false, so the result is true, while a row with enabled 0 gives false. The result
                // is stored locally with updateContentProvider false so it is not written back to
                // the provider.
                appContext.contentResolver.query(
                    ApplicationsContentProvider.getContentProviderUri(appContext),
                    arrayOf("enabled"),
                    "packageName = ?",
                    arrayOf(packageName),
                    null
                )?.use { cursor ->
                    return (!cursor.moveToFirst() || cursor.getInt(0) == 1)
                        .also { enabled ->
                            saveInternal(
                                appInfo = GNCSApplicationInfo(packageName, enabled),
                                updateContentProvider = false,
                            )
                        }
                }
            }
        }.onFailure { e -> logError("AppManager.isPackageEnabled", e) }

        // Fallback rule: a package is enabled unless the DAO holds a record for it with enabled
        // false, so no record means enabled.
        GNCSApplicationsDatabase.getInstance().applicationsDAO()
            .getApplicationInfo(packageName)?.apply {
                if (this.enabled.not()) {
                    return false
                }
            }
        return true
    }

    @WorkerThread
    private fun removeInternal(packageName: String, updateContentProvider: Boolean) {
        runCatching {
            GNCSApplicationsDatabase.getInstance().applicationsDAO().removeApplication(packageName)

            // The delete passes no selection and the package name as its only selection argument,
            // so the provider decides how that argument picks the row.
            if (updateContentProvider && SmartNotificationsConfig.getInstance().isSharingSettingsAcrossApps) {
                with(appContext.contentResolver) {
                    delete(
                        ApplicationsContentProvider.getContentProviderUri(appContext),
                        null,
                        arrayOf(packageName)
                    )
                }
            }
        }.onFailure { e -> logError("AppManager.removeInternal", e) }
    }

    @WorkerThread
    private fun saveInternal(appInfo: GNCSApplicationInfo, updateContentProvider: Boolean) {
        runCatching {
            // Enabled apps get no row, so saving one becomes a removal, with the same flag
            // deciding whether the provider is updated.
            if (appInfo.enabled) {
                removeInternal(
                    packageName = appInfo.packageName,
                    updateContentProvider = updateContentProvider,
                )
            } else {
                GNCSApplicationsDatabase.getInstance().applicationsDAO().saveApplication(appInfo)

                if (updateContentProvider && SmartNotificationsConfig.getInstance().isSharingSettingsAcrossApps) {
                    with(appContext.contentResolver) {
                        insert(
                            ApplicationsContentProvider.getContentProviderUri(appContext),
                            ContentValues(2).apply {
                                put("packageName", appInfo.packageName)
                                // This branch runs only for disabled apps, so the value written
                                // here is always false.
                                put("enabled", appInfo.enabled)
                            }
                        )
                    }
                }
            }
        }.onFailure { e -> logError("AppManager.saveInternal", e) }
    }

    @SuppressLint("ApplySharedPref")
    private suspend fun upgradeInternal() {
        withContext(Dispatchers.IO) {
            GNCSApplicationsDatabase.getInstance().applicationsDAO().apply {
                // A nonzero count means the migration already ran. The marker row saved just below
                // keeps the count above zero on later runs, even when no preference list exists.
                if (applicationCount > 0) {
                    logDebug("GNCSSettings.performUpgrade -> no upgrade to perform, already converted to use DB")
                    return@withContext
                }

                saveApplication(
                    GNCSApplicationInfo("com.garmin.gncs.upgraded", false)
                )

                // Move the blocked apps list from shared preferences into the DB
                with(
                    appContext.getSharedPreferences(
                        "gncs",
                        Context.MODE_PRIVATE
                    )
                ) {
                    getString("blocked_notifications", null)?.let {
                        // The key is removed with a synchronous commit before the list is written
                        // to the DAO, which is why the apply lint warning is suppressed.
                        edit().remove("blocked_notifications").commit()
                        saveApplications(it.toBlockedApps())
                        logDebug("GNCSSettings.performUpgrade -> not upgrading because user has already set list of apps")
                    }
                }
            }
        }
    }

    /**
     * Parses a JSON array of objects that each carry packageName; for example
     * [{"packageName":"a"}] gives one disabled entry for "a". On a parse error the error is logged
     * and the entries read so far are returned, so a malformed string gives an empty list.
     */
    private fun String.toBlockedApps(): List<GNCSApplicationInfo> {
        val blocked = ArrayList<GNCSApplicationInfo>()
        try {
            val json = JSONArray(this)
            blocked.ensureCapacity(json.length())
            for (i in 0 until json.length()) {
                val app = json.getJSONObject(i)
                blocked.add(
                    GNCSApplicationInfo(app.getString("packageName"), false)
                )
            }
        } catch (e: Throwable) {
            logError("AppManager.toBlockedApps", e)
        }
        return blocked
    }

}
