/*
 * Serves one in-memory byte array to a device that pulls it over the data transfer protocol,
 * either in chunks through download requests or by handing it to a queued ad hoc transfer after a
 * file access item request. Both request handlers reply through the given sender and share the
 * Watchdog session. A download reply reaching the last byte completes the session. An invalid
 * offset, a failed send or a failed queueing fails it. startTransfer suspends the caller until the
 * session ends and turns a timeout into a DataTransferException. Progress from both paths goes to
 * the optional listener.
 */
package app.datatransfer

import app.adhoc.AdHocOptions
import app.adhoc.AdHocTask
import app.filetransfer3.FileTransferProgress
import app.adhoc.LatencyClass
import app.drasatro.DrasaTroService
import app.rensalia.request.SmartRequestSender
import org.slf4j.LoggerFactory
import app.polling.Clock
import app.polling.Watchdog
import kotlin.random.Random
import app.smart.SmartFactory
import com.garmin.device.datatransfer.DataTransferException
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIDataTransferProto.DataDownloadRequest
import com.garmin.proto.generated.GDIDataTransferProto.DataDownloadResponse
import com.garmin.proto.generated.GDIDataTransferProto.DataTransferService
import com.garmin.proto.generated.GDIDataTransferProto.FileAccessItemRequest
import com.garmin.proto.generated.GDIDataTransferProto.FileAccessItemResponse
import com.google.protobuf.ByteString
import filetransfer.FileAccessProtoMapper.toProtoUuidBuilder
import java.util.UUID
import java.util.concurrent.TimeoutException

/**
 * Answers the device's data download and file access item requests for a single block of data.
 */
