/*
 * Stores offline fit files on disk, one per record, alongside rows in a record DAO. It tracks
 * which record ids were uploaded as a JSON set in preferences. Writes to the fit directory are
 * serialized by one lock, and read-modify-write updates of the uploaded set by another. Removing a
 * record deletes its row first and its file only when a row was actually removed. Clearing wipes
 * the rows, the uploaded set and the whole directory.
 */
package app.dive.sync

import app.database2.getInstance
import app.database3.SonarFitRecordDao
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.flow.Providers
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.database.DiveDatabase
import dive.records.RecordId
import dive.records.TsbSonarFitRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.SetSerializer
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Maintains known offline fit files that need to be uploaded. */
object FitFileSyncManager {

  internal val fitFileLock = ReentrantLock()
  internal val pendingUploads = LinkedHashMap<RecordId, Deferred<Boolean>>()
  internal val uploadedFilesLock = ReentrantLock()
  val fitFileDao: SonarFitRecordDao
  private const val UPLOADED_FILES_KEY: String = "TsbSonarFitManager_uploadedFiles"
  private const val TAG = "TsbSonarFitManager"
  private val fitFilesDir: String =
      "${DiveApp.appContext.filesDir}${File.separator}TsbSonarFitFiles"

  /**
   * Files are named by device id and creation timestamp, so device 42 with timestamp 1000 maps to
   * TsbSonarFitFiles/42_1000.fit. The same pair always overwrites the same file.
   */
  internal fun getFitFileFor(fitRecord: TsbSonarFitRecord): File =
      File("$fitFilesDir${File.separator}${fitRecord.deviceId}_${fitRecord.createdTimestamp}.fit")

  /**
   * A missing preference and a value that fails to decode both yield an empty set; a decode
   * failure is only logged.
   */
  internal fun loadUploadedFiles(): Set<RecordId> =
      PreferencesUtil.getStringPreference(UPLOADED_FILES_KEY, true)?.let {
        try {
          Providers.json.decodeFromString(SetSerializer(RecordId.Companion.serializer() as KSerializer<RecordId>), it)
        } catch (ex: Exception) {
          AppLogger.error("Serialization", "Decode failed. ${ex.message}")
          null
        }
      }
          ?: setOf()

  internal val scope = CoroutineScopeFactory.create(SupervisorJob())

  init {
    val db = DiveDatabase.getInstance()
    fitFileDao = db.getHereSuggestionDao()
  }

  /** Writes the FIT bytes to the file system. */
  internal suspend fun saveFitFile(fitRecord: TsbSonarFitRecord, bytes: ByteArray) {
    withContext(Dispatchers.IO) {
      fitFileLock.withLock {
        val file = getFitFileFor(fitRecord)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
      }
    }
  }

  /**
   * The load, update and store run under one lock, so two concurrent updaters cannot both read the
   * old set and drop each other's changes. The updater's result replaces the stored set entirely.
   */
  internal fun updateUploadedFiles(updater: (Set<RecordId>) -> Set<RecordId>) {
    uploadedFilesLock.withLock {
      val newValue = updater(loadUploadedFiles())
      PreferencesUtil.putStringPreference(
          UPLOADED_FILES_KEY,
          Providers.json.encodeToString(SetSerializer(RecordId.Companion.serializer() as KSerializer<RecordId>), newValue),
          true,
      )
    }
  }

  suspend fun clearFitFiles() {
    fitFileDao.deleteAllRecords()
    PreferencesUtil.removePreference(UPLOADED_FILES_KEY, true)
    // Errors while removing the directory are logged and swallowed, so the rows and the preference
    // are already gone even if files stay behind.
    try {
      val d = File(fitFilesDir)
      if (d.exists()) {
        d.deleteRecursively()
      }
    } catch (ex: Exception) {
      AppLogger.warn(TAG, "Failed to delete tsb sonar fit dir.", null)
    }
  }

  suspend fun uploadNext(id: RecordId) {
    // Looks the record up by timestamp and unit id; when nothing matches, nothing happens.
    val fitFile = fitFileDao.getRecordByIds(id.createdTimestamp, id.unitId) ?: return
    deleteFitFile(fitFile)
  }

  suspend fun deleteFitFile(fit: TsbSonarFitRecord) {
    val totalRows =
        fitFileDao.deleteRecordByIds(fit.createdTimestamp, fit.deviceId)
    // A file whose row was already gone is left on disk, since zero deleted rows skips the file
    // step.
    if (totalRows > 0) {
      getFitFileFor(fit).let {
        if (it.exists()) {
          try {
            it.delete()
          } catch (ex: Exception) {
            AppLogger.error(TAG, "Failed to delete fit file: ${ex.message}", null)
          }
        }
      }
    }
  }

  suspend fun uploadPending() {
    val fitFiles = fitFileDao.getAllRecords()
    // Uploads every stored record; each one is removed once its upload has run.
    coroutineScope { DiveCacheSyncer(fitFiles).sync(this) }
  }

}
