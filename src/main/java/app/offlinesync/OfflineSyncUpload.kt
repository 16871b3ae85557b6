/*
 * Uploads FIT files read from a dive device during an offline sync. Each file's bytes are parsed
 * on the IO dispatcher and checked against a local record of what is already synced, then either
 * saved or reported back to the device as already known. Start, progress and finish are sent as
 * global broadcasts carrying the device id, MAC address, full name and progress visibility, and
 * the finish state also goes through the proxy. All work runs in one supervisor-backed scope,
 * which stop() cancels under a lock at the same time as it removes the connection listener.
 */
package app.offlinesync

import app.adapters.AppHelpers
import app.bluetooth2.BroadcastUtils
import app.device.GdiClient
import app.device.TaskStatus
import app.device2.OfflineDiveDetailParseResult
import app.dive.fit.DiveDetailFitParser
import app.dive.fit.DiveDetailFitParser2
import app.dive.fit.OfflineFitParseContinuation
import app.dive.sync.FenveTixCache
import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.sync.DeviceGdiProxy
import app.sync.DeviceSyncManager
import app.sync.ProgressVisibility
import callbacks.DeferredCallback
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.fit.File
import decoding.DecodeContext
import dive.records.RecordId
import dive.records.TsbSonarFitRecord
import android.os.Bundle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.util.concurrent.locks.ReentrantLock

/**
 * The proxy both reports sync state and serves as the file manager, and the profile supplies the
 * unit id and MAC address, which are fixed at construction.
 */
public class OfflineSyncUpload(proxy: DeviceGdiProxy, deviceProfile: DeviceProfile, visibility: ProgressVisibility) {
   /** Created, then Started when the handler begins the upload, then Finished after stop(). */
   enum class State {
      Created,
      Started,
      Finished
   }

   internal final val deviceProfile: DeviceProfile
   internal final val macAddress: String
   private final val progressVisibility: ProgressVisibility
   internal final val scope: CoroutineScope
   internal final val stateListener: DeviceConnectionListener
   /**
    * Guards state so that concurrent stop() calls tear down only once.
    */
   internal final val stateLock: ReentrantLock
   private final val syncReporter: DeviceGdiProxy
   /**
    * Returns the same proxy as syncReporter under a second name, so no separate file manager
    * object exists.
    */
   internal val fileManager: DeviceGdiProxy
      get() = syncReporter
   internal final var lastSyncTime: DateTime? = null
   /**
    * Set to Created in init and to Finished only by stop(), which reads and writes it under
    * stateLock.
    */
   internal final var state: State
   internal final val unitId: Long

   init {
      this.syncReporter = proxy;
      this.deviceProfile = deviceProfile;
      this.progressVisibility = visibility;
      // The SupervisorJob keeps one failing child from cancelling its siblings, while stop() still
      // cancels the whole scope.
      this.scope = CoroutineScopeFactory.create(SupervisorJob());
      this.stateListener = DeviceConnectionListener(this, 0);
      this.macAddress = deviceProfile.getMacAddress();
      this.unitId = deviceProfile.unitId;
      this.stateLock = ReentrantLock();
      this.state = State.Created;
   }

