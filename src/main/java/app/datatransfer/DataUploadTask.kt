/*
 * Receives one upload from the device in ordered chunks and assembles it into a byte buffer.
 * startTransfer asks the device to begin an upload for the task id and checks that the reply is
 * OK. It then suspends on the watchdog. Meanwhile handleUploadRequest is called for each incoming
 * chunk: it validates and appends the payload and answers the device with a status. It completes
 * the watchdog with the buffered bytes once the expected size is reached, or fails it on a bad
 * chunk or a send error.
 */
package app.datatransfer

import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.SmartRequestSender
import app.polling.Clock
import app.polling.Watchdog
import app.smart.SmartFactory
import com.garmin.device.datatransfer.DataTransferException
import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIDataTransferExtension
import com.garmin.proto.generated.GDIDataTransferProto
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadRequest
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadResponse
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadResponse.Status
import com.garmin.proto.generated.GDIDataTransferProto.InitiateDataUploadRequest
import com.garmin.proto.generated.GDIDataTransferProto.InitiateDataUploadResponse
import com.garmin.proto.generated.GDISmartProto
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeoutException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class DataUploadTask(

  private val taskId: Int,
  private val messenger: ProtobufHandler2,
  private val expectedSize: Int,
  timeoutMs: Long,
  clock: Clock,
  private val progressListener: ((Int, Int) -> Unit)?,
  tag: String?
) {
  /**
   * Shared with DataTransferService.close, which fails it to cancel the upload.
   */
  internal val watchdog = Watchdog(timeoutMs, clock)
  /**
   * Bytes received so far; its size is the offset the next chunk must carry.
   */
  private val buffer = ByteArrayOutputStream()
  internal val logger: Logger

  init {
    // For task 3 the logger name becomes DT#DataUploadTask[3] without a tag, or the tag is
    // appended after a dash inside the brackets.
    val builder = "DT#DataUploadTask[" + taskId
    this.logger = LoggerFactory.getLogger(
      builder + (if (tag != null) "-" + tag else "") + ']'
    )
  }

  suspend fun handleUploadRequest(
    request: DataUploadRequest,
    sender: SmartRequestSender
  ) {

    // Runs on every request, before any check, whatever status the chunk later gets.
    watchdog.reset()

    // The checks apply in order, so a chunk with both a wrong offset and too much data is reported
    // as INVALID_OFFSET. With expectedSize 100 and 60 bytes buffered, a 40-byte chunk at offset 60
    // succeeds and completes the transfer. A chunk at offset 50 gives INVALID_OFFSET, and a
    // 50-byte chunk at offset 60 gives SIZE_MISMATCH.
    val status: Status = when {
      watchdog.job?.isActive != true -> {
        logger.debug("Transfer already ended. Aborting")
        Status.ABORT
      }

      request.offset != buffer.size() -> {
        val msg = "Received data upload request with invalid offset: ${request.offset} != ${buffer.size()}"
        logger.debug(msg)
        watchdog.fail(DataTransferException(msg, null))
        Status.INVALID_OFFSET
      }

      request.payload.size() + buffer.size() > expectedSize -> {
        logger.debug("Received data upload request with invalid size")
        watchdog.fail(DataTransferException("Received data upload request with invalid size", null))
        Status.SIZE_MISMATCH
      }

      else -> {
        logger.debug("handle data request: offset=${request.offset}, size=${request.payload.size()}")
        buffer.write(request.payload.toByteArray())

        progressListener?.invoke(buffer.size(), expectedSize)

        // Exact equality completes the transfer; the size check above keeps the buffer from
        // passing expectedSize.
        if (buffer.size() == expectedSize) {
          logger.debug("transfer complete")
          watchdog.complete(buffer.toByteArray())
        }

        Status.SUCCESS
      }

    }

    // The reply echoes the request's id and is sent for every status, rejections included.
    val uploadResponse = DataUploadResponse.newBuilder()
      .setId(request.id)
      .setStatus(status)

    val smart = SmartFactory.createSmart(
      GDIDataTransferProto.DataTransferService.newBuilder()
        .setDataUploadResponse(uploadResponse)
    )

    // A send failure is logged and turned into a watchdog failure instead of being thrown to the
    // caller.
    try {
      sender.send(smart)

    } catch (e: ProtobufException) {
      logger.error("Failed to send data upload response", e)
      watchdog.fail(DataTransferException("Failed to send data upload response", e))
    }

  }

  /**
   * Throws DataTransferException before any waiting for a send error, a null or malformed reply,
   * or a non-OK status. Otherwise it returns whatever watchdog.awaitTimeout returns, with a
   * TimeoutException wrapped as a DataTransferException.
   */
  suspend fun startTransfer() =
    "Start data transfer: expected size = $expectedSize".also {
      logger.debug(it)
    }.let {
      val request = InitiateDataUploadRequest.newBuilder()
        .setId(taskId)

      val smart = SmartFactory.createSmart(
        GDIDataTransferProto.DataTransferService.newBuilder()
          .setInitiateDataUploadRequest(request)
      )

      // Any exception, including a ClassCastException from the cast, is wrapped in a
      // DataTransferException.
      try {
        messenger.sendMessage(smart) as GDISmartProto.Smart?

      } catch (e: Exception) {
        throw DataTransferException("Failed to send protobuf request", e)
      }
    }.run {
      val msg = this
      // A null reply yields a null extension here and is rejected as invalid below.
      val extension = if (msg?.hasExtension(GDIDataTransferExtension.dataTransferService) == true) {
        msg.getExtension(GDIDataTransferExtension.dataTransferService)
      } else {
        null
      }

      if (extension == null || !extension.hasInitiateDataUploadResponse()) {
        logger.debug("Invalid initiate upload response")
        throw DataTransferException("Invalid initiate upload response", null)
      }

      val response = extension.initiateDataUploadResponse

      if (response?.status != InitiateDataUploadResponse.Status.OK) {
        logger.debug("Invalid initiate upload response status: ${response?.status}").also {
          throw DataTransferException("Invalid initiate upload response status: ${response?.status}", null)
        }
      }

      try {
        watchdog.awaitTimeout()

      } catch (e: TimeoutException) {
        throw DataTransferException("transfer timed out", e)

      }
    }
}
