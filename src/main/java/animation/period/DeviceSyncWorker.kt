/*
 * Bundles several unrelated roles into one object whose constructor sets a numeric kind and fills
 * five untyped slots: building a multipart HTTP body from a device request, framing and encrypting
 * outgoing messages, turning device XML read callbacks into a coroutine result with progress
 * events, timing a transfer, dispatching file uploads, returning a view-binding root and handling
 * a config-version HTTP response. Each method casts the slots to the types its own kind stores, so
 * a method only works on an instance built by the matching constructor. Some kinds share state
 * between their methods. The timing methods lock on one object and expect markStarted before the
 * duration is read. The XML progress and result methods share one atomic reference to the transfer
 * metadata.
 */
package animation.period

import kotlinx.coroutines.launch
import android.content.Context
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
import app.rensalia.Encryptor
import app.rensalia.NoOpEncryptor
import com.garmin.device.filetransfer.core.util.CoreTransferException
import com.garmin.fit.u0_2
import com.garmin.proto.generated.GDIConnectIQHTTPProto
import com.garmin.proto.generated.GDIDataTypes
import app.settings8.UICompositionLoader
import config.ConfigVersions
import callbacks.ResultCallback
import app.rensalia.proto.GfdiWatchdog
import com.garmin.gfdi.ResponseStatus
import app.filetransfer5.LegacySyncManager
import app.filetransfer5.NotifyErrorLambda
import app.filetransfer5.NotifyFailureLambda
import app.filetransfer5.NotifyProgressLambda
import app.filetransfer5.NotifyStartedLambda
import app.filetransfer5.NotifyStatusLambda
import obvanex.CobsOutputStream
import adhoc.TransferItem
import app.device3.GarminDeviceXmlListener
import app.dive.util2.buildGfdiTag
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.support.SharedHelpers
import com.garmin.android.lib.connectdevicesync.cloudsource.MessageType
import garmin.jaldaren.http.Multipart
import garmin.jaldaren.http.MultipartLoggerProvider
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.Attributes
import org.xml.sax.helpers.AttributesImpl
import app.messaging.NullableHexValue
import app.messaging.UploadCoroutine
import kotlinx.coroutines.CoroutineScope
import app.datetime.OperationQueue
import app.sync.DeviceSyncManager
import app.upload.GuaranteedUploadStrategy
import app.upload.UploadEndpointConfig
import app.upload.RegularUploadStrategy
import app.upload.FileUploader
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
import app.sync.SyncCallback
import app.sync.SyncFailureCode
import app.upload.UploadEndpointLookup
import app.upload.UploadResult
import com.garmin.android.lib.connectdevicesync.exception.ServerException
import com.garmin.android.lib.connectdevicesync.exception.ServerProcessingTimeoutException
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import sync.SyncInitializer

/**
 * Multi-purpose holder whose behaviour depends on [kind]; the five slots
 * [first] to [fifth] hold the state of the respective kind.
 */
class DeviceSyncWorker : ViewBinding, GarminDeviceXmlListener, Callback<JsonObject> {

    /**
     * Set once by the constructor. A method called on the wrong kind fails on its first slot cast
     * with a ClassCastException or a null error.
     */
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

    /**
     * Builds a kind 6 instance with every slot left null.
     */
    constructor() {
        kind = 6
    }

