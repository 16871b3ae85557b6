/*
 * Runs file reads and writes with a device over a protobuf messenger and answers the device's
 * file-access notifications. start must run first, because it sets the logger and the
 * ItemTransferClient that the transfer and cancel paths use. createTransfer and createRead each
 * build a TransferTask, add it to activeTransfers and launch it on the task's own scope. The
 * launched coroutine sends the item request, looks up the transport for the response and hands it
 * to a callback for that direction, with a cleanup that removes the task from the set. close fails
 * every task still in the set, and onProtobufRequest routes incoming Smart messages to handlers
 * launched on the manager's scope.
 */
package filetransfer

import compression.DeflaterDataSource
import compression.InflaterDataSink
import app.filetransfer6.MultiLinkTransport
import app.transfer.DelegatingDataSink
import app.rensalia.proto.DeviceInfo2 as DeviceInfo
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufService as ProtobufConfigurer
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.SmartRequestSender
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.transfer.LazyDataSource
import com.garmin.android.ancs.AncsProtoHelper.createCoroutineScope
import com.garmin.device.filetransfer.FileTransferException
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.proto.generated.GDIFileAccessExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import smartproto.extractFileAccessService

class FileTransferManager(internal val connectionHandler: ConnectionHandler) : ProtobufConfigurer, ConnectionLifecycle, TransferCapability {
   companion object {
      val SERVICE_UUID = UUID.fromString("ffffffff-ffff-ffff-0000-000000000001")
      val FALLBACK_UUID = UUID(0xA5A5L, 0xA5A5L)
   }

   /**
    * Set in start; as a lateinit property, reading it before then throws
    * UninitializedPropertyAccessException.
    */
   lateinit var logger: Logger

   /**
    * Assigned in start from the messenger; cancelTransfer and every TransferTask built here use
    * it.
    */
   lateinit var protobuf: ItemTransferClient
   /**
    * Holds the last response passed to receiveCapabilities, and is null until one arrives.
    */
   var capabilities: GDICore.FeatureCapabilitiesResponse? = null
      private set
   /**
    * Runs on the IO dispatcher under its own Job, apart from the scope each TransferTask carries.
    */
   private val scope = createCoroutineScope("FileTransferManager", Dispatchers.IO.plus(Job()))

   /** The transports of the device's transfers, keyed by the ordinal of their transport protocol. */
   val protocolHandlers: MutableMap<Int, TransferRequest> = mutableMapOf()
   /**
    * Read only by getPendingTransfers here, under a lock on the map itself.
    */
   private val pendingTransfers: MutableMap<UUID, TransferTask> = mutableMapOf()
   /**
    * Tasks started and not yet cleaned up; every access here locks the set itself, since transfers
    * add and remove it from other threads.
    */
   internal val activeTransfers: MutableSet<TransferTask> = mutableSetOf()
   /**
    * Keyed by file id; respondToTransfer removes the entry as it answers, so each stored responder
    * is used at most once.
    */
   internal val responders: ConcurrentHashMap<UUID, ProtobufRequestContext> = ConcurrentHashMap()
   private val configuration = setOf(90)

   /**
    * Copies the keys under the lock, so callers can iterate the list without holding it.
    */
   fun getPendingTransfers(): List<UUID> = synchronized(this.pendingTransfers) { this.pendingTransfers.keys.toList() }

   /**
    * Finds the first active task with this id, reads its handle under the task's own lock, waits
    * up to 30 seconds for its channel, then asks the client to cancel the item with that handle.
    */
   override suspend fun cancelTransfer(fileIdentifier: UUID) {
      val task = synchronized(this.activeTransfers) {
         this.activeTransfers.firstOrNull { it.fileId == fileIdentifier }
      }
      val transferHandle = task?.let {
         val lock = it.lock
         synchronized(lock) { it.transferHandle }
      }

      if (transferHandle == null) {
         logger.warn("Could not cancel unknown transfer $fileIdentifier")
         return
      }

      // The task is non-null here, because a null task gives a null handle; if the wait passes 30
      // seconds, withTimeout throws and cancelItem is never reached.
      withTimeout(30_000L) { WaitForChannelCoroutine(task!!).run() }
      this.protobuf.cancelItem(fileIdentifier, transferHandle)
   }

