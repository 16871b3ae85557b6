/*
 * Bundles several unrelated behaviours in one class, and the int `type` chosen by each constructor
 * decides which one an instance has. The fields data, count and buffer change meaning with that
 * mode. The modes are: a clamped char buffer, a compressor that turns sorted keys into a char
 * branch table, a path printer over descriptor and index arrays, an HTTP uploader that asks the
 * server whether logging is on and posts gzipped JSON logs, a callback for a multi-link service
 * registration, and NFC callbacks for explicit lock start, lock end and retried message writes.
 * Each method casts the shared fields to what its own mode stored there, so calling a method on an
 * instance of another mode raises ClassCastException.
 */
package app.factory

import app.dispatch3.MultiLinkCommunicator
import app.dispatch3.MultiLinkService
import app.dispatch3.ServiceInfo
import com.google.common.util.concurrent.FutureCallback
import app.dive.util.SyncListener
import app.json.UndefinedValue
import app.multilink.RegisterResponse
import app.net.idle.IdleTimeoutHandler
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialDescriptor
import app.sync.TextBufferHolder
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.util.Log
import callback.ResponseCallback
import com.garmin.device.multilink.MultiLinkException
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.dive.util3.SsoUtil
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.CharBuffer
import java.nio.charset.MalformedInputException
import java.util.Arrays
import java.util.HashMap
import java.util.TreeSet
import java.util.UUID
import java.util.zip.GZIPOutputStream
import org.slf4j.LoggerFactory
import org.slf4j.Logger
import app.util3.Utils2
import nfc.NfcTransportMessage
import nfc.TransactionCallback
import nfc.transfer.NfcTransfer
import nfc.transfer.StateCode
import nfc.transfer.TransferStateCallback
import org.json.JSONException
import org.json.JSONObject
import server.ServerUrls

class ReportUploader: FutureCallback<Any?>, TransactionCallback
{
    /**
     * Selects which of the behaviours of this class an instance has
     */
    val type: Int
    // Holds the payload for the mode: the key array, the logger, the listener, a char array, the
    // transfer or a lock callback, or the path elements.
    var data: Any? = null
    // Means a write position for the char tables, the deepest path level, the server environment
    // code, the service id or the retries left, depending on the mode.
    var count: Int = 0
    // Means the table char array, the context, the communicator, the per-level index array, the
    // NFC transfer or the timeout handler, depending on the mode.
    var buffer: Any? = null

    // Type 1 stores t0 in count and the two strings in data and buffer; toString has no case for
    // type 1, so it returns the default text.
    constructor(t0: Int, text: String, label: String) {
        this.type = 1
        this.count = t0
        this.data = text
        this.buffer = label
    }

    /**
     * set up for cache key comparison
     * @param in sorted keys; must not be empty
     */
    @Suppress("UNCHECKED_CAST")
    constructor(`in`: TreeSet<String>) {
        // Copies the keys by index in the set's ascending order, and compressRange relies on that
        // order so that a key equal to a shared prefix comes first in its range.
        this.type = 4
        val len = `in`.size
        data = arrayOfNulls<String>(len) as Array<String>
        `in`.toArray(data as Array<String>)
        // A single key needs no branch table, so no buffer is allocated; an empty set is rejected.
        if (len < 2) {
            if (len == 0) throw IllegalArgumentException()
            buffer = null
        } else {
            // The table starts at six chars per key and never below 256, so 10 keys give 256 and
            // 100 keys give 600; count stays 0 as the write position.
            var x = len * 6
            if (x < 256) x = 256
            buffer = CharArray(x)
        }
    }

    // Only the type is set; data, count and buffer keep null, 0 and null.
    constructor(address: Int, sn: Byte) {
        this.type = address
    }

    // The general constructor, where sn becomes the type; onErrorCode uses it with type 9, a
    // transfer as address, a timeout handler as postDataBuffer and the retries left as length.
    constructor(address: Any?, postDataBuffer: Any?, length: Int, sn: Int) {
        this.type = sn
        this.data = address
        this.buffer = postDataBuffer
        this.count = length
    }

    /**
     * text buffer sized between 60 and 120 chars
     */
    constructor(size: Int) {
        // Capacity is size times 16, clamped to 60..120, so size 3 gives 48 and becomes 60, size 5
        // gives 80, and size 10 gives 160 and becomes 120; toString then returns the first count
        // chars.
        this.type = 3
        var capacity = size shl 4
        if (capacity < 60) capacity = 60 else if (capacity > 120) capacity = 120
        data = CharArray(capacity)
    }