    /**
     * Takes the same slots as the next constructor but in a different parameter order, with fifth
     * first.
     */
    constructor(fifth: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.fifth = fifth
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Stores the arguments in slot order, first to fifth. inOrder only makes this signature differ
     * from the previous constructor's.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int, inOrder: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 19 holds the request, the transfer service, a text that every log line uses as a
     * prefix, the part boundary and a logger created on first use.
     */
    constructor(request: GDIConnectIQHTTPProto.RawResourceRequest, dataTransfer: DataTransferService, deviceId: Long) {
        kind = 19
        first = request
        second = dataTransfer
        third = androidx.compose.foundation.gestures.OutlinedStringHelpers.q(deviceId, "deviceID ")
        // The boundary is four dashes plus the current time in milliseconds, so a time of 123
        // gives "----123". buildMultipartBody uses it between parts and in the closing line.
        fourth = "----" + System.currentTimeMillis()
        fifth = lazy(MultipartLoggerProvider())
    }

    /**
     * Kind 13 holds the router, a logger, a COBS stream over the given output, an operation queue
     * for sends and the current encryptor.
     */
    constructor(output: OutputStream, alarmCallback: Any?, router: GfdiWatchdog) {
        kind = 13
        first = router
        second = LoggerFactory.getLogger(buildGfdiTag(this, "MessageWriter", null))
        third = CobsOutputStream(output)
        fourth = OperationQueue()
        // Starts with a NoOpEncryptor, so frames go out unchanged until another Encryptor is put
        // into this reference.
        fifth = AtomicReference<Encryptor>(NoOpEncryptor())
    }

    /**
     * Kind 15 holds the device, the scope for listener notifications, the continuation that
     * receives the XML bytes and an optional listener.
     */
    constructor(device: DeviceInfo2, coroutineScope: CoroutineScope, continuation: Continuation<ByteArray>, listener: FileTransferListener?) {
        kind = 15
        first = device
        second = coroutineScope
        third = continuation
        fourth = listener
        // Stays null until the first progress event stores the transfer metadata, and is shared
        // with currentTransfer.
        fifth = AtomicReference<FileMetadata?>(null)
    }

    /**
     * Kind 7 times one TransferItem. second is a private lock used by every timing method.
     */
    constructor(item: TransferItem) {
        kind = 7
        first = item
        second = Any()
    }

    /**
     * Kind 4 builds the upload manager's collaborators. Any other kind builds a map, keeps the
     * context and adds a download-queue logger.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                // The immediate strategy needs the context set before uploadFile uses it in mode
                // 2.
                val strategy: FileUploader = RegularUploadStrategy("ImmediateUploadStrategy")
                strategy.context = context
                third = strategy
                fourth = GuaranteedUploadStrategy(context)
                second = UploadEndpointConfig.getInstance(context)
                first = LoggerFactory.getLogger("SYNC#UploadManager")
            }
            else -> {
                // Only the map, the context and the logger are set here. third and fourth stay
                // null.
                second = ConcurrentHashMap<Any?, Any?>()
                first = context
                fifth = LoggerFactory.getLogger("SYNC#GcDownloadQueueAgent")
            }
        }
    }

    /**
     * Kind 6 holds one XML element: namespace URI, local name, qualified name and its attributes.
     */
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
            // With first 12, second 34 and a type number of 10, the result is "12_34_0a.tmp". The
            // type is always at least two lowercase hex digits.
            return first.toString() + "_" + second + "_" + String.format("%02x", Integer.valueOf(type.number)) + ".tmp"
        }

        @JvmStatic
        fun syncDirectory(context: Context): String {
            // Creates the gcsync folder under the app's private files directory on first use, then
            // returns the path as a string.
            val path = context.filesDir.absolutePath + "/gcsync"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            return path
        }