   private fun startTransfer(
      itemName: String,
      transfer: TransferTask,
      send: suspend () -> TransferItemResponse,
      onResponse: suspend (TransferItemResponse, TransferRequest, (Long, Long) -> Unit) -> Unit
   ) {
      // Added before the coroutine launches, so a close in the meantime still finds and fails this
      // task.
      synchronized(this.activeTransfers) {
         this.activeTransfers.add(transfer)
      }

      val identifyChannel = TransportLookupCoroutine(this, itemName, onResponse)
      // The trailing Unit gives the lambda the type () -> Unit, since remove returns a Boolean.
      val cleanup = { synchronized(this.activeTransfers) { this.activeTransfers.remove(transfer) }; Unit }
      // Launched on the transfer's scope, not the manager's, so the transfer's coroutines run
      // under that scope.
      transfer.scope.launch { TransferFailureCoroutine(transfer, send, identifyChannel::invoke, cleanup).run() }
   }

   override fun close(connectionId: String) {
      // Snapshots and clears the set under the lock, then fails the tasks after releasing it, so
      // fail never runs while this thread holds the set.
      val transfers = synchronized(this.activeTransfers) {
         val list = this.activeTransfers.toList()
         this.activeTransfers.clear()
         list
      }

      transfers.forEach {
         it.fail(FileTransferException("Connection closed", null))
      }
   }

   override fun configure(deviceInfo: DeviceInfo, extensionRegistry: ExtensionRegistryLite, builder: GDICore.FeatureCapabilitiesRequest.Builder) {
   }

   override fun connectionReady(notification: GDICore.ConnectionReadyNotification) {
      this.connectionHandler.onConnectionReady()
   }

   /**
    * Wraps a TransferStatusResponse in the file-access extension of a Smart message and sends it;
    * any failure, including a responder that is not a SmartRequestSender, is logged and not
    * rethrown.
    */
   internal suspend fun sendTransferStatusResponse(responder: ProtobufRequestContext, fileId: String, nextTransferPriority: Int?) {
      try {
         this.logger.trace("sendTransferStatusResponse $fileId next: $nextTransferPriority")
         val fileAccessBuilder = GDIFileAccess.Service.newBuilder()
         val responseBuilder = GDIFileAccess.TransferStatusResponse.newBuilder()
         // With no priority the field is left unset rather than sent as zero.
         if (nextTransferPriority != null) {
            responseBuilder.setNextTransferPriority(nextTransferPriority)
         }
         fileAccessBuilder.setTransferStatusResponse(responseBuilder)

         val smart = GDISmartProto.Smart.newBuilder().setExtension(GDIFileAccessExtension.fileAccessService, fileAccessBuilder.build()).build()
         (responder as SmartRequestSender).send(smart)
      } catch (e: Exception) {
         this.logger.error("Could not respond to transfer $fileId completion: ${e.message}")
      }
   }

   override suspend fun respondToTransfer(fileId: UUID, nextTransferPriority: Int?) {
      // Removing before sending means a second call for the same id finds nothing and sends
      // nothing.
      val responder = this.responders.remove(fileId)
      if (responder != null) {
         sendTransferStatusResponse(responder, fileId.toString(), nextTransferPriority)
      }
   }

   fun createTransfer(
      createOnly: Boolean,
      fileId: UUID,
      path: String,
      priority: Int,
      dataSource: LazyDataSource,
      reset: Boolean
   ): TransferTask {
      // Not awaited: the update runs on the manager's scope alongside the transfer, which starts
      // at once.
      this.scope.launch { CreationIdUpdate(this@FileTransferManager, fileId, priority)() }

      // The same sizeRef and channelRef objects go to the request step and the response callback,
      // so a value one sets is what the other reads.
      val sizeRef = Ref.ObjectRef<Long?>()
      val channelRef = Ref.ObjectRef<DeflaterDataSource?>()
      // For example, createOnly true sends the item as "WriteSoftware"; false sends it as "Write".
      val itemName = if (createOnly) "WriteSoftware" else "Write"
      val transfer = TransferTask(itemName, fileId, priority, this.protobuf)
      this.startTransfer(
         itemName,
         transfer,
         WriteItemCoroutine(dataSource, itemName, sizeRef, createOnly, this, fileId, path, priority, reset, channelRef)::invoke,
         WriteTransferLambda(itemName, dataSource, this, sizeRef, transfer, channelRef)::invoke
      )
      return transfer
   }