    /**
     * construct a log uploader for the current server environment
     */
    constructor(context: Context) {
        // The context in buffer serves the network check and the package lookup, and the logger in
        // data receives every upload error.
        this.type = 2
        this.buffer = context
        this.data = LoggerFactory.getLogger("SyncReportUploader")
        val ordinal = SsoUtil.getEnvironment().ordinal
        // Maps the environment ordinal to the code that ServerUrls.getBaseUrl receives: ordinals
        // 0, 1 and 2 give 1, 2 and 3, and any other ordinal gives 4.
        this.count = when (ordinal) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 4
        }
    }

    // Type 6 is the FutureCallback for one service registration: the communicator in buffer, the
    // service id in count and the listener to notify in data.
    constructor(service: MultiLinkCommunicator, serviceId: Int, listener: SyncListener<*>) {
        this.type = 6
        this.buffer = service
        this.count = serviceId
        this.data = listener
    }

    /**
     * grow the char buffer so that at least delta more chars fit
     */
    fun ensureCapacity(delta: Int) {
        // Grows the table by 100% while it is under 4096 chars and by 50% above that; if that
        // still misses count + delta, it takes that need plus 64. So 256 becomes 512 and 5000
        // becomes 7500, while count 500 with delta 600 on 256 chars gives 1164. count is left
        // unchanged.
        val b = buffer as CharArray
        val currentCapacity = b.size
        val growth = if (currentCapacity < 4096) currentCapacity else currentCapacity shr 1
        val newCapacity = growth + currentCapacity
        val minCapacity = count + delta
        val biggerBuffer = CharArray(if (newCapacity < minCapacity) minCapacity + 64 else newCapacity)
        System.arraycopy(b, 0, biggerBuffer, 0, currentCapacity)
        buffer = biggerBuffer
    }

    // Handles a registration result. A null response counts as status -1, and it fails like any
    // non-zero status: the pending id is dropped under the lock and the listener gets an error.
    override fun onSuccess(o: Any?) {
                val response = o as RegisterResponse?
                val service = buffer as MultiLinkCommunicator
                if (response == null || response.status != 0) {
                    synchronized(service.lock) { service.pendingServices.remove(count) }
                    val status = response?.status ?: -1
                    service.logger.debug("Registration for {} failed: {}", count, status)
                    val statusName = RegisterResponse.statusName(status)
                    (data as SyncListener<*>).onError(MultiLinkException("Register returned a bad status: $statusName"))
                    return
                }

                val connectionHelper = service.connectionHelper
                // Bit 0 of the flags marks the service as reliable. Only then, and only if a
                // connection helper exists, the handle is opened through it, and response.count
                // serves as the handle.
                if (connectionHelper != null && (response.flags and 1) != 0) {
                    val openHandleStatus = connectionHelper.onOpenHandle(
                        response.count,
                        count,
                        service.gatt.getConnectionHandle()
                    )
                    // On a non-zero open status the handle is closed first, then onFailure clears
                    // the pending id and reports the error.
                    if (openHandleStatus != 0) {
                        // close the handle before failing the registration
                        service.closeHandle(count, response.count)
                        onFailure(MultiLinkException(
                            "onOpenHandle failed: $openHandleStatus"))
                        return
                    }
                }

                val registered = ServiceInfo(
                    count,
                    (response.flags and 1) != 0,
                    response.count
                )
                // Inside one locked block this takes any buffered data for the handle, creates the
                // service, registers it under both the handle and the service id, and clears the
                // pending id. Buffered data is removed whatever its age but handed over only if
                // fewer than 3000 ms of elapsedRealtime have passed since startedAt. The listener
                // is called after the lock is released.
                val channel = synchronized(service.lock) {
                    // data buffered for this handle is handed over if it is less than 3 s old
                    val pending = service.pendingBuffers.remove(response.count)
                    val preBuffered = if (pending != null &&
                        SystemClock.elapsedRealtime() - pending.startedAt < 3000
                    ) pending.entries else null
                    MultiLinkService(
                        service.gatt.macAddress,
                        registered,
                        service,
                        service.peerSession!!,
                        service.connectionHelper,
                        preBuffered as ArrayList<ByteArray>?
                    ).also { created ->
                        service.channelsByHandle[response.count] = created
                        service.channelsByServiceId[count] = created
                        service.pendingServices.remove(count)
                    }
                }
                (data as SyncListener<Any?>).onComplete(channel)
                service.logger.debug("Multi-Link service {} communicating on handle {}, isReliable: {}",
                    count, response.count, (response.flags and 1) != 0
                )
    }

    // Clears the pending id under the same lock as onSuccess before the listener sees the error,
    // so a failed id does not stay pending.
    override fun onFailure(throwable: Throwable) {
                val service = buffer as MultiLinkCommunicator
                synchronized(service.lock) { service.pendingServices.remove(count) }
                (data as SyncListener<*>).onError(throwable)
    }

    // Type 3 returns the first count chars of its char array and type 5 returns the built path;
    // any other type gets the default Object text.
    override fun toString(): String {
        return when (type) {
            3 -> String(data as CharArray, 0, count)
            5 -> buildPath()
            else -> super.toString()
        }
    }

    /**
     * describe the current position as a path starting with "$"
     */
    @Suppress("UNCHECKED_CAST")
    fun buildPath(): String {
        // Walks levels 0 to count inclusive, where data holds a descriptor or key per level and
        // buffer the index at that level. A list descriptor adds [index] unless the index is -1,
        // any other descriptor adds .name when the index is 0 or more, and a plain key adds
        // ['key'] unless it is UndefinedValue.VALUE. A class whose element 2 is "items", then a
        // list at index 0, gives "$.items[0]".
        val b = StringBuilder("$")
        val consumer = data as Array<Any?>
        for (i in 0 .. count) {
            val `val` = consumer[i]
            if (`val` is SerialDescriptor) {
                if (`val`.kind == StructureKind.LIST) {
                    if ((buffer as IntArray)[i] != -1) {
                        b.append("[")
                        b.append((buffer as IntArray)[i])
                        b.append("]")
                    }
                } else {
                    val ordinal: Int = (buffer as IntArray)[i]
                    if (ordinal >= 0) {
                        b.append(".")
                        b.append(`val`.getElementName(ordinal))
                    }
                }
            } else if (`val` != UndefinedValue.VALUE) {
                b.append("['")
                b.append(`val`)
                b.append("']")
            }
        }
        return b.toString()
    }

    /**
     * write the branch table for the sorted keys in [begin, end) that share their first
     * depth chars, then recurse into every branch that holds more than one key
     */
    @Suppress("UNCHECKED_CAST")
    fun compressRange(depth: Int, begin: Int, end: Int) {
        // Writes one table at count as [group count][optional terminal pair 0,
        // keyIndex+0xE000][char, size]... and afterwards swaps each size for keyIndex+0xE000 when
        // the group holds one key, or else for the offset of a child table appended by recursion.
        // Keys "a", "ab", "b" give [2,'a',5,'b',E002, 2,0,E000,'b',E001].
        if (count >= (buffer as CharArray).size) ensureCapacity(1)
        val placeHolder = count

        // create a group count place-holder
        (buffer as CharArray)[count++] = '\u0000'
        // placeHolder + 2 is the size slot of the first group; a terminal pair shifts it to
        // placeHolder + 4.
        var nextDispatch = placeHolder + 2
        val keys = data as Array<String>
        var i: Int
        var ordinal = begin
        var nch: Int
        val hasTerminal: Boolean

        // a leading key that ends at this depth gets its own entry
        if (keys[begin].length == depth) {
            // A key that ends exactly at this depth can only be the first of the range because the
            // keys are sorted, and it counts as one of the table's groups.
            if (count + 2 > (buffer as CharArray).size) ensureCapacity(2)
            // Reads buffer again because ensureCapacity replaces the array.
            val b = buffer as CharArray
            b[count++] = '\u0000'
            b[count++] = (begin + 0xE000).toChar()
            i = begin + 1
            nch = 1
            hasTerminal = true
        } else {
            nch = 0
            hasTerminal = false
            i = begin
        }

        // process the range by groups of keys with the same char at this depth
        while (i < end) {
            // Collects the run of keys that share the char at this depth; since the range shares
            // its first depth chars and keys are distinct, only a first key can be this short.
            val expectedChar = keys[i][depth]
            var j = i + 1
            while (j < end && keys[j][depth] == expectedChar) j++

            // output this group: its char and its size
            if (count + 2 > (buffer as CharArray).size) ensureCapacity(2)
            val b = buffer as CharArray
            b[count++] = expectedChar
            b[count++] = (j - i).toChar()
            nch++
            i = j
        }

        // fill in the number of groups
        (buffer as CharArray)[placeHolder] = nch.toChar()

        // Skips the terminal pair when dispatching, and moves ordinal past the terminal key so
        // that it points at the first key of the first char group.
        if (hasTerminal) {
            nextDispatch = placeHolder + 4
            ordinal++
        }

        // single keys are stored directly, larger groups get their own table
        val limit = count
        // limit is taken before any recursion, because child tables are appended after it and must
        // not be walked as entries of this table.
        val nextDepth = depth + 1
        while (nextDispatch < limit) {
            val b = buffer as CharArray
            val size = b[nextDispatch]
            // ordinal is the index of the group's first key, so a single-key group stores its key
            // index directly, and a larger group gets its child table at the current end and is
            // compressed one char deeper.
            if (size.code == 1) b[nextDispatch] = (ordinal + 0xE000).toChar() else {
                b[nextDispatch] = count.toChar()
                compressRange(nextDepth, ordinal, ordinal + size.code)
            }
            ordinal += size.code
            nextDispatch += 2
        }
    }

    // The version falls back to "UNKNOWN" when the package lookup fails.
    fun buildHeaders(): HashMap<String, String> {
        var version = "UNKNOWN"
        val context = buffer as Context

        val headers = HashMap<String, String>(5)
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["Garmin-Client-Name"] = "ConnectMobile"
        try {
            version = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // Cuts the version at the first '-' only when the dash is not at position 0, so
        // "4.12-beta" becomes "4.12".
        if (version.indexOf("-") > 0) {
            headers["Garmin-Client-Version"] = version.substring(0, version.indexOf("-"))
        } else headers["Garmin-Client-Version"] = version
        headers["Garmin-Client-Platform"] = "Android"
        return headers
    }

    @Suppress("UNCHECKED_CAST")
    fun resizeArrays() {
        // Doubles the path arrays to count * 2 and keeps the old entries; the new index slots hold
        // -1, which buildPath skips for lists, so count 8 gives 16 entries with slots 8..15 at -1.
        val newSize = count * 2
        data = Arrays.copyOf((data as Array<Any?>), newSize)
        val newArray = IntArray(newSize)
        for (i in 0 until newSize) newArray[i] = -1
        (buffer as IntArray).copyInto(newArray)
        buffer = newArray
    }

    // Logging parts

    fun fetchLoggingStatus(unitId: Long): Boolean {
        // Returns false without a network connection or when building the URL or the request
        // throws IOException; otherwise the server's answer decides.
        var status = false
        val connected = Utils2.isNetworkConnected(buffer as Context)
        val log = data as Logger
        val url: URL

        if (!connected) {
            log.error("No Network connection")
            return false
        }

        try {
            // The URL is the environment's base URL plus the status path plus the unit id.
            url = URL(ServerUrls.getBaseUrl(count) + "DeviceLogCapture/BluetoothLog/LoggingStatus/" + unitId)
            status = fetchBooleanResponse(url, buildHeaders())
        } catch (e: IOException) {
            log.error(e.message, e)
        }

        return status
    }

    // Sends a GET with the given headers and parses each non-empty trimmed line, so the last one
    // wins. parseBoolean gives true only for "true" in any case. On an exception the value parsed
    // so far is returned, and the stream is closed in every case.
    fun fetchBooleanResponse(url: URL, headers: HashMap<String, String>): Boolean {
        val log = data as Logger
        var stream: InputStream? = null
        var result = false

        try {
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conn.requestMethod = "GET"
            for ((key, value) in headers) {
                conn.addRequestProperty(key, value)
            }
            stream = conn.inputStream
            val reader = BufferedReader(InputStreamReader(stream!!))
            // the last non-empty line holds the answer
            while (true) {
                val l = reader.readLine() ?: break
                val trimmed = l.trim()
                if (trimmed.isNotEmpty()) {
                    result = java.lang.Boolean.parseBoolean(trimmed)
                }
            }
        } catch (e: MalformedInputException) {
            log.error("MalformedInputException", e)
        } catch (e: IOException) {
                            log.error(e.message, e)
        } catch (e: Throwable) {
            log.error(e.message, e)
        } finally {
            closeQuietly(stream)
        }

        return result
    }

    // Quits with an error log when offline; postLogs handles its own IO errors, so only a bad URL
    // is caught here.
    fun sendLogMessage(unitId: Long, body: String) {
        val connected = Utils2.isNetworkConnected(buffer as Context)
        val log = data as Logger
        val url: URL

        if (!connected) {
            log.error("No Network connection")
            return
        }

        try {
            url = URL(ServerUrls.getBaseUrl(count) + "DeviceLogCapture/BluetoothLog/LogMessage/" + unitId)
            postLogs(url, "" + unitId, buildHeaders(), body)
        } catch (e: MalformedURLException) {
                    log.error(e.message, e)
        }

    }


    // The body is the caller's text, a separator line, then the primary and secondary log buffers,
    // where a missing buffer adds nothing. Each call gets a fresh random sync id.
    fun postLogs(url: URL, unitId: String, headers: HashMap<String, String>, s: String) {
        var stream: InputStream? = null
        val log = data as Logger
        val builder = StringBuilder(s).append("\n********************* GFDI & GDI log ************************ \n")
            .append(TextBufferHolder.getPrimary().buffer?.toString() ?: "")
            .append(TextBufferHolder.getSecondary().buffer?.toString() ?: "").toString()

        // If the JSON cannot be built, body stays empty and an empty payload is still compressed
        // and sent.
        var body = ""
        val syncId = UUID.randomUUID().toString()

        try {
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.requestMethod = "POST"
            for ((key, value) in headers) {
                conn.addRequestProperty(key, value)
            }
            // Declares the gzip encoding that the request body is written in below.
            conn.addRequestProperty("content-Encoding", "gzip")

            val os = conn.outputStream
            try
            {
                val json = JSONObject()
                json.put("UnitID", unitId)
                json.put("SyncGUID", syncId)
                json.put("Body", builder)

                body = json.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Closing the gzip stream through use writes the gzip trailer and closes the
            // connection's output before responseCode is requested.
            GZIPOutputStream(BufferedOutputStream(os) ).use { outputStream ->
                    outputStream.write(body.toByteArray())
                    outputStream.flush()
            }
            val responseCode = conn.responseCode
            try {
                // Reads the error stream for any status other than 200; when that stream is null
                // the method returns, and the finally block still runs.
                stream = (if (responseCode == 200) conn.inputStream else conn.errorStream) ?: return
                val reader = InputStreamReader(stream, "UTF-8")
                val res = StringBuilder()
                val buf = CharBuffer.allocate(1024)
                // Reads in chunks of 1024 chars and logs the collected text at debug level once
                // the reader reports end of stream.
                do {
                    val len = reader.read(buf)
                    if (len == -1) {
                        log.debug(StringBuilder().append("BluetoothLog : ").append(res.toString()).toString())
                        break
                    }
                    buf.flip()
                    res.append(buf, 0, len)
                } while (true)
            } finally {
                closeQuietly(stream)
            }

        } catch (e: MalformedInputException) {
                    log.error(e.message, e)
        } catch (e: IOException) {
            log.error(e.message, e)
        }

    }

    // Types 7 and 8 report a missing reply to the explicit lock end or start as their failure
    // state. Any other type resends the handler's message with a new type 9 callback that has one
    // retry less, so a count of 2 allows two resends. After that it ends the transfer with
    // StateCode.SUCCESS and passes the error to the idle timer.
    override fun onErrorCode(result: Int) {
        when (type) {
            7 -> {
                (buffer as NfcTransfer).logger.error(
                    "Failure to get response from device for explicit lock end"
                )
                (data as ResponseCallback).accept(StateCode.FAILED_FINISH_NOT_RECEIVE_RESPONSE)
            }
            8 -> {
                (buffer as NfcTransfer).logger.error(
                        "Failure to get response from device for explicit lock start"
                )
                (data as TransferStateCallback).accept(StateCode.FAILED_START_NOT_RECEIVE_RESPONSE)
            }
            else -> {
                val transfer = data as NfcTransfer
                val timeoutHandler = buffer as IdleTimeoutHandler
                val retries = count
                if (retries > 0) {
                    // resend with one retry less
                    transfer.dispatcher.writeMessage(timeoutHandler.message,
                        ReportUploader(transfer, timeoutHandler, retries - 1, 9),
                        timeoutHandler.messageTimeoutMiliis)
                    return
                }
                NfcTransfer.end2(transfer, StateCode.SUCCESS)
                timeoutHandler.idleTimer.onErrorCode(timeoutHandler.message.msgId)
            }
        }
    }

    // The first payload byte is the result code, with an empty payload read as 2, and 1 means
    // success. Lock end retries on any failure code, while lock start retries only on 3; each
    // retry runs after 500 ms on the transfer's handler with one retry less. A null payload
    // throws.
    override fun onResponse2(arg: NfcTransportMessage) {
        when (type) {
            7 -> {
                val response: ByteArray = arg.payload!!
                val resultCode = if (response.isEmpty()) 2.toByte() else response[0]

                val callback = data as ResponseCallback
                if (resultCode.toInt() == 1) {
                    callback.accept(StateCode.SUCCESS)
                } else {
                    val code = if (response.size > 1) response[1] else null
                    val transfer = buffer as NfcTransfer
                    transfer.logger.error("Failure response $code from device for explicit lock end, retries:$count" )
                    if (count > 0) {
                        val trigger = Runnable { transfer.releaseExplicitLock(callback, count - 1) }
                        synchronized(transfer.handler) { transfer.handler.postDelayed(trigger, 500) }
                    } else {
                        callback.accept(StateCode.FAILED_FINISH_BY_DEVICE_BUSY)
                    }
                }
            }
            // When no retries remain or the code is not 3, lock start fails at once with
            // FAILED_START_BY_DEVICE_BUSY.
            8 -> {
                val response: ByteArray = arg.payload!!
                val resultCode = if (response.isEmpty()) 2.toByte() else response[0]
                val callback = data as TransferStateCallback
                if (resultCode.toInt() == 1) {
                    callback.accept(StateCode.SUCCESS)
                } else {
                    val transfer = buffer as NfcTransfer
                    transfer.logger.error("Failure response from device for explicit lock start, retries:$count" )
                    if (resultCode.toInt() == 3 && count > 0) {
                        //retry if busy
                        val code = if (response.size > 1) response[1] else null
                        transfer.logger.warn("Busy response $code from device for explicit lock start")
                        val trigger = Runnable { transfer.acquireExplicitLock(callback, count - 1) }
                        synchronized(transfer.handler) { transfer.handler.postDelayed(trigger, 500) }
                    } else {
                        callback.accept(StateCode.FAILED_START_BY_DEVICE_BUSY)
                    }
                }
            }
            else -> {
                // Other types end the transfer with SUCCESS and pass the reply on to the idle
                // timer.
                NfcTransfer.end2(data as NfcTransfer, StateCode.SUCCESS)
                (buffer as IdleTimeoutHandler).idleTimer.onResponse2(arg)
            }
        }
    }

    companion object {
        @JvmField
        var instance: ReportUploader? = null

        /**
         * Ignores null and logs any error from close instead of throwing it, so a finally block
         * cannot replace the caller's result or exception.
         */
        @JvmStatic
        fun closeQuietly(stream: InputStream?) {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: Throwable) {
                    Log.w("SyncReportUploader", "Cannot close stream", e)
                }

            }
        }

        @JvmStatic
        fun resetLogBuffers() {
            val transceiverLog = TextBufferHolder.getPrimary()
            if (!transceiverLog.dirty) {
                val buffer = transceiverLog.buffer
                if (buffer == null) transceiverLog.buffer = StringBuffer("**************** Device interface logs ***********\n") else {
                    buffer.replace(0, buffer.length, "")
                    buffer.append("**************** Device interface logs ***********\n")
                }
                transceiverLog.dirty = true
            }
            val segmentLog = TextBufferHolder.getSecondary()
            if (!segmentLog.dirty) {
                val buffer = segmentLog.buffer
                if (buffer == null) segmentLog.buffer = StringBuffer("**************** Sync logs ***********\n") else {
                    buffer.replace(0, buffer.length, "")
                    buffer.append("**************** Sync logs ***********\n")
                }
                segmentLog.dirty = true
            }
        }


    }
}
