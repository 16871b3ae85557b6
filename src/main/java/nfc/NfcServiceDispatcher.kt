/*
 * Manages request/response transactions for one NFC connection over streams wrapped in
 * CobsInputStream and CobsOutputStream. writeMessage assigns a wrapping transaction id and records
 * the callback in pendingCallbacks. It can post a timeout on the dispatch thread's Handler, then
 * queues the message on outgoingQueue. handlerFor picks the handler for an incoming message by its
 * id. readerThread and writerThread must be assigned before any write.
 */
package nfc

import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import compression.OutputStreamAdapter
import obvanex.CobsInputStream
import obvanex.CobsOutputStream
import org.slf4j.LoggerFactory
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class NfcServiceDispatcher(macAddress: String, inputStream: InputStream, outputStream: OutputStreamAdapter, appHelper: () -> Unit) {
  @JvmField val counter = AtomicInteger(0)
  /**
   * Maps each outstanding transaction id to its callback and optional timeout runnable. Every
   * access is synchronized on this object.
   */
  @JvmField val pendingCallbacks = SparseArray<PendingCallback>()
  val handlersByType = ConcurrentHashMap<ContentType, MessageHandler>()
  @JvmField val dispatchThread = HandlerThread("NfcServiceDispatcher_HandlerThread")
  val tag = "PAY#NFC#ServiceDispatcher@" + java.lang.Long.toHexString(hashCode().toLong()) + " [" + macAddress + "]"
  @JvmField val logger = LoggerFactory.getLogger(this.tag)
  @JvmField val inputReader = CobsInputStream(inputStream)
  @JvmField val outputWriter = CobsOutputStream(outputStream)
  @JvmField val handler: Handler

  lateinit var readerThread: Thread
  lateinit var writerThread: Thread

  var transactionCounter = 0
  @JvmField val outgoingQueue = LinkedBlockingQueue<NfcTransportMessage>()

  init {
    for (nfcMsgType in ContentType.values()) {
      val handler: MessageHandler? = when (nfcMsgType) {
        ContentType.APDU_TRANSFER_STATUS_NOTIFICATION -> AckMessageHandler().also { AckMessageHandler.LOG.debug("Created") }
        else -> null
      }
      handler?.let { handlersByType[nfcMsgType] = it }
    }

    this.dispatchThread.start()
    this.handler = Handler(this.dispatchThread.looper)
  }

  /**
   * A message id that matches no ContentType, or a type with no registered handler, makes a !!
   * throw. runCatching turns that into a new ReceivedMessageHandler.
   */
  fun handlerFor(nxmlMsg: NfcTransportMessage): MessageHandler {
    return runCatching {
      val msgId = nxmlMsg.getMsgId()
      val nfcMessageType = ContentType.values().firstOrNull { it.code == msgId }!!
      handlersByType[nfcMessageType]!!
    }.getOrElse { ReceivedMessageHandler(this) }
  }

  fun sendProtocolError(error: Byte) {
    logger.info("sendProtocolError")
    val callback = object : TransactionCallback {
      override fun onErrorCode(errorCode: Int) {
        logger.info("Sending protocol error response onErrorCode")
      }

      override fun onResponse2(message: NfcTransportMessage) {
        logger.info("onResponse: [type: ${message.msgId}]")
      }
    }
    writeMessage(NfcTransportMessage(ContentType.PROTOCOL_ERROR, byteArrayOf(error)), callback, 0)
  }

  fun writeMessage(message: NfcTransportMessage, callback: TransactionCallback, timeoutMillis: Long): Int {
    logger.info("writeMessage")
    // With a dead thread the message is never queued. The callback gets the message id as an error
    // code, and -1 is returned instead of a transaction id.
    if (!readerThread.isAlive || !writerThread.isAlive) {
      logger.warn("The writer or reader thread is dead, ")
      callback.onErrorCode(message.getMsgId())
      return -1
    }

    val pendingTxn: Int
    synchronized(pendingCallbacks) {
      // The id is taken before the increment. With the counter at 127, this message gets 127 and
      // the next gets 0.
      pendingTxn = transactionCounter++
      logger.info("Sending message: [type:" + message.getSource().toString() + ", transactionId: " + pendingTxn + "]")
      // transaction ids wrap around after 127
      transactionCounter = if (transactionCounter > 0x7f) 0 else transactionCounter
      // The timeout runs on the dispatch thread and takes the same lock, so it cannot run before
      // the put below finishes. With timeoutMillis of 0, as in sendProtocolError, no timeout is
      // posted.
      val timeout = if (timeoutMillis > 0) {
        Runnable {
          // unanswered in time: drop the pending transaction and report it as failed
          val pending = synchronized(pendingCallbacks) {
            pendingCallbacks.get(pendingTxn).also { pendingCallbacks.remove(pendingTxn) }
          }
          // If the entry is already gone, pending is null and no error is reported.
          pending?.callback?.onErrorCode(message.getMsgId())
        }.also {
          handler.postDelayed(it, timeoutMillis)
        }
      } else null

      message.setTxnIdAndSource(pendingTxn, MessageSource2.COMPANION_APPLICATION)
      pendingCallbacks.put(pendingTxn, PendingCallback(callback, timeout))
    }
    logger.debug("writeDataPointMessage - $message")
    // The message is queued only after its callback is registered.
    outgoingQueue.offer(message)

    return pendingTxn
  }

  fun writeMessageWithDefaultTimeout(message: NfcTransportMessage, callback: TransactionCallback) {
    writeMessage(message, callback, 10000)
  }
}
