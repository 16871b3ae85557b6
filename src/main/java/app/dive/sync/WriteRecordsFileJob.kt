/*
 * Serializes DiveRecords to JSON and writes it to fileName under the app's files directory. It
 * then refreshes the in-memory cache entry for that name if one exists. Any exception is logged
 * and swallowed, so callers never see a failure.
 */
package app.dive.sync

import android.content.Context
import app.dive.util3.AppLogger
import app.adapters.AppHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import java.io.File
import java.io.FileNotFoundException
import kotlinx.serialization.json.Json

class WriteRecordsFileJob(
    private val records: DiveRecords,
    private val context: Context,
    private val fileName: String
) {
    suspend fun run() {
        try {
            val jsonString = Json.encodeToString(DiveRecords.serializer(), records)
            val file = File(context.filesDir, fileName)

            val filesDir = AppHelpers.getAppContext().getFilesDir()
            val targetDir = File(filesDir, "DIVE/Records")

            // Only DIVE/Records is created, while the file is File(filesDir, fileName), so
            // fileName needs to lie in that folder for this check to cover its parent.
            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    throw FileNotFoundException("Failed to generate directories for file saving")
                }
            }

            file.outputStream().use { it.write(jsonString.toByteArray()) }

            // Replace the cached records only when an entry already exists
            val cache = RecordsCacheUtil.recordsCache
            val recordKey = fileName
            // An absent key stays absent, so a write never adds a new cache entry.
            if (cache.get(recordKey) != null) {
                cache.remove(recordKey)
                cache.put(recordKey, records)
            }
        } catch (e: Exception) {
            AppLogger.error("RecordsCacheUtil", "Failed to write dive records to file: ${e.message}", null)
        }
    }
}