   /**
    * Reports progress as a percentage, so a numerator of 512 over a denominator of 2048 gives
    * 25.0. The division is done in double, so a zero denominator yields Infinity or NaN instead of
    * throwing.
    */
   internal fun sendTransferProgress(numerator: Long, denominator: Long) {
      val extras: Bundle = Bundle();
      extras.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.unitId);
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.macAddress);
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.deviceProfile.getDeviceFullName());
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", this.progressVisibility.name);
      extras.putFloat("com.garmin.android.lib.connectdevicesync.EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE", (numerator.toDouble() / denominator * 100.0).toFloat());
      // The plain sendGlobalBroadcast is used when the sync service is not flagged available, and
      // the WithoutPermission variant when it is. The same choice appears in every broadcast
      // sender here.
      if (!DeviceSyncManager.serviceAvailable.get()) {
         BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", extras, "OfflineSyncUpload", AppHelpers.getAppContext());
      } else {
         BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_TRANSFER_PROGRESS", extras, "OfflineSyncUpload", AppHelpers.getAppContext());
      }
   }

   /**
    * Parses a dive-detail FIT file off the main thread and uses its record's creation timestamp as
    * the duplicate key. A dive already in the cached set is announced to the device and is not
    * saved a second time.
    */
   suspend fun processFile(address: String, data: ByteArray) {
      val parseRes: OfflineDiveDetailParseResult = withContext(Dispatchers.IO) { DiveDetailFitParser(data, DiveDetailFitParser2()).parse() };
      // Reads the cached set once, so a dive cached after this read is not seen by this call.
      val cachedDives: Set<Long> = FenveTixCache.cachedDivesState.value;
      if (cachedDives.contains(parseRes.offlineRecord.createdTimestamp)) {
         notifyFileAlreadySynced(address);
      } else {
         OfflineFenveTixManager.saveFitFile(parseRes.offlineRecord, parseRes.records, data);
      }
   }

   /**
    * Runs the read coroutine for one pending file on the IO dispatcher, passing this instance and
    * the callback, and suspends until it returns.
    */
   public suspend fun runWithContext(file: PendingFile, readCallback: OfflineUploadAction) {
      withContext(Dispatchers.IO) { ReadOfflineFileCoroutine(file, this@OfflineSyncUpload, readCallback)() };
   }

   /**
    * Maps the outcome to a status and an overall code: true gives FINISHED_WITH_SUCCESS with 0,
    * and false gives FINISHED_WITH_FAILURE with 1. The status goes to the proxy first, then the
    * code travels in the finish broadcast.
    */
   internal fun sendSyncFinished(wasSuccessful: Boolean) {
      val result: Pair<TaskStatus, Int> =
         if (wasSuccessful) Pair(TaskStatus.FINISHED_WITH_SUCCESS, 0) else Pair(TaskStatus.FINISHED_WITH_FAILURE, 1);
      val status: TaskStatus = result.component1();
      val statusCode: Int = result.component2();
      val reporter: DeviceGdiProxy = this.syncReporter;
      val address: String = this.macAddress;
      reporter.sendSyncState(status, address);

      val extras: Bundle = Bundle();
      extras.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.unitId);
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", address);
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.deviceProfile.getDeviceFullName());
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", this.progressVisibility.name);
      extras.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", statusCode);
      if (!DeviceSyncManager.serviceAvailable.get()) {
         BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", extras, "OfflineSyncUpload", AppHelpers.getAppContext());
      } else {
         BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_FINISHED", extras, "OfflineSyncUpload", AppHelpers.getAppContext());
      }
   }

   internal fun sendSyncStarted() {
      val extras: Bundle = Bundle();
      extras.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", this.unitId);
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", this.macAddress);
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_FULL_NAME", this.deviceProfile.getDeviceFullName());
      extras.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", this.progressVisibility.name);
      if (!DeviceSyncManager.serviceAvailable.get()) {
         BroadcastUtils.sendGlobalBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", extras, "OfflineSyncUpload", AppHelpers.getAppContext());
      } else {
         BroadcastUtils.sendGlobalBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_DEVICE_SYNC_STARTED", extras, "OfflineSyncUpload", AppHelpers.getAppContext());
      }
   }

   /**
    * Parses the file through the continuation on IO, then uses the record id as the duplicate key
    * against the loaded uploaded-files set.
    */
   suspend fun syncFile(fileSize: Long, address: String, data: ByteArray) {
      val fitRecord: TsbSonarFitRecord = withContext(
         Dispatchers.IO,
         OfflineFitParseContinuation(data, DecodeContext(7), fileSize, null) as suspend CoroutineScope.() -> TsbSonarFitRecord
      );
      val uploadedFiles = FitFileSyncManager.loadUploadedFiles();
      if (!uploadedFiles.contains(fitRecord.toRecordId())) {
         FitFileSyncManager.saveFitFile(fitRecord, data);
      } else {
         // For an already uploaded file, the device is told first, then the uploaded set is
         // rewritten by applying DiveSetTransform to the current set.
         notifyFileAlreadySynced(address);
         FitFileSyncManager.updateUploadedFiles { DiveSetTransform(fitRecord, 1)(it) as Set<RecordId> };
      }
   }

   // Tells the device the file is already known and waits for its reply; failures are only logged
   private suspend fun notifyFileAlreadySynced(address: String) {
      withContext(Dispatchers.IO) {
         // The supervisorScope and the catch keep an archive failure from reaching processFile or
         // syncFile, which then return normally.
         supervisorScope {
            try {
               val completion: CompletableDeferred<Unit> = CompletableDeferred();
               syncReporter.archiveFile(macAddress, address, DeferredCallback(completion, 1));
               // Suspends until the callback passed to archiveFile completes the deferred. If it
               // never does, this waits until the surrounding coroutine is cancelled.
               completion.await();
            } catch (e: Exception) {
               AppLogger.error("OfflineSyncUpload", e.message, null);
            }
         }
      }
   }

   /**
    * The first call cancels every coroutine in scope, removes the listener from the client's
    * connection manager and marks the state Finished. Later calls find Finished and do nothing.
    */
   public fun stop() {
      this.stateLock.lock();

      try {
         if (this.state != State.Finished) {
            this.scope.cancel(null);
            GdiClient.createInstance(AppHelpers.getAppContext()).connectionManager.removeListener(this.stateListener);
            this.state = State.Finished;
         }
      } finally {
         this.stateLock.unlock();
      }
   }

   public companion object {
      /**
       * Holds the two FIT file types handled here, activity and TSB sonar events, narrowed to
       * bytes.
       */
      internal val fileTypeIds: ByteArray = byteArrayOf(File.ACTIVITY.b().toByte(), File.TSB_SONAR_EVENTS.b().toByte())
      /**
       * Points to a temp directory under the app cache dir. It is built when the companion is
       * first initialised, so the app context must exist by then.
       */
      internal val TEMP_FIT_DIRECTORY: String = "${AppHelpers.getAppContext().getCacheDir()}${java.io.File.separator}TempFitFiles"
   }
}
