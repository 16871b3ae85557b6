package animation.period

import ack.AckTask
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.datatransfer.DataTransferService
import app.transfer.TransferDirection
import app.filetransfer.ErrorCode
import app.filetransfer2.AgentResult
import app.filetransfer2.ResultStatus
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferListener
import app.filetransfer3.TransferState
import app.rensalia.proto.DeviceInfo2
import app.transfer.FileMetadata
import app.io.BytesWriter
import app.util4.BytesReader
import binding.ServiceBinding
import app.rensalia.Encryptor
import app.rensalia.NoOpEncryptor
import com.garmin.android.lib.connectdevicesync.exception.ServerException
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.fit.u0_2
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.garmin.proto.generated.GDIDataTypes
import app.settings8.UICompositionLoader
import config.ConfigVersions
import callbacks.ResultCallback
import app.rensalia.proto.GfdiWatchdog
import com.garmin.gfdi.ResponseStatus
import devicexml.DeviceXmlConstants
import devicexml.XmlReadErrorTask
import devicexml.XmlReadFailureTask
import devicexml.XmlReadProgressTask
import devicexml.XmlReadStartTask
import devicexml.XmlReadSuccessTask
import dialogs.DialogHost
import download.AckResult
import download.DownloadHelper
import filters.ExclusionHandler
import obvanex.CobsOutputStream
import adhoc.TransferItem
import app.device3.GarminDeviceXmlListener
import app.dive.util2.buildGfdiTag
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import logs.Logs
import markup.EntityDecoder
import app.support.SharedHelpers
import messages.DeviceMessage
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import com.garmin.android.lib.connectdevicesync.cloudsource.gc.DeviceMessageDto.MessageStatus
import garmin.jaldaren.http.Multipart
import garmin.jaldaren.http.MultipartLoggerProvider
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.Attributes
import org.xml.sax.helpers.AttributesImpl
import outcome.SyncFeature
import app.messaging.NullableHexValue
import protocol.ResponseBodyWriter
import app.messaging.UploadCoroutine
import kotlinx.coroutines.CoroutineScope
import app.datetime.OperationQueue
import services.SyncServices
import sync.DeviceFileInfo
import app.sync.SyncCallback
import sync.RemoteSyncService
import syncerrors.SyncError
import app.sync.DeviceSyncManager
import app.util2.DynamicSettingsLogger
import app.upload.GuaranteedUploadStrategy
import app.upload.UploadEndpointLookup
import app.upload.UploadEndpointConfig
import app.upload.FileIdsLookup
import app.upload.RegularUploadStrategy
import app.upload.UploadResult
import app.upload.FileUploader
import validation.UrlValidator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Multi-purpose holder whose behaviour depends on [kind]; the five slots
 * [first] to [fifth] hold the state of the respective kind.
 */
class DeviceSyncWorker : ViewBinding, GarminDeviceXmlListener, Callback<JsonObject> {

    @JvmField
    val kind: Int

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    @JvmField
    var first: Any? = null

    constructor() {
        kind = 6
    }