        @JvmStatic
        fun isBitSet(mask: Long, bit: Byte): Boolean {
            var result = false
            // A negative bit gives false. For mask 0b1010, bit 1 builds flag 2, and 10 and 2
            // equals 2, so the result is true.
            if (bit >= 0) {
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
        // Writes each form as a boundary line, a Content-Disposition header, an optional
        // Content-Type header, a blank line and the raw bytes. It then adds the closing boundary.
        val logger = (fifth as Lazy<*>).value as Logger
        val request = first as GDIConnectIQHTTPProto.RawResourceRequest
        logger.debug((third as String) + " processing " + request.formsList.size + " multipart form(s)...")
        val stream = ByteArrayOutputStream()
        val count = request.formsList.size
        var index = 0
        while (index < count) {
            val form = (first as GDIConnectIQHTTPProto.RawResourceRequest).formsList[index]
            val part: Multipart
            if (form.hasXferData()) {
                val xferData: GDIDataTypes.DataTransferItem = form.xferData
                // Forms that carry transfer data are read through the service by id and size. This
                // call suspends, so the loop runs one form at a time.
                val bytes = (second as DataTransferService).upload(xferData.id, xferData.size, null, null) as ByteArray
                // A form whose transfer returns no bytes is logged and left out of the body.
                if (bytes.isEmpty()) {
                    logger.warn(
                        (third as String) + " null or empty bytes for name [" + form.name +
                            "], filename[" + form.filename + "]"
                    )
                    // The index still advances, so if the first form is skipped, the next part's
                    // header begins with CRLF.
                    index++
                    continue
                }
                part = createFilePart(form, bytes)
            } else {
                val bytes = form.resourceData.toByteArray()
                part = createFilePart(form, bytes)
            }
            val header = with(StringBuilder()) {
                // Every part after index 0 starts with CRLF, which ends the previous part's data
                // before the next boundary.
                if (index != 0) {
                    append("\r\n")
                }
                append("--")
                append(fourth as String)
                append("\r\n")
                // Name and filename are URL-encoded as UTF-8, so a space becomes "+" inside the
                // quotes.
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
                // The empty line ends the part headers. The data follows directly.
                append("\r\n").toString()
            }
            val headerBytes = header.toByteArray(Charsets.UTF_8)
            stream.write(headerBytes, 0, headerBytes.size)
            val data = part.data
            stream.write(data, 0, data.size)
            index++
        }
        val charset: Charset = Charsets.UTF_8
        // Closes the body with CRLF, "--", the boundary, "--" and CRLF. This is written even when
        // every form was skipped.
        stream.write("\r\n".toByteArray(charset))
        stream.write("--".toByteArray(charset))
        stream.write((fourth as String).toByteArray(charset))
        stream.write("--".toByteArray(charset))
        stream.write("\r\n".toByteArray(charset))
        return stream.toByteArray()
    }

    fun markStarted() {
        // Stores the start time from elapsedRealtime and the sink size at start. fifth stays null
        // when the item has no data sink.
        synchronized(second!!) {
            third = SystemClock.elapsedRealtime()
            val payload = (first as TransferItem).dataSink
            fifth = if (payload != null) java.lang.Long.valueOf(payload.size) else null
        }
    }

    /**
     * Frames a response: length, message id (or sequence), body and CRC, then applies the current codec.
     */
    fun encodeResponse(header: NullableHexValue, messageId: Int, bodyWriter: (ByteArrayOutputStream) -> Unit): ByteArray {
        // The frame is a 2-byte length, an id field, the body and a 2-byte trailer. Both 2-byte
        // fields are written as zero first and filled in once the total size is known.
        val stream = ByteArrayOutputStream()
        var index = 0
        BytesWriter.writeShort(stream, 0)
        val sequence = header.value
        // With a sequence, the id field is one byte (messageId minus 5000) plus the sequence byte
        // with bit 0x80 set. Without one, messageId is written as a short.
        if (sequence != null) {
            stream.write(messageId - 5000)
            stream.write(sequence.toInt() or 0x80)
        } else {
            BytesWriter.writeShort(stream, messageId)
        }
        bodyWriter(stream)
        // Counts the trailer as well, so a frame of 65534 bytes plus the trailer is already
        // rejected.
        if (stream.size() + 2 > 65535) {
            throw IOException("Response payload is larger than 65535")
        }
        BytesWriter.writeShort(stream, 0)
        val bytes = stream.toByteArray()
        // The length field stores the full frame size, including itself and the trailer.
        BytesReader.writeShort(bytes, 0, bytes.size)
        val end = bytes.size - 2
        var crc = 0
        // Folds every byte except the last two through u0_2.a, then writes the result into those
        // last two bytes.
        while (index < end) {
            crc = u0_2.a(crc, bytes[index])
            index++
        }
        BytesReader.writeShort(bytes, bytes.size - 2, crc)
        // Offset 4 is the start of the body in both id layouts. A 5000 frame whose body begins
        // with 5111 is returned without encryption.
        if (messageId == 5000 && BytesReader.readShort(4, bytes) == 5111) {
            return bytes
        }
        // Every other frame goes through the encryptor currently held in fifth.
        return ((fifth as AtomicReference<*>).get() as Encryptor).encrypt(bytes)
    }

    /**
     * Always frames with messageId 5000. With an empty payload, the body is 3 bytes (id short plus
     * status), so an unsequenced frame is 2+2+3+2 = 9 bytes.
     */
    suspend fun sendResponse(header: NullableHexValue, messageId: Int, status: ResponseStatus, payload: ByteArray) {
        // The body is the answered message id, the status byte, then the payload.
        val bytes = encodeResponse(header, 5000) { stream ->
            BytesWriter.writeShort(stream, messageId)
            stream.write(status.getRaw())
            stream.write(payload)
        }
        val description = "Sending response for " + SharedHelpers.describeMessageType(messageId) + " - " + status
        // The send is not done here. It runs later when the queue in fourth executes the task.
        val task = UploadCoroutine(this, description, bytes)
        (fourth as OperationQueue).execute(2) { task.run() }
    }

    /**
     * Looks the attribute up by local name with an empty namespace URI. SAX returns -1 when it is
     * absent.
     */
    fun hasAttribute(name: String): Boolean {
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

    /**
     * Kinds 11, 12, 22 and 28 hold a LinearLayout, 23 and 24 a ScrollView, and 25 to 27 plus every
     * other kind a ConstraintLayout. The root must sit in first.
     */
    override fun getRoot(): View {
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

    /**
     * Uses the metadata stored by the first progress event if there was one. Otherwise it uses a
     * placeholder of size 0. A non-null exception gives a FAILURE state with a non-blocking
     * failure result.
     */
    fun xmlReadResult(exception: CoreTransferException?): FileTransfer {
        if (exception != null) {
            val fileType = LegacySyncManager.DEFAULT_POLICY
            val transfer = currentTransfer(0L)
            val state = TransferState.FAILURE
            val status = ResultStatus.NON_BLOCKING_FAILURE
            val outcome = AgentResult(status, exception)
            val device = first as DeviceInfo2
            return FileTransfer(device, fileType, transfer, state, outcome)
        }
        val fileType = LegacySyncManager.DEFAULT_POLICY
        val transfer = currentTransfer(0L)
        val state = TransferState.SUCCESS
        val status = ResultStatus.SUCCESS
        val outcome = AgentResult(status, null)
        val device = first as DeviceInfo2
        return FileTransfer(device, fileType, transfer, state, outcome)
    }

    fun markFinished() {
        // Records the end time only once, unless an earlier recorded end lies before the start. In
        // that case it takes a fresh end time.
        synchronized(second!!) {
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
     * Returns null when the element has no attribute with this local name.
     */
    fun attributeValue(name: String): String? {
        return (fourth as Attributes).getValue("", name)
    }

    /**
     * Subtracts the size captured by markStarted from the current sink size. With no captured size
     * it returns the full current size.
     */
    fun transferredSinceStart(): Long? {
        val result: Long
        synchronized(second!!) {
            val current = (first as TransferItem).dataSinkSize
            val start = fifth as Long?
            result = current - (start ?: 0L)
        }
        return result
    }

    /**
     * Passes only a generic message to the caller's callback. The throwable goes along for detail.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        UICompositionLoader.LOG.error("fetchUIComposition: loadFile failed: $t", null)
        (first as ResultCallback).onError("Something went wrong", t)
    }

    /**
     * Both outcomes resume the continuation stored at construction. A continuation can resume only
     * once, so at most one read or failure callback may arrive per instance.
     */
    override fun onGarminDeviceXmlRead(bytes: ByteArray?) {
        val continuation = third as Continuation<ByteArray>
        val scope = second as CoroutineScope
        // Null and zero-length data are both treated as a failed read.
        if (bytes != null && bytes.size != 0) {
            scope.launch { NotifyStatusLambda(this@DeviceSyncWorker, null).invoke(this, null) }
            continuation.resumeWith(Result.success(bytes))
        } else {
            val exception: CoreTransferException
            // If a sync is running on this device's connection, the failure is reported as
            // DEVICE_IS_BUSY rather than as a failed transfer.
            if (DeviceSyncManager.getInstance().isSyncInProgress((first as DeviceInfo2).connectionId)) {
                exception = CoreTransferException(
                    ErrorCode.DEVICE_IS_BUSY,
                    "Empty Device XML: Device XML read attempted during active sync", null
                )
            } else {
                exception = CoreTransferException(ErrorCode.DEVICE_FAILED_TRANSFER, "Empty Device XML", null)
            }
            scope.launch { NotifyErrorLambda(this@DeviceSyncWorker, exception, null).invoke(this, null) }
            // The error notification is only launched on the scope, so it may run after the
            // waiting coroutine has already resumed with the failure.
            continuation.resumeWith(Result.failure(exception))
        }
    }

    /**
     * Builds the same busy-or-failed exception as an empty read, keeping the given message. It
     * then notifies and resumes with the failure.
     */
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
        val task = NotifyFailureLambda(this, exception, null)
        (second as CoroutineScope).launch { task.invoke(this, null) }
        (third as Continuation<ByteArray>).resumeWith(Result.failure(exception))
    }

    /**
     * Progress events are dropped when no listener was given.
     */
    override fun onGarminDeviceXmlReadProgress(bytesRead: Long, totalBytes: Long) {
        if ((fourth as FileTransferListener?) == null) {
            return
        }
        val transfer = currentTransfer(totalBytes)
        val reference = fifth as AtomicReference<FileMetadata?>
        var scope: CoroutineScope
        // only the first progress event reports the start of the transfer
        do {
            // Only the call that swaps null for metadata launches the started notification. A
            // losing call stops looping once the reference is non-null.
            val started = reference.compareAndSet(null, transfer)
            scope = second as CoroutineScope
            if (started) {
                scope.launch { NotifyStartedLambda(this@DeviceSyncWorker, transfer, null).invoke(this, null) }
                break
            }
        } while (reference.get() == null)
        // Progress is reported with the metadata built at the top of this call, carrying
        // totalBytes.
        scope.launch { NotifyProgressLambda(this@DeviceSyncWorker, transfer, bytesRead, null).invoke(this, null) }
    }

    /**
     * Picks the config version from the "versions" list that matches the current version and loads it.
     */
    @Throws(JSONException::class)
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // first is the result callback, second the loader, third the current version text, fourth
        // the section name and fifth the category.
        val logger = UICompositionLoader.LOG
        logger.logInfo("fetchUIComposition: loadFile success!")
        val body: JsonObject? = response.body()
        val listener = first as ResultCallback
        if (body != null) {
            // A body without a "versions" array throws JSONException out of this method.
            val jsonArray = JSONObject(body.toString()).getJSONArray("versions")
            val loader = second as UICompositionLoader
            val version: Int? = run {
                if (jsonArray != null) {
                    val length = jsonArray.length()
                    if (length != 0) {
                        // With two or more entries, the current version chooses which entry
                        // applies.
                        if (length != 1) {
                            val currentVersion = third as String?
                            if (currentVersion != null) {
                                try {
                                    val current = Integer.parseInt(currentVersion)
                                    val last = jsonArray.length() - 1
                                    // For versions [1,3,5] and current 4, index 1 matches (4 >= 3
                                    // and 4 < 5), so 3 is chosen. Entries are compared as integers
                                    // and should be ascending.
                                    for (index in 0 until last) {
                                        if (current >= Integer.parseInt(jsonArray.get(index).toString()) &&
                                            current < Integer.parseInt(jsonArray.get(index + 1).toString())
                                        ) {
                                            return@run Integer.parseInt(jsonArray.get(index).toString())
                                        }
                                    }
                                    // A current version at or above the last entry, such as 7 for
                                    // [1,3,5], gets the last entry.
                                    return@run Integer.parseInt(jsonArray.get(jsonArray.length() - 1).toString())
                                } catch (e: NumberFormatException) {
                                    // A non-numeric entry or current version leaves no version
                                    // chosen.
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
                            try {
                                // A single entry is used whatever the current version is.
                                return@run Integer.parseInt(jsonArray.get(0).toString())
                            } catch (e: NumberFormatException) {
                                logger.error("Error in converting config version to Integer " + jsonArray.get(0), null)
                            }
                        }
                    }
                }
                null
            }
            if (version != null) {
                // The chosen version becomes the global current version before the section file is
                // loaded.
                ConfigVersions.currentVersion = version.toString()
            }
            if (version != null) {
                val versionText = version.toString()
                val category = fifth as String
                loader.loadSectionFile(versionText, fourth as String, category, listener)
            } else {
                // An empty list, a missing current version with several entries, or a parse error
                // all end here.
                listener.onError("Could not find config version", NullPointerException())
            }
        } else {
            listener.onError("Empty response body", NullPointerException())
        }
    }

    /**
     * Uploads one file pulled from the device (kind 4). Mode 2 uploads at once and waits for the
     * server result; every other mode goes to the guaranteed (batch) strategy.
     */
    @Throws(ServerException::class)
    fun uploadFile(unitId: Long, file: File, fileInfo: app.sync.TransferItem, mode: Int, gdiProxy: SyncCallback): UploadResult {
        // Resolves the endpoint first, then checks that the file exists and dispatches by mode.
        // Every failure is raised as a ServerException with a SyncFailureCode.
        val fileType = fileInfo.fileType
        val subType = fileInfo.fileSubType
        val resolver = second as UploadEndpointConfig
        val task = UploadEndpointLookup(unitId, subType, resolver, gdiProxy, fileType)
        // runBlocking blocks the calling thread until the endpoint lookup finishes.
        val endpoint = kotlinx.coroutines.runBlocking(EmptyCoroutineContext) { task.resolve() }
        val logger: Logger = first as Logger
        // Runs after the endpoint lookup, so a lookup is made even for a missing file.
        if (!file.isFile) {
            val message = "Failed uploading file (" + file.name + "). Invalid input file."
            logger.debug(message)
            throw ServerException(SyncFailureCode.TEMP_FILE_READ_FAILED, message)
        }
        if (!TextUtils.isEmpty(endpoint)) {
            val result: UploadResult
            if (mode == 2) {
                val strategy: FileUploader = third as RegularUploadStrategy
                // Invalid input throws from the strategy before any credential check.
                strategy.validateUploadInput(file, endpoint!!)
                // Credentials are checked only after the input has been validated.
                val strategyLogger = strategy.logger
                if (!SyncInitializer.dataCallback.isUserTokenValid()) {
                    strategyLogger.debug("Failed uploading files. Invalid user credential.")
                    throw ServerException(SyncFailureCode.INVALID_USER_CREDENTIAL, "Failed uploading files. Invalid user credential.")
                }
                val uploadResult = strategy.uploadFile(file, endpoint, fileType, subType, fileInfo.userInitiated, unitId, null)
                // Waits for the server's answer before checking for an error.
                uploadResult.await()
                if (uploadResult.getError() != null) {
                    val failure = SyncFailureCode.SERVER_FAILURE_RESPONSE_RECEIVED
                    var message = String.format(
                        "Failed uploading file (%s). Reason=%d (%s).", FileUploader.describeFile(file.name),
                        uploadResult.getResponseCode(), uploadResult.getError()
                    )
                    val call = uploadResult.response
                    val error: SyncFailureCode
                    // A NoNetworkException behind the call changes the code to
                    // NO_NETWORK_CONNECTIVITY and drops the response code from the message.
                    if (call != null && call.getException() is NoNetworkException) {
                        error = SyncFailureCode.NO_NETWORK_CONNECTIVITY
                        message = String.format(
                            "Failed uploading file (%s). Reason=No network connectivity.",
                            FileUploader.describeFile(file.name)
                        )
                    } else {
                        error = failure
                    }
                    strategyLogger.error(message)
                    // The log line masks the file name. The thrown message for a server failure
                    // uses the upload's own file tag.
                    if (error == failure) {
                        message = String.format(
                            "Failed uploading file (%s). Reason=%d (%s).",
                            uploadResult.fileTag, uploadResult.getResponseCode(), uploadResult.getError()
                        )
                    }
                    // The file is deleted on every failure path in mode 2 before the exception is
                    // thrown.
                    strategy.deleteFile(file)
                    throw ServerException(error, message)
                }
                try {
                    // The result handler gets the strategy's last upload time and the file name,
                    // and may throw a processing timeout.
                    result = strategy.handleUploadResponse(uploadResult, strategy.lastUploadTime, file.name, unitId)
                } catch (e: ServerProcessingTimeoutException) {
                    // A processing timeout still removes the prepared file before it is rethrown.
                    strategy.deleteFile(file)
                    throw e
                }
                // On success the file is also deleted before the result is returned.
                strategy.deleteFile(file)
                return result
            }
            // Every mode other than 2 hands the file to the guaranteed strategy. That path does
            // not delete the file here.
            val batch = fourth as GuaranteedUploadStrategy
            result = batch.uploadFile(unitId, file, endpoint!!, fileType, subType, fileInfo.userInitiated)
            return result
        }
        // Reached when the resolved endpoint is null or empty. The message names the absolute
        // path, the unit and the sub type.
        val builder = StringBuilder()
        builder.append(
            String.format(
                "Failed uploading file (%s). Unable to get the server endpoints for this unit (%d) and sub type (%d) combination.",
                file.absolutePath, unitId, subType
            )
        )
        // Adds the device's error detail from the config when one exists and is not empty.
        val detail = resolver.getErrorCodeForDevice(unitId)?.detail
        if (detail != null && !TextUtils.isEmpty(detail)) {
            builder.append(" ")
            builder.append(detail)
        }
        logger.error(builder.toString())
        throw ServerException(SyncFailureCode.SERVER_ENDPOINTS_NOT_FOUND, builder.toString())
    }

    /**
     * Returns null until both markStarted and markFinished have recorded times.
     */
    fun durationMillis(): Int? {
        val result: Int
        synchronized(second!!) {
            val start = third as Long?
            val end = fourth as Long?
            if (start == null || end == null) {
                return null
            }
            // The millisecond difference is cut to an Int, so a span longer than Int.MAX_VALUE ms
            // wraps around.
            result = (end - start).toInt()
        }
        return result
    }

    /**
     * Returns the stored metadata when present. Otherwise it builds a device-to-phone placeholder
     * named GDXml with the given size and an invalid id, without storing it.
     */
    fun currentTransfer(size: Long): FileMetadata {
        var transfer = (fifth as AtomicReference<*>).get() as FileMetadata?
        if (transfer == null) {
            val fileId = LegacySyncManager.INVALID_UUID
            transfer = FileMetadata(fileId, "GDXml", TransferDirection.DEVICE_TO_PHONE, size)
        }
        return transfer
    }

}
