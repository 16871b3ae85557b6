/*
 * Extracts one pending file from the device into TEMP_FIT_DIRECTORY, with readFuture completed
 * through a type 1 CallbackHolder that also receives readCallback. The bytes are then dispatched
 * by FIT subtype: activity files go to processFile, sonar event files go to syncFile with the
 * sync's unitId, and other subtypes are only logged. The temporary file is then deleted.
 */
package app.offlinesync

import app.callbacks.CallbackHolder
import app.dive.util3.AppLogger
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ReadOfflineFileCoroutine(
  val file: PendingFile,
  val sync: OfflineSyncUpload,
  val readCallback: OfflineUploadAction
) {

  suspend operator fun invoke() {
    AppLogger.debug("OfflineSyncUpload", "Attempting to read file: " + file.fileId)
    val readFuture = CompletableDeferred<File>()
    sync.fileManager.extractFile(
      sync.macAddress,
      file.fileId,
      OfflineSyncUpload.TEMP_FIT_DIRECTORY,
      CallbackHolder(1, readFuture, readCallback)
    )
    // The call suspends until the extraction callback completes the future. If the future fails,
    // the exception is thrown before the try block, so no deletion runs.
    val fileContents: File = readFuture.await()
    try {
      val bytes: ByteArray = fileContents.readBytes()
      val fileType: Byte = file.fileDataSubType
      if (fileType == com.garmin.fit.File.ACTIVITY.value.toByte()) {
        sync.processFile(file.fileId, bytes)
      } else if (fileType != com.garmin.fit.File.TSB_SONAR_EVENTS.value.toByte()) {
        AppLogger.warn("OfflineSyncUpload", "Unrecognized fit type: " + fileType.toInt(), null)
      } else {
        sync.syncFile(sync.unitId, file.fileId, bytes)
      }
    } finally {
      // The temporary copy is removed whether or not handling it succeeded.
      coroutineScope(OfflineSyncFileDeleter(fileContents, null) as suspend CoroutineScope.() -> Any?)
    }
  }
}
