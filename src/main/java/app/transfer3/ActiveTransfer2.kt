/*
 * Runs one file transfer between a phone and a device as a coroutine and turns its outcome into a
 * reported AgentResult. launch starts execute, which calls the subclass's runOperation, sends the
 * result through resultNotifier, finalizes the item, then either returns or throws a
 * CancellationException. The read and write helpers build a TransferTask on a FileTransferManager
 * and store it in transferOperation. After a FileTransferException they retry as
 * TransferErrorHandler decides, by rewinding the data or dropping compression, and reportFailure
 * records each dropped compression. State is shared through item (attempts, dataSink, result),
 * progressTracker and job, and launch may be called only once.
 */
package app.transfer3

import adhoc.TransferItem
import app.errors.findErrorCode
import app.errors.findErrorUrl
import app.filetransfer.ConfigHolder
import app.filetransfer.ErrorCategory
import app.filetransfer.ErrorCode
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer3.FileTransfer
import app.filetransfer3.TransferState
import app.rensalia.proto.DeviceInfo2
import app.transfer.GdiTransferHelper as TransferHelperImpl
import com.garmin.device.ciq.http.util.JaldaRenUtil.isNetworkAvailable
import animation.period.DeviceSyncWorker
import animation.period.ServiceHandler
import app.transfer.DelegatingDataSink
import app.transfer.InMemoryDataSink
import app.transfer.InMemorySinkFactory
import app.transfer.TransferDirection
import filetransfer.FileTransferManager
import filetransfer.TransferCapability
import filetransfer.TransferTask
import com.garmin.device.filetransfer.DataTypeSpecificException
import com.garmin.device.filetransfer.FileTransferException
import com.garmin.device.filetransfer.ItemAccessException
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.device.filetransfer.core.util.CiqNoSlotsException
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.device.filetransfer.core.util.DeviceDataTypeException
import com.garmin.device.filetransfer.core.util.DeviceNotConnectedException
import com.garmin.proto.generated.GDIFileAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.CancellationException

/**
 * Subclasses supply runOperation and may override onFailure; everything else is shared driving,
 * retry and error-mapping logic built on the constructor's collaborators.
 */