class DataDownloadTask(
        id: Int,
        private val data: ByteArray,
        timeoutMillis: Long,
        private val clock: Clock,
        private val progressListener: ((completed: Int, total: Int) -> Unit)?,
        private val logSuffix: String?
) : AdHocTask {

  /**
   * Shared by both handlers: each download request resets its timer, and its job's active state
   * decides whether later requests are still answered.
   */
  val session = Watchdog(timeoutMillis, clock)
  /**
   * Id 7 with suffix "x" gives the logger name "DT#DataDownloadTask[7-x]"; with a null suffix the
   * name ends in "[7]".
   */
  val logger =
          LoggerFactory.getLogger("DT#DataDownloadTask[$id${if (logSuffix == null) "" else "-$logSuffix"}]")
  /**
   * Set once, under a lock on this task, by the first file access item request; later requests
   * reuse it.
   */
  var transferUuid: UUID? = null

  /**
   * Failing the session lets the caller waiting in startTransfer see the send error.
   */
  private fun reportSendFailure(e: ProtobufException) {
    logger.error("Failed to send data download response", e)
    session.fail(DataTransferException("Failed to send data download response", e))
  }

  suspend fun handleDownloadRequest(
          request: DataDownloadRequest,
          sender: SmartRequestSender
  ) {
    session.reset()
    val response =
            DataDownloadResponse.newBuilder()
                    .setId(request.getId())
                    .setOffset(request.getOffset())

    // Once the session has completed or failed, every request is answered with INVALID_ID.
    if (!session.job.isActive) {
      logger.debug("Transfer already ended. Aborting")
      response.setStatus(DataDownloadResponse.Status.INVALID_ID)
    } else if (request.getOffset() == 0 && data.isEmpty()) {
      logger.debug("Data is empty")
      response.setStatus(DataDownloadResponse.Status.SUCCESS)
      response.setPayload(ByteString.EMPTY)
    } else if (request.getOffset() in 0 until data.size) {
      logger.debug("Received data download request: offset=${request.getOffset()}")
      // The payload is the rest of the data, capped by the device's chunk size: with 1000 bytes,
      // offset 800 and a 512 byte cap, 200 bytes are sent.
      val payloadSize = (data.size - request.getOffset()).coerceAtMost(request.getMaxChunkSize())

      response.setStatus(DataDownloadResponse.Status.SUCCESS)
      if (payloadSize == 0) {
        response.setPayload(ByteString.EMPTY)
      } else {
        response.setPayload(ByteString.copyFrom(data, request.getOffset(), payloadSize))
      }
    } else {
      val errStr = "Received data download request with invalid offset: ${request.getOffset()}"
      logger.debug(errStr)
      // Any offset outside the data, negative or past the end, ends the whole transfer, not just
      // this request.
      session.fail(DataTransferException(errStr, null))
      response.setStatus(DataDownloadResponse.Status.INVALID_OFFSET)
    }

    val serviceResponse = DataTransferService.newBuilder().setDataDownloadResponse(response)
    val smart = SmartFactory.createSmart(serviceResponse)
    try {
      sender.send(smart)
    } catch (e: ProtobufException) {
      reportSendFailure(e)
      // A reply that was not sent reports no progress and does not complete the session.
      return
    }

    try {
      // For the example above the end is 800 + 200 = 1000, which equals the data size and
      // completes the session.
      val end = response.offset + response.payload.size()
      progressListener?.invoke(end, data.size)
      if (end == data.size) {
        logger.debug("transfer complete")
        session.complete(Unit)
      }
    } catch (e: ProtobufException) {
      reportSendFailure(e)
    }
  }

  suspend fun handleFileAccessItemRequest(
          request: FileAccessItemRequest,
          drasaTroService: DrasaTroService,
          sender: SmartRequestSender
  ) {
    // The cancelled flag is set first, before the request is checked.
    session.cancelled.set(true)
    val response = FileAccessItemResponse.newBuilder().setDataXferId(request.getDataXferId())

    val uuid: UUID
    synchronized(this) {
      // The upper 64 bits of the id come from the transfer id and the lower 64 are random, so each
      // task gets its own id even for repeated transfer ids.
      uuid = transferUuid ?: UUID(request.getDataXferId().toLong(), Random.nextLong()).also { transferUuid = it }
    }
    if (!session.job.isActive) {
      logger.debug("Transfer already ended. Aborting")
      response.setStatus(FileAccessItemResponse.Status.INVALID_ID)
    } else {
      logger.debug("Received file access download request")
      response.setStatus(FileAccessItemResponse.Status.OK)
      response.setFileAccessItemUid(uuid.toProtoUuidBuilder())
    }

    val serviceResponse = DataTransferService.newBuilder().setFileAccessItemResponse(response)
    val smart = SmartFactory.createSmart(serviceResponse)
    try {
      sender.send(smart)
    } catch (e: ProtobufException) {
      logger.error("Failed to send data download response", e)
      // The reply status stays OK after a failed send, so the queueing below still runs.
      session.fail(DataTransferException("Failed to send file access download response", e))
    }

    if (response.status == FileAccessItemResponse.Status.OK) {
      try {
        // Queue an ad hoc transfer of the data
        val latencyClass =
                if (request.hasExpectedLatency()) {
                  // Any latency outside the three listed values, like a request with no latency,
                  // maps to STANDARD.
                  when (request.expectedLatency) {
                    FileAccessItemRequest.Latency.IMMEDIATE -> LatencyClass.IMMEDIATE
                    FileAccessItemRequest.Latency.SOON -> LatencyClass.SOON
                    FileAccessItemRequest.Latency.DURING_ACTIVITY -> LatencyClass.DURING_ACTIVITY
                    else -> LatencyClass.STANDARD
                  }
                } else {
                  LatencyClass.STANDARD
                }
        val adHocOptions =
                AdHocOptions(
                        uuid,
                        request.getDataXferId().toLong(),
                        latencyClass,
                        logSuffix ?: "",
                )
        // The task passes itself as the AdHocTask, so the queued transfer's progress comes back
        // through onProgress.
        drasaTroService.startTransfer(data, adHocOptions, this)
      } catch (e: Exception) {
        logger.error("Unexpected exception queueing Ad Hoc transfer", e)
        session.fail(
                DataTransferException("Unexpected exception queueing Ad Hoc transfer", e),
        )
      }
    }
  }

  /** The progress of the ad hoc file transfer goes to the same listener as that of the data blocks. */
  override fun onProgress(progress: FileTransferProgress) {
    // Both counts are converted to Int to match the listener's parameters.
    progressListener?.invoke(progress.bytesTransferred.toInt(), progress.bytesTotal.toInt())
  }

  @Throws(DataTransferException::class)
  suspend fun startTransfer() {
    logger.debug("Start data transfer: data size = ${data.size}")
    try {
      // Suspends until the session ends; only a timeout is converted here.
      session.awaitTimeout()
    } catch (e: TimeoutException) {
      logger.debug("transfer timed out")
      throw DataTransferException("transfer timed out", e)
    }
  }
}
