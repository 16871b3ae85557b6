/*
 * Serves ephemeris requests from a connected device. start() records the device and connection,
 * registers this handler for message types 5019 and 5028, builds the HTTP headers and creates the
 * transfer handler, and later calls read all of these. Each incoming message of those types runs
 * in a request handler on the IO coroutine scope. Two fetch paths get an OAuth2 token, check the
 * network and call the server. On success, requestGpsEphemeris2 passes the returned bytes to a
 * sender, and requestGpsEphemerisEpo2 writes each returned segment to a file and queues it for
 * transfer; on any failure each path launches a timeout message for its own type. start() must run
 * before close(), the getters or queueEpoData, because they read lateinit or null-asserted state
 * that start() sets.
 */
package ephemeris

import android.content.Context
import android.os.Build
import android.util.Base64
import app.buffer.PayloadBuffer
import callbacks.ConnectionHandler2
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.ephemeris.EphemerisClient
import com.garmin.ephemeris.MtkData
import gfdi.connection.DeviceInfo2 as GfdiDeviceInfo
import gfdi.connection.GfdiConnection as GfdiSender
import gfdi.connection.ResponseChannel
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiConnection
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import app.dive.helpers.DiveAppHelpers
import app.ui.helper.DiveUtils
import app.remoteconfig.CacheEntry
import app.util2.AppHelper
import com.garmin.android.apps.dive.BuildConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Acts as both the message listener and the connection handler. The constructor's deviceInfo is
 * read only lazily, for unitId, while start() receives its own device info.
 */