abstract class ActiveTransfer2(
  val helper: ConfigHolder,
  val coroutineScope: CoroutineScope,
  val device: DeviceInfo2,
  val item: TransferItem,
  val callbacks: TransferCallbacks?,
  notificationDelegate: TransferListener
) {
  val fileId: UUID
    get() = item.metadata.id

  val logger: Logger by lazy { LoggerFactory.getLogger(javaClass) }
  /**
   * Created on first use, with this transfer as its argument; execute uses it to finish the item
   * after every run.
   */
  val handler by lazy { TransferFinalizer(this) }
  /**
   * Receives progress events and the final AgentResult; reportFailure also reaches into its
   * context and state.
   */
  val resultNotifier = ServiceHandler(notificationDelegate)
  /**
   * Tracks timing for item; the read and write helpers mark start and finish around each task, and
   * parseFailure marks finish.
   */
  val progressTracker = DeviceSyncWorker(item)
  /**
   * Holds the most recent task created by readItem or writeItem; reportFailure reads its progress.
   */
  var transferOperation: TransferTask? = null
  /**
   * Set once by launch; a second launch is rejected while this is non-null.
   */
  var job: Job? = null
  /**
   * False before launch because a null job yields null, not false; true only once the launched job
   * is no longer active.
   */
  val isJobFinished: Boolean get() = job?.isActive == false

  /**
   * Hook run by terminate2 after the job has stopped, and only when its flag is true; it does
   * nothing by default.
   */
  open fun onFailure(failure: ErrorCode) {
  }

  /**
   * Performs the actual transfer; each progress callback it invokes is forwarded to
   * resultNotifier.
   */
  abstract suspend fun runOperation(handleEvent: (TransferTask, Long) -> Unit): AgentResult

  suspend fun execute() {
    val handleEvent: (TransferTask, Long) -> Unit = { task, bytes ->
      resultNotifier.onProgress(this, task, bytes)
    }

    try {
      this.logger.info("execute start: " + this.item.metadata.id)

      // Any failure status is still dispatched normally; only thrown exceptions take the catch
      // paths below.
      val result = runOperation(handleEvent)

      if (!result.status.isFailure) {
        this.logger.info("execute complete: " + this.item.metadata.id + " " + result)
      } else {
        this.logger.warn("execute failed: " + this.item.metadata.id + " " + result)
      }

      this.resultNotifier.dispatchUpload(this, result)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      this.logger.error("execute unexpected failure: " + this.item.metadata.id, e)

      val failure = CoreTransferException(ErrorCode.INTERNAL_ERROR, e)
      val result = AgentResult(ResultStatus.NON_BLOCKING_FAILURE, failure)

      this.resultNotifier.dispatchUpload(this, result)
    }

    val finalizer = this.handler
    val connectionId = this.device.connectionId
    // The helper must be the transfer-helper implementation, or this cast throws; a null
    // capability means the device connection is gone.
    val transferClient = (this.helper as TransferHelperImpl).findTransferCapability(connectionId)
    val finishedResult = this.item.result
    val category = finishedResult?.errorCode?.category

    // The last argument is false only when the item's recorded error falls in the DEVICE_INTERRUPT
    // category.
    finalizer.finish(transferClient, this.item, category != ErrorCategory.DEVICE_INTERRUPT)

    val result = this.item.result

    if (result != null) {
      val code = result.errorCode

      // Returns when the item has a result whose code is null or not retryable; a missing result
      // or a retryable code falls through to the throw.
      if (code == null || !code.isRetryable()) {
        return
      }
    }

    // Because this is a CancellationException, launch's handler calls onCancel before rethrowing
    // it.
    throw CancellationException("Batch cancelled")
  }

  /**
   * Waits for the launched job; any exception raised while waiting is logged and swallowed, so
   * callers always continue.
   */
  suspend fun awaitJob() {
    try {
      this.job?.join()
    } catch (e: Exception) {
      this.logger.error("job for " + this.fileId + " completed with " + e.message)
    }
  }

  /**
   * Compression is offered only while the config allows it for this metadata and the item has
   * fewer than two attempts; e.g. after two failed compressed tries, attempts is 2 and later calls
   * read uncompressed.
   */
  suspend fun transferItem(transferClient: TransferCapability?, target: TransferItem, listener: (TransferTask, Long) -> Unit) {
    val config = this.helper.getConfig()
    val metadata = target.metadata

    this.downloadWithRetry(transferClient, target, listener, config.isCompressionSupported(metadata) && target.attempts < 2)
  }

  /**
   * Records a compression failure without ending the transfer: it counts an attempt and emits a
   * FAILURE FileTransfer whose result is TREAT_AS_SUCCESS.
   */
  fun reportFailure(x: FileTransferException) {
    val d = this.item

    // This counter feeds the attempts < 2 check in transferItem.
    d.attempts++

    val e = CoreTransferException(ErrorCode.DEVICE_FAILED_TRANSFER, "Compression failed", x)
    val type = d.transferType
    val meta = d.metadata
    val state = TransferState.FAILURE
    val result = AgentResult(ResultStatus.TREAT_AS_SUCCESS, e)
    val startTime = this.progressTracker.transferredSinceStart()
    val duration = this.progressTracker.durationMillis()
    val transferred = this.transferOperation?.progress
    // Progress comes from the current task, so the total is null if no task has been created yet.
    val file = FileTransfer(this.device, type, meta, state, result, startTime, duration, totalBytes = transferred)

    (this.resultNotifier.context as TransferListener).onItemAccessed(file, null)
    (this.resultNotifier.state as AtomicBoolean).set(false)
  }

  /**
   * Maps an exception to an AgentResult: a default code is chosen from the exception type, refined
   * per exception class, and possibly upgraded to a file-type block.
   */
  fun parseFailure(e: Exception): AgentResult {
    var status: ResultStatus
    var failureException: CoreTransferException?
    var errorCode: ErrorCode?
    this.progressTracker.markFinished()
    val logger = this.logger
    val transferHelper = this.helper
    val currentDevice = this.device
    val currentItem = this.item
    val fileId = currentItem.metadata.id
    val name = e::class.java.name
    val message = e.message
    val s = "parseException($fileId): $name: $message"
    val builder = StringBuilder(s)
    val cause = e.cause

    if (cause != null) {
      val currentCause = e.cause

      builder.append(": " + currentCause?.message)
    }

    var coreException: CoreTransferException? = null
    val isCoreException = e is CoreTransferException

    if (isCoreException) {
      coreException = e as CoreTransferException
    }
    // The origin and error code are appended only for CoreTransferException instances that carry
    // an error URL.
    if (coreException != null) {
      val origin = findErrorUrl(coreException)

      if (origin != null) {
        builder.append("\n(" + findErrorCode(e) + ") from " + origin)
      }
    }

    logger.error(builder.toString())

    val isFileTransferException = e is FileTransferException

    // Default code: DEVICE_FAILED_TRANSFER when the exception or its direct cause is a
    // FileTransferException, otherwise SOURCE_FAILED for phone-to-device and DESTINATION_FAILED
    // for device-to-phone items.
    if (!isFileTransferException && !(e.cause is FileTransferException)) {
      errorCode = if (currentItem.metadata.direction == TransferDirection.PHONE_TO_DEVICE)
        ErrorCode.SOURCE_FAILED
      else
        ErrorCode.DESTINATION_FAILED
    } else {
      errorCode = ErrorCode.DEVICE_FAILED_TRANSFER
    }

    // Non-blocking is the default status; only the branches below set NO_RETRY_FAILURE or
    // FILE_TYPE_BLOCKING_FAILURE.
    status = ResultStatus.NON_BLOCKING_FAILURE
    failureException = null

    // This branch always sets failureException, so the final error code comes from that exception
    // rather than the default.
    if (e is DataTypeSpecificException) {
      val source = e.source
      val code = e.code

      failureException = DeviceDataTypeException(source, code)

      // Cases by source and code: source 1 with code 1 gives NO_SPACE, source 1 with code 2 gives
      // CiqNoSlotsException, and source 2 with code 1 gives DEVICE_DISABLED_ITEM with a file-type
      // block; every other pair keeps the DeviceDataTypeException.
      if (source != 1) {
        if (source == 2) {
          if (code == 1) {
            status = ResultStatus.FILE_TYPE_BLOCKING_FAILURE
            val disabledCode = ErrorCode.DEVICE_DISABLED_ITEM
            val disabledMessage = "SW Update disabled: " + e.message
            val disabledException = CoreTransferException(disabledCode, disabledMessage, e)

            failureException = disabledException
          }
        }
      } else if (code != 1) {
        if (code == 2) {
          val noSlotsException = CiqNoSlotsException()

          failureException = noSlotsException
        }
      } else {
        val noSpaceCode = ErrorCode.NO_SPACE
        val noSpaceMessage = "CIQ No Space failure: " + e.message
        val noSpaceException = CoreTransferException(noSpaceCode, noSpaceMessage, e)

        failureException = noSpaceException
      }
    } else if (e is ItemAccessException) {
      // Access results not listed keep the default code and status.
      when ((e as ItemAccessException).accessResult) {
        GDIFileAccess.ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED -> {
          errorCode = ErrorCode.FILE_NOT_SUPPORTED
          status = ResultStatus.NO_RETRY_FAILURE
        }

        // Both busy-style results share DEVICE_IS_BUSY and stay retryable as non-blocking.
        GDIFileAccess.ItemAccessResult.NO_AVAILABLE_RESOURCES,
        GDIFileAccess.ItemAccessResult.CONFLICTING_PUSH_REQUEST -> errorCode = ErrorCode.DEVICE_IS_BUSY

        GDIFileAccess.ItemAccessResult.NO_SPACE -> errorCode = ErrorCode.NO_SPACE

        GDIFileAccess.ItemAccessResult.AMBIGUOUS_DATA_TYPE -> {
          errorCode = ErrorCode.FILE_NOT_SUPPORTED
          status = ResultStatus.NO_RETRY_FAILURE
        }

        GDIFileAccess.ItemAccessResult.UNKNOWN_ITEM -> {
          errorCode = ErrorCode.DEVICE_UNKNOWN_ITEM
          status = ResultStatus.NO_RETRY_FAILURE
        }

        else -> {
        }
      }
    } else if (e is TransferStatusException) {
      // ITEM_DELETED is the only failure reason here that also forbids a retry.
      when ((e as TransferStatusException).failureReason) {
        GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_DEVICE -> errorCode = ErrorCode.CANCELLED_BY_DEVICE
        GDIFileAccess.TransferStatusRequest.FailureReason.CANCELLED_BY_CLIENT -> errorCode = ErrorCode.CANCELLED_BY_APP
        GDIFileAccess.TransferStatusRequest.FailureReason.HIGHER_PRIORITY_REQUEST_RECEIVED -> errorCode = ErrorCode.DEVICE_INTERRUPTED
        GDIFileAccess.TransferStatusRequest.FailureReason.ITEM_DELETED -> {
          errorCode = ErrorCode.CANCELLED_BY_DEVICE
          status = ResultStatus.NO_RETRY_FAILURE
        }

        else -> {
        }
      }
    } else if (e is CancellationException) {
      // An item that already has a result returns it unchanged, which skips the blocking check
      // below.
      val result = currentItem.result

      if (result != null) {
        return result
      }

      val connectionId = currentDevice.connectionId

      // Without a transfer capability for the device's connection, the cancellation is reported as
      // a lost connection; otherwise the default code stays.
      if ((transferHelper as TransferHelperImpl).findTransferCapability(connectionId) == null) {
        errorCode = ErrorCode.DEVICE_CONNECTION_LOST
      }
    } else {
      // The exception is neither a FileTransferException nor a CoreTransferException, so it is
      // logged with its stack trace as an internal error.
      if (!isFileTransferException && !isCoreException) {
        errorCode = ErrorCode.INTERNAL_ERROR
        val failedId = currentItem.metadata.id

        logger.error("Task failure " + errorCode + " for " + failedId, e)
      } else {
        // A transfer failure after the device has gone becomes DEVICE_CONNECTION_LOST, whatever
        // default was chosen above.
        if (isFileTransferException &&
            (transferHelper as TransferHelperImpl).findTransferCapability(currentDevice.connectionId) == null) {
          errorCode = ErrorCode.DEVICE_CONNECTION_LOST
        } else if (isCoreException) {
          val transferException = e as CoreTransferException

          // RESOURCE_UNAVAILABLE is reported as NETWORK_UNAVAILABLE when the phone has no network
          // at that moment.
          if (transferException.failure == ErrorCode.RESOURCE_UNAVAILABLE &&
              !isNetworkAvailable(transferHelper.getConfig().appContext)) {
            failureException = CoreTransferException(ErrorCode.NETWORK_UNAVAILABLE, e)
          }
        }
      }
    }

    // Whatever exception the branches settled on decides the final code; e.g. the source 1, code 1
    // case replaces DEVICE_FAILED_TRANSFER with NO_SPACE.
    val resolvedException = failureException

    if (resolvedException != null) {
      val resolvedCode = resolvedException.failure

      errorCode = resolvedCode
    }

    // A failure that other pending items of this device are waiting on blocks the whole file type.
    val blockingStatus = if (status.isFailure && errorCode != null && !errorCode.isRetryable() &&
        !transferHelper.getConfig().collectAgents(currentDevice, currentItem.metadata).isEmpty()) {
      ResultStatus.FILE_TYPE_BLOCKING_FAILURE
    } else {
      null
    }

    // Example: NO_SPACE from an ItemAccessException stays non-blocking unless NO_SPACE is
    // non-retryable and collectAgents returns pending agents, which makes it
    // FILE_TYPE_BLOCKING_FAILURE.
    if (blockingStatus != null) {
      status = blockingStatus
    }

    // The reported exception is the mapped one if set, else the original CoreTransferException,
    // else a new one wrapping the exception with the final code.
    return AgentResult(status, resolvedException ?: (e as? CoreTransferException) ?: CoreTransferException(errorCode, e))
  }

  /**
   * A null size reads up to the sink's current size. The read starts after the bytes the sink already holds.
   */
  suspend fun readItem(transferClient: TransferCapability, target: TransferItem, listener: (TransferTask, Long) -> Unit, compress: Boolean, size: Long?) {
    // Only device-to-phone items that have a data sink can be read; anything else throws before
    // any task is created.
    val sink = target.dataSink
    if (sink == null || target.metadata.direction != TransferDirection.DEVICE_TO_PHONE) {
      throw IllegalAccessException("Attempted to read a download item")
    }

    this.progressTracker.markStarted()

    val fileId = target.metadata.id
    val typeCode = this.item.transferType.priority()
    // The read resumes after the bytes that the sink already holds.
    val offset = target.dataSinkSize
    // downloadWithRetry passes null on its first try, so the sink's size is used, and 0L on a
    // restart.
    val length = size ?: sink.size
    val client = transferClient as FileTransferManager

    val task = client.createRead(fileId, typeCode, offset, length, compress, sink)

    task.listeners.add(listener)

    this.transferOperation = task
    // If this throws, the markFinished after it is skipped and the exception reaches the caller.
    task.awaitResult()

    this.progressTracker.markFinished()
  }

  /**
   * Reads an item, then on a FileTransferException follows the handler's decision: rethrow, reset
   * the sink and restart, or report and recurse with compression off.
   */
  suspend fun downloadWithRetry(transferClient: TransferCapability?, target: TransferItem, listener: (TransferTask, Long) -> Unit, compress: Boolean) {
    // Only FileTransferException is caught here; any other exception leaves this method directly.
    val failure = try {
      val fileId = target.metadata.id
      val offset = target.dataSink?.size

      this.logger.debug("Start read for $fileId from offset $offset")

      if (transferClient != null) {
        readItem(transferClient, target, listener, compress, null)
        return
      }

      throw DeviceNotConnectedException()
    } catch (e: FileTransferException) {
      e
    }

    // A null decision means the failure is rethrown unchanged.
    val decision = TransferErrorHandler.handleError(target, failure, this.logger)
    val compressNext = if (decision != null && decision.disableCompression) false else compress

    // Clearing the sink is required before a restart; if it cannot be cleared the failure
    // propagates, and a compressed attempt is also counted against the item.
    if (decision != null && decision.resetOffset) {
      val sink = target.dataSink
      val ok = resetDataSink2(sink, "restartTransfer")

      if (!ok) {
        if (compress) {
          target.attempts++
        }

        throw failure
      }
    }

    // A reset with no change in compression skips this block and restarts the read; a reset that
    // turns compression off, or any non-reset decision, is handled inside.
    if (decision == null || !decision.resetOffset || compressNext != compress) {
      // Not a reset and not a compression change: nothing to retry, so the original failure is
      // rethrown.
      if (decision == null || !decision.disableCompression) {
        throw failure
      }

      // Compression failed: record it and try again without compression.
      reportFailure(failure)

      // The recursive call runs with compression off, so if the handler asks to drop compression
      // again the compression setting cannot change further.
      if (transferClient != null) {
        downloadWithRetry(transferClient, target, listener, compressNext)
        return
      }

      throw DeviceNotConnectedException()
    }

    // Restart the read from the beginning of the file.
    if (transferClient != null) {
      // The item is read again with a size of 0L after the sink has been reset.
      readItem(transferClient, target, listener, compressNext, 0L)
      return
    }

    throw DeviceNotConnectedException()
  }

  /**
   * Tries to clear the sink up to twice, waiting 500 ms in between; true means the caller may
   * restart with an empty sink.
   */
  suspend fun resetDataSink2(sink: DelegatingDataSink?, reason: String): Boolean {
    if (sink == null) {
      return true
    }

    this.logger.warn("Attempt resetDataSink($reason) for ${this.fileId}")

    // Example: the first truncate fails and 1 attempt remains, so the sink is reset and the method
    // waits; the second truncate fails and 0 remain, so the in-memory fallback is tried.
    var attemptsRemaining = 2

    while (true) {
      if (sink.truncate()) {
        return true
      }

      attemptsRemaining--
      this.logger.warn("Failed to delete file ${this.fileId}. Attempts remaining: $attemptsRemaining")

      // The fallback applies only when the sink is not already in memory and the item's metadata
      // size is below 1,000,000.
      if (attemptsRemaining <= 0) {
        // Small files can still be retried without touching storage.
        if (sink !is InMemoryDataSink && this.item.metadata.size < 1000000L) {
          this.logger.warn("Unable to delete file ${this.fileId}. Retry in memory")
          sink.close()

          // The old sink is closed first, and the replacement is installed on this transfer's own
          // item, starting with an empty byte array.
          val memorySink = InMemoryDataSink(InMemorySinkFactory.instance)

          memorySink.bytes = ByteArray(0)

          val d = this.item

          d.dataSink = memorySink
          return true
        }
        break
      }

      // Each failed truncate is followed by resetSink before the pause and the next try.
      sink.resetSink()
      delay(500L)
    }

    return false
  }

  /**
   * Only phone-to-device items that have a data source can be written; when skipDelete is false,
   * the pushed copy already on the device is deleted first.
   */
  suspend fun writeItem(transferClient: TransferCapability, target: TransferItem, listener: (TransferTask, Long) -> Unit, compress: Boolean, skipDelete: Boolean) {
    val source = target.dataSource
    if (source == null || target.metadata.direction != TransferDirection.PHONE_TO_DEVICE) {
      throw IllegalAccessException("Attempted to write an upload item")
    }
    // A failed delete is only logged, so the write still goes ahead.
    if (!skipDelete) {
      try {
        val fileId = target.metadata.id
        val client = transferClient as FileTransferManager
        val protobuf = client.protobuf

        protobuf.deleteItem(fileId, GDIFileAccess.TransferDirection.PUSH)
      } catch (e: Exception) {
        this.logger.error("Failed to delete partially written file ${target.metadata.id}", e)
      }
    }

    this.progressTracker.markStarted()

    // Software updates are addressed by a path taken from the item's properties instead of by data
    // type, and use the true flag of createTransfer.
    val isSoftwareUpdate = target.metadata.dataType == "software-update"
    val d = this.item
    val task: TransferTask

    if (!isSoftwareUpdate) {
      val metadata = target.metadata
      val fileId = metadata.id
      val typeCode = d.transferType.priority()
      val client = transferClient as FileTransferManager

      task = client.createTransfer(false, fileId, metadata.dataType, typeCode, source, compress)
    } else {
      // Without that path property the item is skipped with a SKIPPED CoreTransferException before
      // any task is created.
      val path = target.metadata.properties.get("PATH_ON_DEVICE_PROPERTY_KEY") as String?

      path ?: throw CoreTransferException(ErrorCode.SKIPPED, "Path name not currently available", null)

      val fileId = target.metadata.id
      val typeCode = d.transferType.priority()
      val client = transferClient as FileTransferManager

      task = client.createTransfer(true, fileId, path, typeCode, source, compress)
    }

    task.listeners.add(listener)
    this.transferOperation = task

    task.awaitResult()
    this.progressTracker.markFinished()
  }

  /**
   * The first write skips the device-side delete; only a reset-offset retry deletes and rewinds.
   */
  @Throws(FileTransferException::class, DeviceNotConnectedException::class)
  suspend fun uploadWithRetry(transferClient: TransferCapability?, target: TransferItem, listener: (TransferTask, Long) -> Unit) {
    val config = this.helper.getConfig()
    val metadata = target.metadata
    // Unlike transferItem, the attempt count does not limit compression here.
    val compress = config.isCompressionSupported(metadata)

    val failure = try {
      if (transferClient != null) {
        writeItem(transferClient, target, listener, compress, true)
        return
      }

      throw DeviceNotConnectedException()
    } catch (e: FileTransferException) {
      e
    }

    val decision = TransferErrorHandler.handleError(target, failure, this.logger)

    // Without a reset, the only retry is one uncompressed write after reportFailure; a second
    // failure propagates to the caller.
    if (decision == null || !decision.resetOffset) {
      if (decision == null || !decision.disableCompression) {
        throw failure
      }

      // Compression failed: record it and try again without compression.
      reportFailure(failure)

      if (transferClient != null) {
        writeItem(transferClient, target, listener, false, true)
        return
      }

      throw DeviceNotConnectedException()
    }

    // On a reset, compression is kept unless the decision disables it, and no failure is reported.
    val compressNext = if (decision.disableCompression) false else compress

    // Restart the upload from the beginning of the file.
    target.dataSource?.setPosition(0L)

    // The source was rewound to 0 and skipDelete is false, so the partial copy on the device is
    // removed before rewriting.
    if (transferClient != null) {
      writeItem(transferClient, target, listener, compressNext, false)
      return
    }

    throw DeviceNotConnectedException()
  }

  /**
   * Starts execute once in the shared scope: preExecute runs first and postExecute runs only if
   * execute returns normally.
   */
  fun launch(preExecute: (TransferItem) -> Unit, postExecute: (TransferItem) -> Unit, onCancel: () -> Unit): Job {
    if (this.job != null) {
      throw IllegalAccessException("ActiveTransfer has already been launched")
    } else {
      val launched = this.coroutineScope.launch {
        try {
          preExecute(item)
          execute()
          postExecute(item)
        } catch (e: CancellationException) {
          onCancel()
          throw e
        }
      }

      // The job is stored after the coroutine is created; awaitJob and terminate2 act on it.
      this.job = launched

      return launched
    }
  }

  /**
   * Cancels the job from a new coroutine, so the caller does not block; onFailure runs only after
   * the job has stopped and only when flag is true.
   */
  fun terminate2(flag: Boolean, failure: ErrorCode) {
    this.coroutineScope.launch {
      this@ActiveTransfer2.job?.cancel()
      // awaitJob swallows exceptions, so the flag check below is reached even if waiting fails.
      awaitJob()

      if (flag) {
        onFailure(failure)
      }
    }
  }
}
