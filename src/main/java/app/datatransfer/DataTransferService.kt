/*
 * Handles the data-transfer protobuf feature for one device connection. It announces a service
 * version during capability setup, hands incoming download, upload and file-access requests to
 * dispatchers launched in its own coroutine scope, and tracks running upload and download tasks by
 * id. start must run before requests arrive, since it creates the scope and stores the messenger
 * that upload tasks send through. Both task maps are guarded by synchronizing on the map itself,
 * because coroutines fill them while close drains them. close fails every tracked task and then
 * cancels the scope, so nothing launched here outlives the connection.
 */
package app.datatransfer

import app.drasatro.DrasaTroService
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.ProtobufService
import app.rensalia.request.SmartRequestSender
import app.polling.Clock
import app.polling.SystemClock
import com.garmin.device.datatransfer.DataTransferException
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIDataTransferExtension
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import wifisettings.ui.compose.DispatchLambda

class DataTransferService : ProtobufService, ConnectionLifecycle {

  lateinit var messenger: ProtobufHandler2

  private val clock: Clock = SystemClock
  /**
   * Timeout in milliseconds (30 s) handed to every upload and download task created here.
   */
  private val timeoutMs: Long = 30000
  val callback: DrasaTroService? = null

  /**
   * Running uploads keyed by the caller's task id; upload adds the entry and removes it in its
   * finally block, and close clears them all.
   */
  internal val uploadTasks = mutableMapOf<Int, DataUploadTask>()
  /**
   * Downloads keyed by ids drawn from nextTransferId; close fails and clears them.
   */
  internal val transfers = mutableMapOf<Int, DataDownloadTask>()
  /**
   * Starts at 0 and yields a fresh id for each startTransfer call.
   */
  internal val nextTransferId = AtomicInteger()

  lateinit var coroutineScope: CoroutineScope

  internal lateinit var logger: Logger

  override fun close(connectionId: String) {
    // Each map is copied and cleared inside its lock, while fail runs after the lock is released,
    // so failure handling does not run while the lock is held.
    val activeDownloadTasks = synchronized(transfers){
      transfers.values.toList().also {
        transfers.clear()
      }
    }

    activeDownloadTasks.forEach { task ->
      task.logger.debug("transfer cancelled")
      task.session.fail(DataTransferException("transfer cancelled", null))
    }

    val activeUploadTasks = synchronized(uploadTasks) {
      uploadTasks.values.toList().also {
        uploadTasks.clear()
      }
    }

    activeUploadTasks.forEach { task ->
      task.logger.debug("transfer cancelled")
      task.watchdog.fail(DataTransferException("Transfer cancelled", null))
    }

    // Cancelled last, after the tasks have been failed, which stops coroutines launched by
    // onProtobufRequest and startTransfer. This throws if start never ran, because the scope is
    // lateinit.
    coroutineScope.cancel("DataTransferService closed")
  }

  override fun configure(
    deviceInfo: DeviceInfo2,
    extensionRegistry: ExtensionRegistryLite,
    builder: GDICore.FeatureCapabilitiesRequest.Builder
  ) {
    // The cast throws ClassCastException for any other DeviceInfo2 implementation; the same holds
    // in start.
    val info = deviceInfo as gfdi.connection.DeviceInfo2
    logger =
      LoggerFactory.getLogger("DT#DataTransferService [" + info.connectionId + ']')
    GDIDataTransferExtension.registerAllExtensions(extensionRegistry)

    val capabilitiesRequest = GDIDataTransferProto.CapabilitiesRequest.newBuilder()
    // Version 1 is requested only when a callback exists and configuration flag 90 is set;
    // otherwise version 0 is sent.
    if (callback == null || !info.configurationFlags.contains(90)) {
      capabilitiesRequest.setServiceVersion(0)
    } else {
      capabilitiesRequest.setServiceVersion(1)
    }

    logger.debug("configure(serviceVersion=${capabilitiesRequest.serviceVersion})")
    builder.setExtension(GDIDataTransferProto.CapabilitiesRequest.dataXferRequest, capabilitiesRequest.build())
  }

  override fun connectionReady(notification: GDICore.ConnectionReadyNotification) {
  }

  override fun getConfiguration(): Set<GDICore.FeatureCapabilities.Type?> {
    return Collections.emptySet()
  }