class EphemerisDataHandler(
    private val context: Context,
    private val authClient: DiveAppHelpers,
    deviceInfo: DeviceInfo2,
) : GfdiConnection, ConnectionHandler {

    /**
     * Null until start(), so getMessenger() throws NullPointerException if called earlier.
     */
    private var gfdiConnection: GfdiSender? = null
    /**
     * Null until start(), so getDeviceInfo() throws NullPointerException if called earlier.
     */
    private var deviceInfoField: GfdiDeviceInfo? = null

    /** The device that start() attached; read only after start. */
    fun getDeviceInfo(): GfdiDeviceInfo = deviceInfoField!!

    /** The device connection that start() attached; the senders of this handler write through it. */
    fun getMessenger(): GfdiSender = gfdiConnection!!

    /**
     * Read once on first use, under a lock. Every log line reads it, so all log prefixes carry the
     * constructor device's unit id.
     */
    private val unitIdLazy: Lazy<Long> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { deviceInfo.unitId }
    private val appKeyLazy: Lazy<String> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BuildConfig.OPEN_WEATHERMAP_API_KEY }
    /**
     * With SupervisorJob, a failed sender or request handler launched here does not cancel the
     * other coroutines on this scope.
     */
    private val scope = AncsProtoHelper.createCoroutineScope("EphemerisDataHandler", Dispatchers.IO + SupervisorJob())
    /**
     * Set in start(). close() and queueEpoData throw UninitializedPropertyAccessException if they
     * run before it.
     */
    private lateinit var epoDataHandler: CacheEntry
    /**
     * Built once in start() and passed unchanged to every server request.
     */
    private lateinit var httpRequestHeaders: HashMap<String, String>

    companion object {
        private val appHelper = DiveAppHelpers(8)
        // Shared by all instances. logDebug, logWarn and logError prefix each message with the tag
        // and unitId, and start() passes this same logger to the transfer handler.
        private val logger = DiveUtils.getRollingFileLogger("EphemerisDataHandler")
    }

    /**
     * Stops the transfer handler, drops any segment requests still queued and detaches the result
     * consumer that queueEpoData set.
     */
    override fun close(connectionId: String) {
        logDebug("close", "")
        val handler = epoDataHandler
        handler.stop()
        handler.transferQueue.clear()
        handler.resultConsumer = null
    }

    override fun getConfiguration(): Set<Int> =
        setOf(28)

    /**
     * Each launch returns at once, so the listener callback never waits on network or file work;
     * other types are only logged. The cast throws ClassCastException if the channel is not a
     * ResponseChannel.
     */
    override fun onMessageReceived(type: Int, payload: ByteArray, channel: GfdiResponseMarker) {
        if (type == 5019) {
            val responseChannel = channel as ResponseChannel
            scope.launch { EphemerisRequestHandler(payload, this@EphemerisDataHandler, responseChannel).run() }
        } else if (type == 5028) {
            val responseChannel = channel as ResponseChannel
            scope.launch { EphemerisEpoRequestHandler(payload, this@EphemerisDataHandler, responseChannel).run() }
        } else {
            logWarn("onMessageReceived", "ignore, not ephemeris...")
        }
    }

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
        val pi = context.packageManager?.getPackageInfo(context.packageName, 0)
        // Falls back to "unknown" when there is no package manager or no version name.
        val appVersion = pi?.versionName ?: "unknown"
        // Requires the connection-level device info type; any other implementation throws
        // ClassCastException here.
        val info = deviceInfo as GfdiDeviceInfo
        val fwVersion = info.softwareVersion.toString()
        val model = info.productNumber.toString()
        // Comes from the lazily read constructor device info, not from the device info passed to
        // this method.
        val unitId = this.unitId.toString()

        val client = EphemerisClient.httpClient
        val headers = HashMap<String, String>(4)
        headers.put("X-Garmin-Paired-App-Version", appVersion)

        headers.put("X-Garmin-Firmware-Version", fwVersion)

        // Built from the product number; for example, product number 1234 gives "006-B1234-00".
        headers.put("X-Garmin-SW-Part-Number", "006-B" + model + "-00")

        headers.put("X-Garmin-Unit-Id", unitId)

        logDebug("start", headers.toString())

        // Only logs the rate limit; start() finishes either way.
        if (AppHelper.isRateLimited()) {
            val date = SimpleDateFormat("MMM-d;hh:mm:ssa z").format(AppHelper.rateLimitUntil.get())
            logWarn("start", "rate limit in effect until $date")
        }

        httpRequestHeaders = headers
        val messenger2 = messenger as GfdiSender
        messenger2.addListener(5028, this)
        messenger2.addListener(5019, this)
        gfdiConnection = messenger2
        deviceInfoField = info

        // The ConnectionHandler2 wrapping this handler lets queueEpoData later cast the transfer
        // handler's listener back to this instance to reach its scope.
        val handler = CacheEntry(messenger2.state, ConnectionHandler2(this, 26), EphemerisDataHandler.logger)
        epoDataHandler = handler
    }

    /**
     * Both fetch paths catch this exception and send their timeout message instead.
     */
    suspend fun getAccessToken(): String {
        val token: String? = authClient.getOAuth2AccessToken()
        if (token == null || token.isBlank()) {
            throw IllegalStateException("null or blank oAuth2 access token")
        } else {
            return token
        }
    }

    val unitId: Long
        get() = unitIdLazy.value

    fun logDebug(tag: String?, message: String?) {
        logger.debug("$tag($unitId): $message")
    }

    /**
     * Logs the throwable with the message when one is given, otherwise the message alone.
     */
    fun logError(tag: String?, message: String?, error: Throwable?) {
        val msg = "$tag($unitId): $message"
        if (error != null) {
            logger.error(msg, error)
        } else {
            logger.error(msg)
        }
    }

    fun logWarn(tag: String?, message: String?) {
        logger.warn("$tag($unitId): $message")
    }

    /**
     * Only the number of entries in mtkRequest goes to the server, not their values. Every failure
     * ends in sendEpoTimeout(), and success hands the segments to queueEpoData. With retried
     * false, a 401 reply allows one credential refresh and one recursive call with retried true,
     * so at most two requests are made.
     */
    suspend fun requestGpsEphemerisEpo2(deviceModel: String, mtkRequest: LongArray, retried: Boolean) {
        val tag = "requestGpsEphemerisEpo"

        var token = ""
        try {
            token = getAccessToken()
        } catch (e: Exception) {
            logWarn(tag, e.message + ", sending timeout msg to device")
            sendEpoTimeout()
            return
        }

        if (!DiveAppHelpers.isNetworkAvailable(context)) {
            logWarn(tag, "no network connection, sending timeout msg to device")
            sendEpoTimeout()
            return
        }

        try {
            val appKey = appKeyLazy.value
            val headers = httpRequestHeaders
            val call = EphemerisClient.requestMtkSegments(
                context,
                appKey,
                token,
                mtkRequest.size,
                headers
            )
            // A blocking call. Any exception here, or from reading the body, is caught at the
            // bottom and ends in a timeout.
            val result = call.execute()
            val responseCode = result.code()
            // Codes 200 through 300 count as success. The body must be non-null and hold exactly
            // one segment per requested entry: a request for 4 entries answered with 3 segments
            // gets a timeout.
            if (responseCode in 200..300) {
                val mtkData = result.body() as List<MtkData>?
                if (mtkData == null) {
                    logError(
                        tag,
                        "server response [$responseCode] but server returned null mtkData, sending timeout msg to device",
                        null
                    )
                    sendEpoTimeout()
                    return
                } else {
                    if (mtkData.size != mtkRequest.size) {
                        logError(
                            tag,
                            "server response [$responseCode] but mtkData count [${mtkData.size}] does not match device requested count [${mtkRequest.size}], sending timeout msg to device",
                            null
                        )
                        sendEpoTimeout()
                        return
                    } else {
                        queueEpoData(deviceModel, mtkData)
                        return
                    }
                }
            }

            // Only the first attempt refreshes credentials. An empty refresh result, or a 401 on
            // the retried call, falls through to the timeout.
            if (responseCode == 401) {
                if (!retried) {
                    // retry once with refreshed credentials
                    val credential = authClient.refreshOAuth2Credentials()
                    if (credential.isNotEmpty()) {
                        requestGpsEphemerisEpo2(deviceModel, mtkRequest, true)
                        return
                    }
                }
                logWarn(tag, "no oAuth2IT credential (after attempted refresh), sending timeout msg to device")
                sendEpoTimeout()
                return
            } else if (responseCode != 429) {
                logError(tag, "server response [$responseCode], sending timeout msg to device", null)
                sendEpoTimeout()
                return
            } else {
                AppHelper.enforceRateLimiting("$tag($unitId)")
                sendEpoTimeout()
                return
            }
        } catch (e: Exception) {
            logError(tag, "sending timeout msg to device", e)
            sendEpoTimeout()
        }
    }

    /**
     * Writes each segment to its own file in filesDir/downloads and queues it for transfer. The
     * name comes from the lowercased model without colons plus gpsHours: model "AB:CD" with
     * gpsHours 6 gives "abcd_hours6_epo.tmp". A segment that cannot be written sends the device a
     * 14-byte empty segment instead.
     */
    internal fun queueEpoData(deviceModel: String, mtkData: List<MtkData>) {
        val key = deviceModel.lowercase().replace(":", "")
        val dir = File(context.filesDir, "downloads")
        if (!dir.exists()) {
            dir.setWritable(true)
            dir.setReadable(true)
            // If mkdirs fails, no segment is written and the device gets the EPO timeout.
            if (!dir.mkdirs()) {
                logError(
                    "queueEpoData", "failed to create 'downloads' directory on Android device "
                            + "${Build.MANUFACTURER}, ${Build.BRAND}, ${Build.MODEL}, OS ver ${Build.VERSION.SDK_INT}"
                            + ", sending timeout msg to Acme device",
                    null
                )
                sendEpoTimeout()
                return
            }
        }

        // Sum of decoded bytes over all segments, including segments whose write fails; used only
        // in log lines.
        var cumulative = 0L
        val mtkQnt = mtkData.size
        mtkData.forEachIndexed { idx, data ->
            val hours = data.gpsHours
            // Segments with the same gpsHours map to the same file, so a later one replaces the
            // earlier file.
            val file = File(dir, key + "_hours" + hours + "_epo.tmp")

            file.setWritable(true)
            file.setReadable(true)
            val path = file.absolutePath

            // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException here,
            // outside the write try block, and this method does not catch it.
            val bytes = Base64.decode(data.data, 0)
            cumulative += bytes.size
            var fos: FileOutputStream? = null
            // True only when delete, open, write and flush all succeed. Any exception is printed
            // and gives false, so the empty-segment branch runs.
            val written = try {
                if (file.exists()) {
                    file.delete()
                }

                fos = FileOutputStream(file, false)
                fos.write(bytes)
                fos.flush()
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    // a failed close does not affect the written segment
                }
            }

            if (written) {
                logDebug("queueEpoData", "mtkData idx [$idx] of $mtkQnt has ${bytes.size} bytes (cumulative $cumulative)")
                logDebug("sendGpsEphemerisEpoData", "gpsHours=$hours, file=${file.absolutePath}")
                val handler = epoDataHandler

                // Told why the segment file could not be queued.
                val consumer = java.util.function.Consumer<ActivityAction> { action ->
                    logError("queueEpoData", "segment file [${file.absolutePath}] not queued: $action", null)
                }
                // The file is checked again before queuing. A missing or unreadable file is
                // reported to the consumer as FILE_NOT_FOUND or CAN_NOT_READ_FROM_FILE, and
                // nothing is queued.
                if (file.exists()) {
                    if (file.canRead()) {
                        val queue = handler.transferQueue
                        // Must be read before queue.add below, because after the add the queue is
                        // never empty.
                        val empty = queue.isEmpty()
                        // Replaces any consumer set for an earlier segment; the handler holds only
                        // the latest one.
                        handler.resultConsumer = consumer

                        val request = EditorActionListener()
                        request.gpsHours = hours
                        request.file = file
                        request.offset = 0
                        request.retries = 0
                        request.expectedSize = -1
                        request.bytesSent = -1

                        queue.add(request)
                        handler.logger.debug("addToTransferQueue: $hours=${file.absolutePath}")
                        // start the transfer only if nothing was queued before
                        if (empty) {
                            handler.sendNext(0, 0)
                        }
                    } else {
                        consumer.accept(ActivityAction.CAN_NOT_READ_FROM_FILE)
                    }
                } else {
                    consumer.accept(ActivityAction.FILE_NOT_FOUND)
                }
            } else {
                logError(
                    "queueEpoData",
                    "failed to write mtkData idx [$idx] of $mtkQnt to [$path], sending empty segment msg to device",
                    null
                )

                // the device gets an empty segment (zero gps hours, all-ones mask) when a segment can't be written
                val handler = epoDataHandler
                // a kind-10 byte record of the 14 bytes written below
                val buffer = PayloadBuffer(14, 10)
                buffer.writeLongLe(0L)
                val shortMask = 65535.toByte()
                val frame = buffer.data as ByteArray
                frame[8] = shortMask
                val byteMask = 255.toByte()
                frame[9] = byteMask
                frame[10] = shortMask
                frame[11] = byteMask
                frame[12] = shortMask
                frame[13] = byteMask
                System.arraycopy(ByteArray(0), 0, frame, 14, 0)
                buffer.count = 14
                // A separate copy of the frame, so the launched coroutine owns its own 14 bytes.
                val payload2 = ByteArray(14)
                System.arraycopy(frame, 0, payload2, 0, 14)
                val callback = ResponseChannel2(handler, 0)
                // Reaches this handler again through the ConnectionHandler2 that start() gave the
                // transfer handler. The cast throws if the listener is of another type.
                val owner = (handler.listener as ConnectionHandler2).target as EphemerisDataHandler
                // Launched on the scope, so the loop moves on to the next segment without waiting
                // for the send.
                owner.scope.launch {
                    EphemerisSendCoroutine(owner, payload2, callback).run()
                }
            }
        }

        // Counts every segment, including any that went out as empty segments.
        logDebug("queueEpoData", "$mtkQnt segment files totaling $cumulative bytes")
    }

    /**
     * Uses the same token, network, 401-retry and 429 handling as requestGpsEphemerisEpo2. Here,
     * though, every failure sends the 5019 query timeout, and a null or empty body also ends in a
     * timeout. Only a non-empty body reaches GpsEphemerisSender, which is launched on the scope.
     */
    suspend fun requestGpsEphemeris2(productNum: String, softwareVer: String, deviceModel: String, retried: Boolean) {
        val tag = "requestGpsEphemeris"

        var token = ""
        try {
            token = getAccessToken()
        } catch (e: Exception) {
            logWarn(tag, e.message + ", sending timeout msg to device")
            sendQueryTimeout()
            return
        }

        if (!DiveAppHelpers.isNetworkAvailable(context)) {
            logWarn(tag, "no network connection, sending timeout msg to device")
            sendQueryTimeout()
            return
        }

        try {
            val appKey = appKeyLazy.value

            val headers = httpRequestHeaders
            val call = EphemerisClient.requestRxNetworksEphemeris(
                context,
                appKey,
                token,
                productNum,
                softwareVer,
                deviceModel,
                headers
            )
            val result = call.execute()
            val responseCode = result.code()
            if (responseCode in 200..300) {
                val binary = result.body() as ByteArray?
                if (binary == null) {
                    logError(
                        tag,
                        "server response [$responseCode] but body is null, sending timeout msg to device",
                        null
                    )
                    sendQueryTimeout()
                    return
                } else if (binary.isEmpty()) {
                    logError(
                        tag,
                        "server response [$responseCode] but body is empty, sending timeout msg to device",
                        null
                    )
                    sendQueryTimeout()
                    return
                } else {
                    val blob = binary

                    scope.launch {
                        GpsEphemerisSender(this@EphemerisDataHandler, blob).run()
                    }
                    return
                }
            } else if (responseCode == 401) {
                if (!retried) {
                    // force a refresh of the access keys, then try again
                    val credential = authClient.refreshOAuth2Credentials()
                    if (credential.isNotEmpty()) {
                        requestGpsEphemeris2(productNum, softwareVer, deviceModel, true)
                        return
                    }
                }
                logWarn(tag, "no oAuth2IT credential (after attempted refresh), sending timeout msg to device")
                sendQueryTimeout()
                return
            } else if (responseCode == 429) {
                AppHelper.enforceRateLimiting("$tag($unitId)")
                sendQueryTimeout()
            } else {
                logError(tag, "server response [$responseCode], sending timeout msg to device", null)
                sendQueryTimeout()
                return
            }
        } catch (e: Exception) {
            logError(tag, "sending timeout msg to device", e)
            sendQueryTimeout()
        }
    }

    /**
     * Launches the timeout for type 5028, the type served by EphemerisEpoRequestHandler, and
     * returns without waiting for it to be sent.
     */
    fun sendEpoTimeout() {
        scope.launch {
            TimeoutSender(this@EphemerisDataHandler, 5028).run()
        }
    }

    /**
     * Returns as soon as the timeout for type 5019 is launched. The try covers only the launch,
     * not exceptions thrown inside TimeoutSender.run().
     */
    fun sendQueryTimeout() {
        try {
            scope.launch {
                TimeoutSender(this@EphemerisDataHandler, 5019).run()
            }
        } catch (e: Exception) {
            logError("sendGpsEphemerisDataQueryTimeout", "", e)
        }
    }

}