   /**
    * Reads [fileId] from the device into [sink], from [offset] on. The device's transport writes
    * the data into the sink, through an inflater when the device sends it compressed, which is
    * flushed once the transport is done.
    */
   fun createRead(
      fileId: UUID,
      priority: Int,
      offset: Long,
      length: Long,
      compress: Boolean,
      sink: DelegatingDataSink
   ): TransferTask {
      // As for a write, this runs on the manager's scope, independent of the transfer's own scope.
      this.scope.launch { CreationIdUpdate(this@FileTransferManager, fileId, priority)() }

      // Shared between the read request step and the callback below; the callback decompresses
      // only when the request step left an inflater here.
      val inflaterRef = Ref.ObjectRef<InflaterDataSink?>()
      val transfer = TransferTask("Read", fileId, priority, this.protobuf)
      this.startTransfer(
         "Read",
         transfer,
         ReadItemCoroutine(this, fileId, priority, offset, length, compress, inflaterRef, sink)::invoke,
         { response, protocol, progress ->
            val inflater = inflaterRef.element
            (protocol as MultiLinkTransport).receiveChunk(response.transferHandle, length, inflater ?: sink, progress)
            // Flushes the inflater after the transport returns; with no inflater the transport
            // wrote straight into the sink and nothing is flushed.
            inflater?.finish()
         }
      )
      return transfer
   }

   override fun getConfiguration(): Set<Int> {
      return this.configuration
   }

   /**
    * Returns false for a Smart message without a file-access service; otherwise handles only the
    * first kind present, in the order checked, and returns before its handler runs.
    */
   override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufRequestContext): Boolean {
      val fileAccessService = extractFileAccessService(smart) ?: return false

      try {
         if (fileAccessService.hasResourceUpdateNotification()) {
            val update = fileAccessService.getResourceUpdateNotification()
            this.scope.launch { ResourceUpdateDispatch(this@FileTransferManager, update)() }
            return true
         } else if (fileAccessService.hasTransferStatusRequest()) {
            val request = fileAccessService.getTransferStatusRequest()
            // A responder that is not a SmartRequestSender throws here, which the catch below logs
            // before returning false.
            this.scope.launch { TransferStatusHandler(this@FileTransferManager, request, responder as SmartRequestSender)() }
            return true
         } else if (fileAccessService.hasItemAddedNotification()) {
            val item = fileAccessService.getItemAddedNotification()
            this.scope.launch { ItemAddedHandler(this@FileTransferManager, item)() }
            return true
         } else if (fileAccessService.hasItemUpdatedNotification()) {
            val item = fileAccessService.getItemUpdatedNotification()
            this.scope.launch { ItemUpdatedHandler(this@FileTransferManager, item)() }
            return true
         } else {
            // Checked last, so a message that also carries one of the kinds above is handled as
            // that kind and not as a sync button press.
            if (fileAccessService.hasSyncButtonNotification()) {
               this.scope.launch { connectionHandler.onSyncButton() }
               return true
            }

            return false
         }
      } catch (e: Exception) {
         this.logger.error("Error parsing notification", e)
         return false
      }
   }

   override fun receiveCapabilities(capabilities: GDICore.FeatureCapabilitiesResponse) {
      this.capabilities = capabilities
   }

   /**
    * Registers the extensions, then sets the logger before the client, since the client is built
    * with it, and adds this listener last, once both are set.
    */
   override fun start(deviceInfo: DeviceInfo, messenger: MessengerHandle, extensionRegistry: ExtensionRegistryLite) {
      GDIFileAccessExtension.registerAllExtensions(extensionRegistry)
      GDICoreExtension.registerAllExtensions(extensionRegistry)
      this.logger = LoggerFactory.getLogger("FT#FileTransferManager[${deviceInfo.connectionId}]")
      this.protobuf = ItemTransferClient(messenger as ProtobufHandler2, this.logger)
      messenger.addListener(this)
   }
}
