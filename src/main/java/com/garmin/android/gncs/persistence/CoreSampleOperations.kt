/*
 * Exposes a notification-cache deletion that can only be reached from a host app with one specific
 * package name, because construction fails in any other app. The deletion runs on the IO
 * dispatcher.
 */
package com.garmin.android.gncs.persistence

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.notification.AppLog.logDebug

import android.content.Context

import androidx.annotation.WorkerThread

class CoreSampleOperations(ctx: Context) {
    /*
     * Init throws, so we can only instantiate from within an authorized context
     */
    init {
        val packageName = ctx.packageName
        if (packageName != "com.garmin.coresample") {
            throw RuntimeException("[$packageName] not allowed to use 'CoreSampleOperations'")
        }
    }

    @WorkerThread
    suspend fun deleteNotifsByPackageName(packageName: String) =
        withContext(Dispatchers.IO) {
            logDebug("CoreSampleOperations.deleteNotifsByPackageName -> $packageName")
            // Delegates to CacheManager, which deletes every cached notification stored for that
            // package.
            CacheManager.deleteNotifsByPackageName(packageName)
        }
}
