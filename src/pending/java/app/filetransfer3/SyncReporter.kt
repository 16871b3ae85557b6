/*
 * Turns sync lifecycle events for a device into multi-line text reports that go to the log and to
 * the saver. An opening event records the active transfer type. A closing event takes and clears
 * the collected FileTransfer entries and writes one line per file, while a dropping event clears
 * the state and reports only some rejections. A closing event reports only if an opening event set
 * activeType since the last reset.
 */
package app.filetransfer3

import app.adhoc.LatencyClass
import app.filetransfer.AbstractTransferManager
import app.filetransfer.NotSuccessPredicate
import app.filetransfer.TransferType
import app.filetransfer2.Agent
import app.filetransfer2.ResultStatus
import app.transfer.TransferDirection
import com.garmin.device.filetransfer.TransferStatusException
import com.garmin.proto.generated.GDIFileAccess
import devicesync3.TransferUtil
import org.slf4j.Logger
import org.slf4j.LoggerFactory
class SyncReporter(
        private val session: AbstractTransferManager,
        private val saver: FileTransferEventNotifier
) {
  /**
   * Guards activeType and pendingItems, which are read and reset together so a report sees one
   * consistent snapshot.
   */
  val lock = Any()
  val pendingItems = mutableListOf<FileTransfer>()
  /**
   * Non-null between an opening event and the next closing or dropping event.
   */
  var activeType: TransferType? = null

  fun onSyncResult(batch: BatchTransfer) {
    val se = batch.event
    // Ordinal 0 opens a sync, 1-2 drop it, 3-5 close it with a full report
    when (se.ordinal) {
      0 -> {
        synchronized(lock) { activeType = batch.transferType }
        saver.cancelTransfer(batch.device)
      }
      3, 4, 5 -> {
        var prevType: TransferType?
        val pending = mutableListOf<FileTransfer>()
        // Copies and clears under the lock, so entries added while the report is built stay for
        // the next sync.
        synchronized(lock) {
          prevType = activeType
          pending.addAll(pendingItems)
          synchronized(lock) {
            activeType = null
            pendingItems.clear()
          }
        }
        // Without an open sync, for example on a repeated closing event, nothing is logged or
        // saved.
        if (prevType == null) {
          return
        }

        var builder2 = StringBuilder()
        builder2.append("******************** SYNC STARTED: $prevType *******************\n")

        builder2
                .append("******************** SYNC RESULT: ${batch.transferType}: ${TransferUtil.deviceKey(batch.device)} ********************\n")
                .append("Overall Sync Status=$se\n")
                .apply { batch.failure?.run { append("Overall Reason=$message\n") } }
                .append("IsConnected=${batch.connected}\n")
                .apply {
                  // Lists each agent as label=key, skipping agents whose label or key for this
                  // device is empty or null.
                  session.agents.forEach { agent: Agent ->
                    var name = agent.label()
                    var key = agent.getKey(batch.device)
                    if (name.isNotEmpty() && key != null && key.isNotEmpty()) {
                      append("$name=$key\n")
                    }
                  }
                }
                .append("Total Files=${batch.totalFiles}: VisibleFailures=${batch.failedCount}\n")
                .apply {
                  // Failures without metadata are not tied to a file, so they are reported as
                  // GENERAL lines.
                  batch.failedFiles.filter { it.metadata == null }.forEach {
                    append("GENERAL=${it.result.message}\n")
                  }
                }
        pending.forEach {
          with(it.metadata) {
            val line = StringBuilder()
            line.append("${direction.label}: ${with(TransferUtil) { dataType.fitTypeToName() }}")
            if (isAdHoc) {
              // Null when the property is absent or is not a LatencyClass name, and then prints as
              // (null).
              var latency =
                      properties["AD_HOC_LATENCY_PROPERTY_KEY"]?.run {
                        try {
                          LatencyClass.valueOf(this)
                        } catch (e: Exception) {
                          null
                        }
                      }
              line.append("($latency)")
            }
            line.append("/${size}B")
            // Only incomplete outcomes get a disposition tag; a complete or missing outcome adds
            // none.
            if (it.outcome?.status?.isComplete == false) {
              if (direction === TransferDirection.DEVICE_TO_PHONE) {
                // Archiving applies to non-GDXml data when any agent has configured items;
                // otherwise the file is tagged CACHED.
                val compressed =
                        dataType != "GDXml" &&
                                session.agents.any {
                                  it.config.items.isNotEmpty()
                                }
                if (compressed) {
                  val cause = it.failure?.cause
                  // A compression failure reported by TransferStatusException suppresses the
                  // ARCHIVED tag, leaving no tag at all.
                  if (cause !is TransferStatusException ||
                                  cause.failureReason !=
                                          GDIFileAccess.TransferStatusRequest.FailureReason
                                                  .COMPRESSION_FAILED
                  ) {
                    line.append(": ARCHIVED")
                  }
                } else {
                  line.append(": CACHED")
                }
              } else {
                line.append(": ACKED")
              }
            }
            it.outcome?.apply {
              if (status != ResultStatus.SUCCESS) {
                exception?.message?.also {
                  line.append(" - $it")
                }
              }
            }
            val text = line.append(" - ${id}").toString()
            // Flush the report before it grows past the log limit
            if (builder2.length + text.length > MAX_TEXT_LENGTH) {
              TransferUtil.logWarnOrDebug(log, builder2.toString(), NotSuccessPredicate(batch, 1), false)
              builder2 = StringBuilder()
              builder2.append(
                      "******************** SYNC CONTINUED: ${batch.transferType} *******************\n"
              )
            }
            builder2.append(text)
            builder2.append('\n')
          }
        }
        // Only the last part goes to the saver; parts flushed earlier are only logged.
        val message2 = builder2.append("*****************************************************").append('\n').toString()
        TransferUtil.logWarnOrDebug(log, message2, NotSuccessPredicate(batch, 2), false)
        saver.startTransfer(batch.device, message2, se)
      }
      1, 2 -> {
        synchronized(lock) {
          activeType = null
          pendingItems.clear()
        }

        // Only rejections whose transfer type code is at least 30 are reported; other drops just
        // reset the state.
        if (batch.event == SyncEvent.REJECTED && batch.transferType.code() >= 30) {
          val builder = StringBuilder()
                  .appendLine(
                          "******************** SYNC REJECT: ${batch.transferType} ********************"
                  )
                  .appendLine("IsConnected=${batch.connected}")
                  .apply { append("Overall Reason=${batch.failure?.message}\n") }
                  .appendLine("*****************************************************")
                  .toString()
          log.info(builder)
          saver.startTransfer(batch.device, builder, se)
        }
      }
    }
  }

  companion object {
    private const val MAX_TEXT_LENGTH = 4000
    private val log: Logger = LoggerFactory.getLogger("CFT#SyncResult")
  }
}