  /**
   * Returns true once the request has been handed to a dispatcher coroutine, so the result says
   * nothing about the dispatch's outcome. The checks run in order, so a message carrying both a
   * download and an upload request goes to the download dispatcher.
   */
  override fun onProtobufRequest(smart: GDISmartProto.Smart, context: ProtobufRequestContext): Boolean {
    val dataTransferService = if (smart.hasExtension(GDIDataTransferExtension.dataTransferService)) {
      smart.getExtension(GDIDataTransferExtension.dataTransferService)
    } else {
      null
    }

    when {
      dataTransferService != null && dataTransferService.hasDataDownloadRequest() -> {
        val downloadRequest = dataTransferService.dataDownloadRequest
        coroutineScope.launch {
          DownloadRequestDispatcher(this@DataTransferService, downloadRequest!!, context as SmartRequestSender).dispatch()
        }
      }
      dataTransferService != null && dataTransferService.hasDataUploadRequest() -> {
        val uploadFileRequest = dataTransferService.dataUploadRequest
        coroutineScope.launch {
          UploadRequestDispatcher(this@DataTransferService, uploadFileRequest!!, context as SmartRequestSender).dispatch()
        }
      }
      // A file-access request without a transfer id falls through to the else branch and returns
      // false.
      dataTransferService != null &&
              dataTransferService.hasFileAccessItemRequest() &&
              dataTransferService.fileAccessItemRequest?.hasDataXferId() == true -> {
        val fileAccessItemRequest = dataTransferService.fileAccessItemRequest
        coroutineScope.launch {
          FileAccessRequestDispatcher(this@DataTransferService, fileAccessItemRequest!!, context as SmartRequestSender).dispatch()
        }
      }
      else -> return false
    }
    return true
  }

  override fun receiveCapabilities(response: GDICore.FeatureCapabilitiesResponse) {
    if (response.hasExtension(GDIDataTransferProto.CapabilitiesResponse.dataXferResponse)) {
      val dataXferResponse = response.getExtension(GDIDataTransferProto.CapabilitiesResponse.dataXferResponse)
    }
  }

  /**
   * Must be called before any request or transfer, because it creates the coroutine scope and sets
   * the messenger; the logger made in configure is replaced with one of the same name.
   */
  override fun start(deviceInfo: DeviceInfo2, messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite) {
    val info = deviceInfo as gfdi.connection.DeviceInfo2
    ("DT#DataTransferService [" + info.connectionId + ']').also { tag ->

      coroutineScope = CoroutineScope(CoroutineName(tag))
      logger = LoggerFactory.getLogger(tag)
    }

    this.messenger = messenger as ProtobufHandler2
    this.messenger.addListener(this)
  }

  /**
   * Registers the task under taskId for the duration of the transfer and returns whatever the
   * task's startTransfer returns, letting its DataTransferException propagate on failure.
   */
  suspend fun upload(
      taskId: Int,
      expectedSize: Int,
      progressListener: ((Int, Int) -> Unit)?,
      tag: String?
  ) = DataUploadTask(
          taskId,
          messenger,
          expectedSize,
          timeoutMs,
          clock,
          progressListener = progressListener,
          tag = tag
      ).run {

    // Tracked so that close() can cancel the running upload
    synchronized(uploadTasks) {
      uploadTasks[taskId] = this
    }

    try {
      startTransfer()
    } finally {
      synchronized(uploadTasks) {
        uploadTasks.remove(taskId)
      }
    }
  }

  // Sends data to the device as a download transfer; returns its transfer id.
  fun startTransfer(data: ByteArray, onComplete: ((Int) -> Unit)?, tag: String?): Int =
    startTransfer(this, data, onComplete, tag)

  companion object {

    // Registers a download task for the data and runs it in the service scope; returns its transfer
    // id. onComplete receives that id once the transfer has succeeded.
    internal fun startTransfer(
      service: DataTransferService,
      data: ByteArray,
      onComplete: ((Int) -> Unit)?,
      tag: String? = null
    ): Int {
      // getAndIncrement gives 0 to the first call and 1 to the next, so ids stay unique within
      // this service.
      val taskId = service.nextTransferId.getAndIncrement()

      val task = DataDownloadTask(
        taskId,
        data,
        service.timeoutMs,
        service.clock,
        progressListener = null,
        logSuffix = tag
      )

      // Registered before the worker is launched, so close can fail the task even if its coroutine
      // has not started yet.
      synchronized(service.transfers) {
        service.transfers[taskId] = task
      }

      // The result is logged by the lambda; a success is also reported with the id.
      val request = DispatchLambda(21, { result: Result<Unit> ->
        if (result.isSuccess) onComplete?.invoke(taskId)
      }, task)
      // Runs asynchronously: the id is returned at once, before the transfer finishes.
      service.coroutineScope.launch {
        TransferWorkLauncher(task, request, service, taskId).launch()
      }

      return taskId
    }
  }
}
