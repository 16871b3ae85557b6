/*
 * Holds an immutable snapshot of one file transfer with a device: its type, file metadata, state
 * and, once known, the outcome and timing values. The secondary constructor builds it from a
 * TransferItem. It takes the item's result only past STARTED and passes the elapsedSince span as
 * errorCode. isIncomplete and isSuccess answer null until the state is terminal, and equals and
 * hashCode cover all ten constructor values.
 */
package app.filetransfer3

import adhoc.TransferItem
import android.os.SystemClock
import app.filetransfer.TransferHelper
import app.filetransfer.TransferType
import app.filetransfer2.AgentResult
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import com.garmin.device.filetransfer.core.util.CoreTransferException
import devicesync3.TransferUtil

class FileTransfer(
        val device: DeviceInfo2,
        val transferType: TransferType,
        val metadata: FileMetadata,
        val status: TransferState,
        val outcome: AgentResult? = null,
        val elapsedMs: Long? = null,
        val latencyMs: Int? = null,
        val failure: CoreTransferException? = outcome?.exception,
        val totalBytes: Long? = null,
        val errorCode: Int? = null
) {
  constructor(
          device: DeviceInfo2,
          item: TransferItem,
          status: TransferState
  ) : this(
          device,
          item.transferType,
          item.metadata,
          status,
          if (status != TransferState.STARTED) item.result else null,
          errorCode = elapsedSince(status, item)
  )

  /**
   * True only when the state is terminal and the outcome's status reports isComplete as false;
   * false when there is no outcome, no status, or the status is complete.
   */
  fun isIncomplete(): Boolean? {
    return if (!status.isTerminal) null else outcome != null && outcome.status?.isComplete == false
  }

  /**
   * Null while the state is not terminal or when no outcome status is known; otherwise whether
   * the outcome counts as a success.
   */
  val isSuccess: Boolean?
    get() = if (!status.isTerminal) null else outcome?.let { !it.status.isFailure }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FileTransfer) return false

    if (device != other.device) return false
    if (transferType != other.transferType) return false
    if (metadata != other.metadata) return false
    if (status != other.status) return false
    if (outcome != other.outcome) return false
    if (elapsedMs != other.elapsedMs) return false
    if (latencyMs != other.latencyMs) return false
    if (failure != other.failure) return false
    if (totalBytes != other.totalBytes) return false
    if (errorCode != other.errorCode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = device.hashCode()
    result = 31 * result + transferType.hashCode()
    result = 31 * result + metadata.hashCode()
    result = 31 * result + status.hashCode()
    result = 31 * result + (outcome?.hashCode() ?: 0)
    result = 31 * result + (elapsedMs?.hashCode() ?: 0)
    result = 31 * result + (latencyMs?.hashCode() ?: 0)
    result = 31 * result + (failure?.hashCode() ?: 0)
    result = 31 * result + (totalBytes?.hashCode() ?: 0)
    result = 31 * result + (errorCode?.hashCode() ?: 0)
    return result
  }

  /**
   * Prints the device key instead of the whole device and omits timing and size; outcome status
   * and failure appear only when non-null.
   */
  override fun toString(): String {
    return buildString {
      append("FileTransfer").append("(")
      append(TransferUtil.deviceKey(device))
      append(", $status")
      append(", $transferType")
      append(", ${metadata.dataType}")
      append(", ${metadata.id}")
      if (outcome?.status != null) {
        append(", status=${outcome.status}")
      }
      if (failure != null) {
        append(", $failure")
      }
      append(")")
    }
  }
}

/**
 * Returns milliseconds since item.createTime only for a terminal state on an uncached item with a
 * result; for example, elapsedRealtime 4500 and createTime 1000 give 3500. A throw, a non-positive
 * span, or one at or past Int.MAX_VALUE (about 24.8 days) yields null.
 */
private fun elapsedSince(status: TransferState, item: TransferItem): Int? {
  var simpleDuration: Long = 0
  if (status.isTerminal && !item.cached && item.result != null) {
    try {
      // Accessed for its side effect; if this fails the duration stays 0
      TransferHelper.getInstance().configuration
      simpleDuration = SystemClock.elapsedRealtime() - item.createTime
    } catch (t: Throwable) {
      // duration stays 0
    }
  }

  return if (simpleDuration > 0 && simpleDuration < Int.MAX_VALUE)
          simpleDuration.toInt()
  else null
}
