/*
 * Lets other processes read and change the stored application records through the GNCS
 * applications database. Each entry point first checks that the Uri's authority ends with the
 * provider suffix that getContentProviderUri builds. Insert saves one package with its enabled
 * flag, query runs a SELECT on application_info, and delete removes packages one by one. Update
 * and getType do nothing. Errors are swallowed and reported as null or as a partial count.
 */
package com.garmin.android.gncs.persistence.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.notification.AppLog
import com.garmin.android.gncs.GNCSApplicationInfo
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase

class ApplicationsContentProvider : ContentProvider() {

    override fun onCreate() = true

    private fun isValid(uri: Uri): Boolean {
        // A Uri with no authority counts as invalid, so every operation then returns null or 0.
        return uri.authority?.endsWith(".gncs.ApplicationsContentProvider") ?: false
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (!isValid(uri)) return null

        return try {
            // Both keys must be present; if either is missing, nothing is saved and null is
            // returned.
            val packageName = values?.getAsString("packageName") ?: return null
            val enabled = values.getAsBoolean("enabled") ?: return null

            AppLog.logDebug("ApplicationsContentProvider.insert -> insert package [$packageName] as enabled $enabled")

            GNCSApplicationsDatabase.getInstance().applicationsDAO()
                .saveApplication(GNCSApplicationInfo(packageName, enabled))
            uri.buildUpon().appendPath(packageName).build()
        } catch (ignore: Throwable) {
            null
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // A null or empty selection is refused, so this method never returns the whole table.
        if (!isValid(uri) || selection.isNullOrEmpty()) return null

        return try {
            // The projection columns are joined with commas, or * when there is none. The
            // selection text is placed directly after WHERE, and the string arguments are passed
            // as bind values.
            GNCSApplicationsDatabase.getInstance().query(
                "SELECT ${projection?.joinToString(", ") ?: "*"} FROM application_info WHERE $selection",
                selectionArgs?.map{it as Any}?.toTypedArray()
            )
        } catch (ignore: Throwable) {
            null
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Updates are not supported and always report zero changed rows.
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var count = 0
        // Each selection argument is taken as a package name. The count grows only after a removal
        // returns, so if the second of three removals throws, 1 is returned.
        return if (isValid(uri) && !selectionArgs.isNullOrEmpty()) {
            try {
                selectionArgs.forEach { packageName ->
                    AppLog.logDebug("ApplicationsContentProvider.delete -> removing package [$packageName] from disabled apps")
                    GNCSApplicationsDatabase.getInstance().applicationsDAO().removeApplication(packageName)
                    count++
                }
                count
            } catch (ignore: Throwable) {
                count
            }
        } else {
            count
        }
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        private fun isPackageInstalled(
            context: Context,
            pkg: String
        ): Boolean {
            // A package the manager cannot find throws, and that is reported as not installed.
            return try {
                context.packageManager?.getPackageInfo(pkg, 0) != null
            } catch (ignore: Throwable) {
                false
            }
        }
        fun getContentProviderUri(appContext: Context): Uri {
            val options = listOf(
                "com.garmin.coresample",
                "com.garmin.android.apps.connectmobile",
                "com.garmin.android.apps.golf",
                "com.garmin.android.apps.dive",
                "com.garmin.android.apps.explore",
                "com.garmin.android.apps.explore.develop",
                "com.garmin.android.marine",
            )
            // The first package in list order that is installed wins. If none is installed, this
            // app's own package name is used for the authority.
            val packageName = options.firstOrNull { isPackageInstalled(appContext, it) }
            return Uri.parse("content://${packageName ?: appContext.packageName}.gncs.ApplicationsContentProvider")
        }
    }
}
