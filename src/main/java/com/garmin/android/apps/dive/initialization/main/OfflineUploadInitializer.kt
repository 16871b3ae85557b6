/*
 * At startup, touches OfflineSyncUpload's file type IDs, then removes the offline temporary FIT
 * directory and everything under it. If the deletion throws, it logs a warning rather than failing
 * startup.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.dive.util3.AppLogger
import app.offlinesync.OfflineSyncUpload
import java.io.File

/**
 * Initializer that handles [OfflineSyncUpload] initialization.
 */
class OfflineUploadInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Reading the property makes its owner initialize now rather than on first use.
        OfflineSyncUpload.fileTypeIds
        // clean up offline temp dir
        try {
            val file = File(OfflineSyncUpload.TEMP_FIT_DIRECTORY)
            if (file.exists()) {
                file.deleteRecursively()
            }
        } catch (e: Exception) {
            AppLogger.warn("OfflineSyncUpload", "Failed to delete offline temp dir.")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(MainCommonInitializer::class.java)
}