    constructor(fifth: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.fifth = fifth
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The flag is never read. It only gives this constructor a signature different from the one
     * above, which takes the same types in a different slot order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int, inOrder: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(request: GDIConnectIQHTTPProto.RawResourceRequest, dataTransfer: DataTransferService, deviceId: Long) {
        kind = 19
        first = request
        second = dataTransfer
        third = androidx.compose.foundation.gestures.a_2.q(deviceId, "deviceID ")
        // The boundary comes from the wall clock, so it changes with every construction.
        fourth = "----" + System.currentTimeMillis()
        // The logger is created on first use, by whichever of buildMultipartBody or createFilePart
        // runs first.
        fifth = lazy(MultipartLoggerProvider())
    }

    constructor(output: OutputStream, logs: Logs?, router: GfdiWatchdog) {
        kind = 13
        first = router
        second = LoggerFactory.getLogger(buildGfdiTag(this, "MessageWriter", null))
        third = CobsOutputStream(output)
        fourth = OperationQueue()
        fifth = AtomicReference<Encryptor>(NoOpEncryptor())
    }

    constructor(device: DeviceInfo2, coroutineScope: CoroutineScope, continuation: Continuation<ByteArray>, listener: FileTransferListener?) {
        kind = 15
        first = device
        second = coroutineScope
        third = continuation
        fourth = listener
        fifth = AtomicReference<FileMetadata?>(null)
    }

    constructor(item: TransferItem) {
        kind = 7
        first = item
        second = Any()
    }

    constructor(context: Context, host: DialogHost, settingsViewModel: SettingsViewModel, options: Map<*, *>, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                first = host
                second = settingsViewModel
                third = options
                fourth = DynamicSettingsLogger("IntensityZoneDialog", "")
            }
            10 -> {
                first = host
                second = settingsViewModel
                third = options
                fourth = DynamicSettingsLogger("SingleNumberPicker", "")
                fifth = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                first = host
                second = settingsViewModel
                third = options
                fourth = DynamicSettingsLogger("HydrationContainerPopup", "HYDRATION")
            }
        }
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                val strategy: FileUploader = RegularUploadStrategy("ImmediateUploadStrategy")
                strategy.context = context
                third = strategy
                fourth = GuaranteedUploadStrategy(context)
                val servicesLogger: Logger = SyncServices.logger
                second = UploadEndpointConfig.getInstance(context)
                first = LoggerFactory.getLogger("SYNC#UploadManager")
            }
            else -> {
                second = ConcurrentHashMap<Any?, Any?>()
                third = DownloadHelper(1)
                fourth = DownloadHelper(0)
                first = context
                fifth = LoggerFactory.getLogger("SYNC#GcDownloadQueueAgent")
            }
        }
    }

    constructor(uri: String?, localName: String?, qualifiedName: String?, attributes: AttributesImpl?) {
        kind = 6
        first = uri
        second = localName
        third = qualifiedName
        fourth = attributes
        fifth = null
    }

    companion object {
        @JvmField
        var instance: DeviceSyncWorker? = null

        @JvmStatic
        fun tempFileName(first: Long, second: Long, type: MessageType): String {
            // The type bit is at least two lowercase hex digits: 12, 34 and bit 26 give
            // "12_34_1a.tmp".
            return first.toString() + "_" + second + "_" + String.format("%02x", Integer.valueOf(type.number)) + ".tmp"
        }

        @JvmStatic
        fun syncDirectory(context: Context): String {
            val path = context.filesDir.absolutePath + "/gcsync"
            val file = File(path)
            if (!file.exists()) {
                // The directory is created on demand, and the same path string is returned either
                // way.
                file.mkdirs()
            }
            return path
        }

        @JvmStatic
        fun isBitSet(mask: Long, bit: Byte): Boolean {
            var result = false
            // A negative bit never matches, whatever the mask.
            if (bit >= 0) {
                // Kotlin's shl on Long uses only the low 6 bits of the shift, so bit 64 tests the
                // same flag as bit 0. Bit 63 yields Long.MIN_VALUE and still matches a negative
                // mask.
                val flag = 1L shl bit.toInt()
                if ((mask and flag) == flag) {
                    result = true
                }
            }
            return result
        }
    }

    /**
     * Builds the multipart body of the request; forms with transfer data are read from the device first.
     */
    @Throws(IOException::class)
    suspend fun buildMultipartBody(): ByteArray {
        val logger = (fifth as Lazy<*>).value as Logger
        val request = first as GDIConnectIQHTTPProto.RawResourceRequest
        logger.debug((third as String) + " processing " + request.formsList.size + " multipart form(s)...")
        val stream = ByteArrayOutputStream()
        // The count is taken once. Each form is then re-read from the same request by index.
        val count = request.formsList.size
        var index = 0
        while (index < count) {
            val form = (first as GDIConnectIQHTTPProto.RawResourceRequest).formsList[index]
            val part: Multipart
            if (form.hasXferData()) {
                val xferData: GDIDataTypes.DataTransferItem = form.xferData
                val bytes = (second as DataTransferService).read(xferData.id, xferData.size, null, null)
                // An empty read drops this form and writes no part for it.
                if (bytes.isEmpty()) {
                    logger.warn(
                        (third as String) + " null or empty bytes for name [" + form.name +
                            "], filename[" + form.filename + "]"
                    )
                    index++
                    continue
                }
                part = createFilePart(form, bytes)
            } else {
                val bytes = form.resourceData.toByteArray()
                part = createFilePart(form, bytes)
            }
            val header = with(StringBuilder()) {
                // Every part after the first begins with CRLF, so the delimiter reads
                // CRLF--boundary.
                if (index != 0) {
                    append("\r\n")
                }
                append("--")
                append(fourth as String)
                append("\r\n")
                // Names and filenames are URL-encoded, so quotes and non-ASCII characters cannot
                // break the quoted header value.
                append("Content-Disposition: form-data; name=\"" + URLEncoder.encode(part.name, "UTF-8") + "\"")
                val filename = part.filename
                if (!TextUtils.isEmpty(filename)) {
                    append("; filename=\"" + URLEncoder.encode(filename, "UTF-8") + "\"")
                }
                append("\r\n")
                val contentType = part.contentType
                if (!TextUtils.isEmpty(contentType)) {
                    append("Content-Type: " + contentType)
                    append("\r\n")
                }
                // The blank line ends the part headers. The raw part bytes follow directly.
                append("\r\n").toString()
            }
            val headerBytes = header.toByteArray(Charsets.UTF_8)
            stream.write(headerBytes, 0, headerBytes.size)
            val data = part.data
            stream.write(data, 0, data.size)
            index++
        }
        val charset: Charset = Charsets.UTF_8
        // The closing delimiter is CRLF--boundary--CRLF, written even when no part was added.
        stream.write("\r\n".toByteArray(charset))
        stream.write("--".toByteArray(charset))
        stream.write((fourth as String).toByteArray(charset))
        stream.write("--".toByteArray(charset))
        stream.write("\r\n".toByteArray(charset))
        return stream.toByteArray()
    }

    fun markStarted() {
        // Only the kind-7 constructor sets second to a lock object. On any other instance second!!
        // throws.
        synchronized(second!!) {
            third = SystemClock.elapsedRealtime()
            val payload = (first as TransferItem).dataSink
            // The payload size is read under the same lock as the start time, so readers never see
            // one without the other.
            fifth = if (payload != null) java.lang.Long.valueOf(payload.size) else null
        }
    }

    /**
     * Frames a response: length, message id (or sequence), body and CRC, then applies the current codec.
     */
    fun encodeResponse(header: NullableHexValue, messageId: Int, bodyWriter: (ByteArrayOutputStream) -> Unit): ByteArray {
        val stream = ByteArrayOutputStream()
        var index = 0
        // This is a placeholder for the frame length. It is overwritten once the final size is
        // known.
        BytesWriter.writeShort(stream, 0)
        val sequence = header.value
        if (sequence != null) {
            // With a sequence, the id shrinks to one byte. OutputStream.write(int) keeps only the
            // low 8 bits of messageId - 5000.
            stream.write(messageId - 5000)
            // Setting the high bit marks the sequence byte. A sequence above 127 has its own high
            // bit merged with it.
            stream.write(sequence.toInt() or 0x80)
        } else {
            BytesWriter.writeShort(stream, messageId)
        }
        bodyWriter(stream)
        // The check counts the two CRC bytes that are still to come, so the finished frame,
        // including its CRC, always fits the 16-bit length written at offset 0. With no sequence,
        // a 10-byte body gives 2 + 2 + 10 + 2 = 16 bytes in all.
        if (stream.size() + 2 > 65535) {
            throw IOException("Response payload is larger than 65535")
        }
        BytesWriter.writeShort(stream, 0)
        val bytes = stream.toByteArray()
        // The length is patched in only after the CRC placeholder is written, so it counts the
        // whole frame, both length bytes and both CRC bytes included.
        BytesReader.writeShort(bytes, 0, bytes.size)
        val end = bytes.size - 2
        var crc = 0
        // The CRC covers every byte except the last two. That includes the length just patched in,
        // so the length has to be set before this loop runs.
        while (index < end) {
            crc = u0_2.a(crc, bytes[index])
            index++
        }
        BytesReader.writeShort(bytes, bytes.size - 2, crc)
        // This frame bypasses the codec. At offset 4 sit the first two bytes the body writer
        // produced, in both header layouts (2 + 2, or 2 + 1 + 1). Every other frame goes through
        // whichever codec the reference holds at this moment.
        if (messageId == 5000 && BytesReader.readShort(4, bytes) == 5111) {
            return bytes
        }
        return ((fifth as AtomicReference<*>).get() as Encryptor).encrypt(bytes)
    }

    @Throws(ServerException::class)
    fun uploadFile(unitId: Long, file: File, fileInfo: DeviceFileInfo, mode: Int, gdiProxy: SyncCallback): UploadResult {
        val fileType = fileInfo.fileType
        val subType = fileInfo.subType
        val resolver = second as UploadEndpointConfig
        val task = UploadEndpointLookup(unitId, subType, resolver, gdiProxy, fileType)
        val endpoint = kotlinx.coroutines.runBlocking(EmptyCoroutineContext) { task.resolve() }
        val isFile = file.isFile
        val logger: Logger = first as Logger
        // The endpoint lookup has already run when a missing or non-regular file is rejected.
        if (!isFile) {
            val message = "Failed uploading file (" + file.name + "). Invalid input file."
            logger.debug(message)
            throw ServerException(SyncError.TEMP_FILE_READ_FAILED, message)
        }
        if (!TextUtils.isEmpty(endpoint)) {
            val result: UploadResult
            // Mode 2 uploads immediately and waits for the server result. Every other mode goes to
            // the batch strategy.
            if (mode == 2) {
                val strategy: FileUploader = third as RegularUploadStrategy
                val strategySubType = fileInfo.subType
                val priority = fileInfo.priority
                val strategyFileType = fileInfo.fileType
                strategy.validateUploadInput(file, endpoint!!)
                // Credentials are checked only after prepare has run on the file.
                val validCredentials = SyncServices.environment().hasValidCredentials()
                val strategyLogger = strategy.logger
                if (!validCredentials) {
                    strategyLogger.debug("Failed uploading files. Invalid user credential.")
                    throw ServerException(
                        SyncError.INVALID_USER_CREDENTIAL,
                        "Failed uploading files. Invalid user credential."
                    )
                }
                val uploadResult = strategy.uploadFile(file, endpoint, strategyFileType, strategySubType, priority, unitId, null)
                uploadResult.await()
                if (uploadResult.getError() != null) {
                    val failure = SyncError.SERVER_FAILURE_RESPONSE_RECEIVED
                    var message = String.format(
                        "Failed uploading file (%s). Reason=%d (%s).", FileUploader.describeFile(file.name),
                        uploadResult.getResponseCode(), uploadResult.getError()
                    )
                    val call = uploadResult.response
                    val error: SyncError
                    // A NoNetworkException on the call turns into NO_NETWORK_CONNECTIVITY. Every
                    // other error is reported as a server failure.
                    if (uploadResult.getError() != null && call != null && call.getException() is NoNetworkException) {
                        error = SyncError.NO_NETWORK_CONNECTIVITY
                        message = String.format(
                            "Failed uploading file (%s). Reason=No network connectivity.",
                            FileUploader.describeFile(file.name)
                        )
                    } else {
                        error = failure
                    }
                    strategyLogger.error(message)
                    // The log line masks the file name. The thrown message for a server failure
                    // uses the upload's own file name.
                    if (error == failure) {
                        val statusCode = uploadResult.getResponseCode()
                        val cause = uploadResult.getError()
                        message = String.format(
                            "Failed uploading file (%s). Reason=%d (%s).",
                            uploadResult.fileTag, statusCode, cause
                        )
                    }
                    strategy.deleteFile(file)
                    throw ServerException(error, message)
                }
                val timeout = strategy.lastUploadTime
                val name = file.name
                try {
                    result = strategy.handleUploadResponse(uploadResult, timeout, name, unitId)
                } catch (e: ServerProcessingTimeoutException) {
                    // A processing timeout still removes the prepared file before the exception is
                    // rethrown.
                    strategy.deleteFile(file)
                    throw e
                }
                strategy.deleteFile(file)
                return result
            }
            val batch = fourth as GuaranteedUploadStrategy
            val batchSubType = fileInfo.subType
            val priority = fileInfo.priority
            result = batch.uploadFile(unitId, file, endpoint!!, fileInfo.fileType, batchSubType, priority)
            return result
        }
        val builder = StringBuilder()
        builder.append(
            String.format(
                "Failed uploading file (%s). Unable to get the server endpoints for this unit (%d) and sub type (%d) combination.",
                file.absolutePath, unitId, subType
            )
        )
        // The resolver's last error detail for this unit is appended when it is not empty.
        val detail = resolver.getErrorCodeForDevice(unitId)?.detail
        if (detail != null && !TextUtils.isEmpty(detail)) {
            builder.append(" ")
            builder.append(detail)
        }
        logger.error(builder.toString())
        throw ServerException(SyncError.SERVER_ENDPOINTS_NOT_FOUND, builder.toString())
    }

    suspend fun sendResponse(header: NullableHexValue, messageId: Int, status: ResponseStatus, payload: ByteArray) {
        val bytes = encodeResponse(header, 5000, ResponseBodyWriter(messageId, status, payload))
        val description = "Sending response for " + SharedHelpers.describeMessageType(messageId) + " - " + status
        val task = UploadCoroutine(this, description, bytes)
        (fourth as OperationQueue).execute(2) { task.run() }
    }

    /**
     * Acknowledges a device message to the server; [action] 1 is "received", 2 is "error_sync".
     */
    fun acknowledge(action: Int, messageId: Long) {
        val message = (second as ConcurrentHashMap<Long, DeviceMessage>).get(messageId)
        val logger: Logger = fifth as Logger
        // Only messages held in the internal map can be acknowledged. An unknown id is logged and
        // ignored.
        if (message == null) {
            logger.debug("download: Error acknowledging $messageId. Device message not found in the internal dictionary")
            return
        }
        val unitId = message.unitId()
        val result = AckResult()
        val context = SyncServices.ackContext()
        // Only actions 1 and 2 are accepted. Any other value throws NullPointerException before
        // the ack is sent.
        val actionName: String = when (action) {
            1 -> "received"
            2 -> "error_sync"
            else -> throw NullPointerException()
        }
        val task = AckTask(result, context, unitId, messageId, actionName, null)
        (context.scope as CoroutineScope).launch(block = task)
        // This blocks the calling thread until the launched ack task completes.
        result.await()
        if (result.error() != null) {
            logger.error("Error sending [received] ACK message for message ID [ $messageId].")
        } else {
            val builder = androidx.compose.foundation.gestures.a_2.u(
                messageId,
                "acknowledge: Successfully ACKed message ID [", "] with action ["
            )
            val label: String = when (action) {
                1 -> "RECEIVED"
                2 -> "ERROR"
                else -> throw NullPointerException()
            }
            logger.info(builder.append(label).append("].").toString())
        }
    }

    fun hasAttribute(name: String): Boolean {
        // Both lookups use an empty namespace URI, so they match only attributes without one.
        return (fourth as Attributes).getIndex("", name) != -1
    }

    fun createFilePart(form: GDIConnectIQHTTPProto.RawResourceRequest.MultipartForm, bytes: ByteArray): Multipart {
        val name = form.name
        val filename = form.filename
        val contentType = form.contentType
        val part = Multipart(name, filename, contentType, bytes)
        ((fifth as Lazy<*>).value as Logger).debug("createFilePart: " + (third as String) + " " + part)
        return part
    }

    override fun getRoot(): View {
        // Any kind not listed expects a ConstraintLayout in first. A different view type throws
        // ClassCastException.
        return when (kind) {
            11 -> first as LinearLayout
            12 -> first as LinearLayout
            22 -> first as LinearLayout
            23 -> first as ScrollView
            24 -> first as ScrollView
            25 -> first as ConstraintLayout
            26 -> first as ConstraintLayout
            27 -> first as ConstraintLayout
            28 -> first as LinearLayout
            else -> first as ConstraintLayout
        }
    }

    fun xmlReadResult(exception: CoreTransferException?): FileTransfer {
        if (exception != null) {
            // Any exception yields a non-blocking failure. A null exception yields success.
            val fileType = DeviceXmlConstants.FILE_TYPE
            val transfer = currentTransfer(0L)
            val state = TransferState.FAILURE
            val status = ResultStatus.NON_BLOCKING_FAILURE
            val outcome = AgentResult(status, exception)
            val device = first as DeviceInfo2
            return FileTransfer(device, fileType, transfer, state, outcome)
        }
        val fileType = DeviceXmlConstants.FILE_TYPE
        val transfer = currentTransfer(0L)
        val state = TransferState.SUCCESS
        val status = ResultStatus.SUCCESS
        val outcome = AgentResult(status, null)
        val device = first as DeviceInfo2
        return FileTransfer(device, fileType, transfer, state, outcome)
    }

    fun markFinished() {
        synchronized(second!!) {
            // The end time is set once and kept on later calls. It is replaced only when it is
            // earlier than the recorded start, as after markStarted runs again. If no start is
            // set, a stored end is kept.
            val end = fourth as Long?
            if (end != null) {
                val start = third as Long?
                if (end < (start ?: end)) {
                    fourth = SystemClock.elapsedRealtime()
                }
            } else {
                fourth = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Keeps the new messages that the device supports and that may be downloaded over the current connection.
     */
    fun filterDownloadList(
        list: ArrayList<*>?,
        downloadMask: Long,
        continueAfterSoftwareUpdate: Boolean,
        softwareUpdateMode: String,
        profile: DeviceProfile
    ): ArrayList<DeviceMessage> {
        val filtered = ArrayList<DeviceMessage>()
        val builder = StringBuilder("Device supported download types: ")
        // The summary lists only the types whose bit is set, and reads NONE for a mask of 0 or
        // below.
        if (downloadMask > 0L) {
            for (type in MessageType.values()) {
                if (isBitSet(downloadMask, type.number.toByte())) {
                    builder.append(type.value)
                    builder.append("(")
                    builder.append(type.number)
                    builder.append("), ")
                }
            }
        } else {
            builder.append("NONE")
        }
        val summary = builder.toString()
        val logger: Logger = fifth as Logger
        logger.info(summary)
        // A negative mask returns an empty list. A mask of 0 passes the guard, but no type bit is
        // set in it, so nothing is kept.
        if (list != null && !list.isEmpty() && downloadMask >= 0L) {
            for (item in list) {
                val message = item as DeviceMessage?
                if (message != null && message.url != null && message.name != null) {
                    val status = message.status
                    // Only NEW and UNKNOWN_STATUS messages are considered. Messages already in any
                    // other status are skipped.
                    if (status != MessageStatus.NEW && status != MessageStatus.UNKNOWN_STATUS) {
                        continue
                    }
                    var allowed: Boolean
                    if (downloadMask >= 0L) {
                        val effectiveMask: Long
                        // The mask 256 has only bit 8 set, so only a type with bit 8 can pass
                        // isBitSet.
                        if (softwareUpdateMode == "Force") {
                            logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is FORCE, aDownloadBitMask is overridden to mimic software only sync.")
                            effectiveMask = 256
                        } else {
                            effectiveMask = downloadMask
                        }
                        val type = message.type
                        if (type != null) {
                            var auxUrl: String? = null
                            if (isBitSet(effectiveMask, type.number.toByte())) {
                                val connectionType = profile.connectionType
                                val restricted = message.info?.restrictedConnections
                                if (restricted != null && !restricted.isEmpty()) {
                                    // A BLE restriction applies only to connection type 1. A BTC
                                    // restriction applies to types 1 and 2.
                                    allowed = if (connectionType == 1 && restricted.contains("BLE")) {
                                        logger.debug("isFileAllowedForConnection: File is restricted over BLE")
                                        false
                                    } else if ((connectionType == 1 || connectionType == 2) && restricted.contains("BTC")) {
                                        logger.debug("isFileAllowedForConnection: File is restricted over BTC")
                                        false
                                    } else {
                                        true
                                    }
                                } else {
                                    allowed = true
                                }
                            } else {
                                allowed = false
                            }
                            if (allowed && type == MessageType.SOFTWARE_UPDATE) {
                                // A software update is also dropped in "Block" mode, or when its
                                // combined primary and aux URL is empty or fails validation.
                                if (softwareUpdateMode == "Block") {
                                    logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is BLOCK, this update will NOT be downloaded.")
                                    allowed = false
                                } else {
                                    val helper = third as DownloadHelper
                                    val fileUrl = message.fileUrl()
                                    val primaryUrl = if (!(fileUrl == null || fileUrl.length == 0)) message.fileUrl().trim() else null
                                    if (message.hasAuxUrl()) {
                                        auxUrl = message.auxUrl().trim()
                                    }
                                    val validator = helper.urlValidator
                                    val sourceUrl = UrlValidator.combine(primaryUrl, auxUrl)
                                    val valid: Boolean
                                    if (TextUtils.isEmpty(sourceUrl)) {
                                        valid = false
                                    } else {
                                        valid = validator.isValid(0, sourceUrl)
                                    }
                                    if (!valid) {
                                        logger.warn(
                                            "shouldBeDownloaded(): invalid message [" + message.messageId() +
                                                "]. This update will NOT be downloaded!"
                                        )
                                        allowed = false
                                    }
                                }
                            }
                        } else {
                            allowed = false
                        }
                    } else {
                        allowed = false
                    }
                    if (allowed) {
                        filtered.add(message)
                        if (message.type == MessageType.SOFTWARE_UPDATE) {
                            logger.debug("filterDownloadList: Found SOFTWARE_UPDATE")
                            // Without continuation, the list ends at the first accepted software
                            // update. Messages after it are never examined.
                            if (continueAfterSoftwareUpdate) {
                                logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=true. vivosmart!")
                                continue
                            }
                            logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=false. vivofit!")
                            return filtered
                        }
                    }
                }
            }
            return filtered
        }
        return filtered
    }

    fun attributeValue(name: String): String? {
        return (fourth as Attributes).getValue("", name)
    }

    fun transferredSinceStart(): Long? {
        val result: Long
        synchronized(second!!) {
            // The result is bytes reported now less the size stored by markStarted, or 0 if none
            // was stored. 1500 transferred with 1000 stored gives 500.
            val current = (first as TransferItem).dataSinkSize
            val start = fifth as Long?
            result = current - (start ?: 0L)
        }
        return result
    }

    fun decodedAttributeValue(name: String): String? {
        // A missing attribute stays null and is not decoded.
        val value = attributeValue(name) ?: return null
        return EntityDecoder.DEFAULT.decode(value)
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        UICompositionLoader.LOG.error("fetchUIComposition: loadFile failed: $t", null)
        (first as ResultCallback).onError("Something went wrong", t)
    }

    override fun onGarminDeviceXmlRead(bytes: ByteArray?) {
        val continuation = third as Continuation<ByteArray>
        val scope = second as CoroutineScope
        // Null and zero-length XML are both treated as a failed read. The device reports busy when
        // a sync is running on its connection.
        if (bytes != null && bytes.size != 0) {
            // The success task is launched before the continuation is resumed.
            scope.launch(block = XmlReadSuccessTask(this, null))
            continuation.resumeWith(Result.success(bytes))
        } else {
            val exception: CoreTransferException
            if (DeviceSyncManager.getInstance().isSyncInProgress((first as DeviceInfo2).connectionId)) {
                exception = CoreTransferException(
                    ErrorCode.DEVICE_IS_BUSY,
                    "Empty Device XML: Device XML read attempted during active sync", null
                )
            } else {
                exception = CoreTransferException(ErrorCode.DEVICE_FAILED_TRANSFER, "Empty Device XML", null)
            }
            scope.launch(block = XmlReadErrorTask(this, exception, null))
            continuation.resumeWith(Result.failure(exception))
        }
    }

    override fun onGarminDeviceXmlReadFailure(message: String) {
        val exception: CoreTransferException
        if (DeviceSyncManager.getInstance().isSyncInProgress((first as DeviceInfo2).connectionId)) {
            exception = CoreTransferException(
                ErrorCode.DEVICE_IS_BUSY,
                message + " : Device XML read attempted during active sync", null
            )
        } else {
            exception = CoreTransferException(ErrorCode.DEVICE_FAILED_TRANSFER, message, null)
        }
        val task = XmlReadFailureTask(this, exception, null)
        (second as CoroutineScope).launch(block = task)
        (third as Continuation<ByteArray>).resumeWith(Result.failure(exception))
    }

    override fun onGarminDeviceXmlReadProgress(bytesRead: Long, totalBytes: Long) {
        // Without a listener, no start or progress events are sent.
        if ((fourth as FileTransferListener?) == null) {
            return
        }
        // The first event creates the transfer sized with this event's totalBytes. Later events
        // get back the one stored in the reference.
        val transfer = currentTransfer(totalBytes)
        val reference = fifth as AtomicReference<FileMetadata?>
        var scope: CoroutineScope
        // only the first progress event reports the start of the transfer
        do {
            // Only the caller whose compareAndSet moves the reference off null launches the start
            // task. If the set fails, another event has already stored a transfer, so the loop
            // condition ends the loop.
            val started = reference.compareAndSet(null, transfer)
            scope = second as CoroutineScope
            if (started) {
                scope.launch(block = XmlReadStartTask(this, transfer, null))
                break
            }
        } while (reference.get() == null)
        scope.launch(block = XmlReadProgressTask(this, transfer, bytesRead, null))
    }

    /**
     * Picks the config version from the "versions" list that matches the current version and loads it.
     */
    @Throws(JSONException::class)
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val logger = UICompositionLoader.LOG
        logger.logInfo("fetchUIComposition: loadFile success!")
        val body: JsonObject? = response.body()
        val listener = first as ResultCallback
        if (body != null) {
            val jsonArray = JSONObject(body.toString()).getJSONArray("versions")
            val loader = second as UICompositionLoader
            val version: Int? = run {
                if (jsonArray != null) {
                    val length = jsonArray.length()
                    if (length != 0) {
                        if (length != 1) {
                            val currentVersion = third as String?
                            if (currentVersion != null) {
                                try {
                                    val current = Integer.parseInt(currentVersion)
                                    val last = jsonArray.length() - 1
                                    // This picks the entry i where versions[i] <= current <
                                    // versions[i + 1], so the list must be ascending. With [1, 3,
                                    // 5], current 4 gives 3 and current 7 gives 5. When no pair
                                    // brackets the current version, the last entry is used.
                                    for (index in 0 until last) {
                                        if (current >= Integer.parseInt(jsonArray.get(index).toString()) &&
                                            current < Integer.parseInt(jsonArray.get(index + 1).toString())
                                        ) {
                                            return@run Integer.parseInt(jsonArray.get(index).toString())
                                        }
                                    }
                                    return@run Integer.parseInt(jsonArray.get(jsonArray.length() - 1).toString())
                                } catch (e: NumberFormatException) {
                                    logger.error("Error in converting array config version to Integer $jsonArray", null)
                                }
                            } else {
                                // without a current version the first entry is only validated, no version is chosen
                                try {
                                    Integer.parseInt(jsonArray.get(0).toString())
                                } catch (e: NumberFormatException) {
                                    logger.error("Error in converting array config version to Integer $jsonArray", null)
                                }
                            }
                        } else {
                            // A single entry is chosen whatever the current version is.
                            try {
                                return@run Integer.parseInt(jsonArray.get(0).toString())
                            } catch (e: NumberFormatException) {
                                logger.error("Error in converting config version to Integer " + jsonArray.get(0), null)
                            }
                        }
                    }
                }
                null
            }
            ConfigVersions.currentVersion = version.toString()
            // A null version covers every path above: a missing or empty array, an unparsable
            // entry, or several entries with no current version.
            if (version != null) {
                val versionText = version.toString()
                val category = fifth as String
                loader.loadSectionFile(versionText, fourth as String, category, listener)
            } else {
                listener.onError("Could not find config version", NullPointerException())
            }
        } else {
            listener.onError("Empty response body", NullPointerException())
        }
    }

    fun durationMillis(): Int? {
        val result: Int
        synchronized(second!!) {
            val start = third as Long?
            val end = fourth as Long?
            if (start == null || end == null) {
                return null
            }
            // Both stamps come from elapsedRealtime, so the difference is in milliseconds. toInt
            // wraps any value above Int.MAX_VALUE.
            result = (end - start).toInt()
        }
        return result
    }

    fun currentTransfer(size: Long): FileMetadata {
        // Before any progress event, a fresh transfer with the given size is returned and is not
        // stored. xmlReadResult passes 0 here.
        var transfer = (fifth as AtomicReference<*>).get() as FileMetadata?
        if (transfer == null) {
            val fileId = DeviceXmlConstants.FILE_ID
            transfer = FileMetadata(fileId, "GDXml", TransferDirection.DEVICE_TO_PHONE, size)
        }
        return transfer
    }

    /**
     * Returns the file types the server accepts for the unit, less excluded types and limited to allowed ones.
     */
    @Throws(ServerException::class)
    fun supportedFileTypes(unitId: Long): MutableSet<Any?> {
        var exclusions: ExclusionHandler? = null
        var excluded: ArrayList<String>? = null
        val resolver = second as UploadEndpointConfig
        val task = FileIdsLookup(resolver, unitId)
        // This blocks until the lookup finishes. A null or empty set leads to the exception below.
        val types = kotlinx.coroutines.runBlocking(EmptyCoroutineContext) { task.fetch() } as MutableSet<Any?>?
        if (types != null && types.size != 0) {
            val binding = fifth as ServiceBinding?
            if (binding == null) {
                // Only the first ExclusionHandler among the features is used.
                val iterator = (SyncServices.environment().config.features as Iterable<*>).iterator()
                var feature: Any?
                do {
                    if (!iterator.hasNext()) {
                        feature = null
                        break
                    }
                    feature = iterator.next()
                } while ((feature as SyncFeature?) !is ExclusionHandler)
                if (feature is ExclusionHandler) {
                    exclusions = feature
                }
                val excludedTypes = exclusions?.excludedTypes?.toList() ?: emptyList()
                if (excludedTypes.size > 0) {
                    types.removeAll(excludedTypes)
                }
            } else {
                try {
                    val service = binding.service as RemoteSyncService
                    // Both parcels are recycled in the finally block, even when transact or
                    // readException throws.
                    val parcel = Parcel.obtain()
                    val reply = Parcel.obtain()
                    val names: ArrayList<String>?
                    try {
                        parcel.writeInterfaceToken("D6.j")
                        parcel.writeLong(unitId)
                        service.remote.transact(1, parcel, reply, 0)
                        reply.readException()
                        names = reply.createStringArrayList()
                    } finally {
                        reply.recycle()
                        parcel.recycle()
                    }
                    excluded = names
                } catch (e: RemoteException) {
                    // without the remote exclusion list all types are kept
                }
                if (excluded != null && excluded.size > 0) {
                    types.removeAll(excluded)
                }
            }
            // The allowed map is read under its own lock. An absent or empty entry keeps every
            // type.
            val environment = SyncServices.environment()
            val allowed: List<*>?
            synchronized(environment.allowedFileTypes) {
                allowed = environment.allowedFileTypes.get(unitId) as List<*>?
            }
            if (allowed != null && allowed.size > 0) {
                types.retainAll(allowed)
            }
            // The returned set is the lookup result, modified in place.
            return types
        }
        val builder = androidx.compose.foundation.gestures.a_2.u(
            unitId,
            "Failed uploading file (%s). Unable to get the server endpoints for this unit (%d) and sub type (%d) combination. (",
            ")"
        )
        val error = (second as UploadEndpointConfig).getErrorCodeForDevice(unitId)
        val detail = error?.detail
        if (detail != null && !TextUtils.isEmpty(detail)) {
            builder.append("; ")
            builder.append(detail)
        }
        val code = error?.code
        val noResponse = SyncError.NO_RESPONSE_ON_UPLOAD_CONFIG
        // Error code 104 maps to NO_RESPONSE_ON_UPLOAD_CONFIG. Every other code maps to
        // SERVER_ENDPOINTS_NOT_FOUND.
        if (code == 104) {
            throw ServerException(noResponse, builder.toString())
        }
        throw ServerException(SyncError.SERVER_ENDPOINTS_NOT_FOUND, builder.toString())
    }

    fun logDownloadList(title: String, list: ArrayList<*>?) {
        val builder = StringBuilder(title)
        builder.append(": ")
        if (list != null && !list.isEmpty()) {
            builder.append("\n")
            for (item in list) {
                // Every element must be a non-null DeviceMessage, otherwise the cast throws.
                val message = item as DeviceMessage
                builder.append("  ")
                builder.append(message.messageId())
                builder.append(" ")
                builder.append(message.type)
                val fileName = message.fileName()
                if (!(fileName == null || fileName.length == 0)) {
                    builder.append(" ")
                    builder.append(message.fileName())
                }
                if (message.hasAuxUrl()) {
                    builder.append(" ")
                    builder.append(message.auxUrl())
                }
                val info = message.info
                if (info != null && info.size != null) {
                    builder.append(" (")
                    builder.append(message.fileSize())
                    builder.append(" bytes)")
                }
                if (message.status != null) {
                    builder.append(" [")
                    builder.append(message.status)
                    builder.append("]")
                }
                builder.append("\n")
            }
        } else {
            builder.append("No item\n")
        }
        (fifth as Logger).info(builder.toString())
    }

}
