/*
 * Groups several unrelated jobs in one class, where the constructor chosen sets an integer kind
 * and stores the object that kind works on in target. Some constructors act at once: one shows an
 * error dialog and one shows a date picker limited to a day range. Others store a logger for HTTP
 * checks, downloads and stream copying, a keyset handle, or GraphQL input values for marshal.
 * Every instance method casts target to the type it needs, so each method must only be called on
 * an instance built for the matching kind. Static helpers write bytes to a file, read an encrypted
 * keyset and join URLs.
 */
package app.handler

import android.app.Activity
import android.content.Context
import android.app.DatePickerDialog
import android.util.Log
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.CustomType
import com.garmin.android.apps.dive.type.ImageInput
import com.garmin.android.apps.dive.type.LanguageKey as LocalizedTextInput
import com.garmin.android.apps.dive.type.MediaInput
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.io.cobs.CobsDecodeException
import com.garmin.sync.gc.exception.ServerException
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import errors.ErrorDialogs
import app.util3.Utils2
import syncerrors.SyncError
import utils.AppUtils
import org.joda.time.DateTime
import java.io.CharConversionException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.regex.Pattern

/**
 * Kinds set by the constructors here are 3 for a keyset handle, 9 and 12 for image and
 * localized-text inputs, 14 for an error dialog, 17 for a logger and 28 for a date picker; the
 * (target, kind) and (kind) constructors accept any kind the caller passes. A method called on the
 * wrong kind fails with a ClassCastException from its cast of target.
 */
class MultiRoleHandler : com.apollographql.apollo.api.internal.InputFieldMarshaller {

    /**
     * Chooses the branch in marshal and toString; any kind other than 3, 9 or 12 is treated as
     * media input by marshal.
     */
    var kind: Int = DEFAULT_KIND
    /**
     * Role object for the kind; it stays null when only the (kind, flag) constructor is used.
     */
    var target: Any? = null

    /**
     * Sets only the kind, so target stays null and any method that casts target would fail.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 14 keeps onDismiss in target. The dialog work happens entirely during construction.
     */
    constructor(
        context: Context,
        error: Throwable?,
        title: String? = null,
        message: String? = null,
        onDismiss: (() -> Any?)? = null
    ) {
        kind = 14
        target = onDismiss
        // When handleKnownError reports true, nothing more is shown from here.
        if (!ErrorDialogs.handleKnownError(context, error, onDismiss)) {
            val dialogTitle = title ?: context.getString(R.string.error_generic)
            val dialog = ButtonDialog(context)
            // An empty title yields a dialog with no title, while a null title falls back to the
            // generic error string.
            dialog.titleText = if (dialogTitle.isEmpty()) null else dialogTitle
            dialog.messageText = message
            val buttonText = context.getString(R.string.settings_ok)
            dialog.setFirstButtonDefault(buttonText) { onDismiss?.invoke() }
            // Because the dialog cannot be cancelled, the OK button is the only way out, so
            // onDismiss runs only through that button.
            dialog.setCancelable(false)
            // A finishing activity can no longer show the dialog.
            if (context !is Activity || !context.isFinishing) {
                dialog.show()
            }
        }
    }

    /**
     * Kind 28 keeps the listener in target and shows a picker limited to a day range, unless
     * another picker is already showing.
     */
    constructor(
        context: Context,
        listener: ((DateTime) -> Any?)?,
        selectedDay: DateTime?,
        oldestDay: DateTime,
        newestDay: DateTime
    ) {
        kind = 28
        target = listener
        // If oldestDay is not before newestDay, the range is treated as invalid and the lower
        // bound becomes 100 years ago.
        val minDay = (if (oldestDay < newestDay) oldestDay else DateTime.now().minusYears(100)).withTimeAtStartOfDay()
        // With the same invalid range, the upper bound becomes 16 years ago. For example, equal
        // oldest and newest days give a range from 100 to 16 years ago.
        val maxDay = (if (newestDay <= oldestDay) DateTime.now().minusYears(16) else newestDay).withTimeAtStartOfDay()
        // The fallback day is 41 years ago. It is used when selectedDay is null and also in the
        // third branch below.
        var initialDay = DateTime.now().minusYears(41).withTimeAtStartOfDay()
        val requestedDay = (selectedDay ?: initialDay).withTimeAtStartOfDay()
        // Keep the initially shown day inside the allowed range.
        if (requestedDay <= minDay) {
            initialDay = minDay
        } else if (requestedDay >= minDay && requestedDay <= maxDay) {
            initialDay = requestedDay
        } else if (requestedDay == initialDay || initialDay <= minDay || initialDay >= maxDay) {
            initialDay = maxDay
        }
        val year = initialDay.year
        // DatePickerDialog counts months from 0 while Joda counts from 1, so March (3) is passed
        // as 2.
        val month = initialDay.monthOfYear - 1
        val dayOfMonth = initialDay.dayOfMonth
        // The picked day goes to the listener with its month back in Joda's 1 to 12.
        val dialog = DatePickerDialog(context, 0, { _, pickedYear, pickedMonth, pickedDay ->
            listener?.invoke(DateTime(pickedYear, pickedMonth + 1, pickedDay, 0, 0))
        }, year, month, dayOfMonth)
        val datePicker = dialog.datePicker
        // Both bounds are midnight millis, so the whole first and last days can be picked.
        datePicker.minDate = minDay.withTimeAtStartOfDay().millis
        datePicker.maxDate = maxDay.withTimeAtStartOfDay().millis
        dialog.updateDate(year, month, dayOfMonth)
        // Dismissing the picker lets the next one show.
        dialog.setOnDismissListener {
            // Locks the same class object as the show check below, so the flag is read and written
            // under one lock.
            synchronized(AppUtils::class.java) {
                AppUtils.isDatePickerShowing = false
            }
        }
        // Only one date picker is shown at a time.
        synchronized(AppUtils::class.java) {
            if (!AppUtils.isDatePickerShowing) {
                AppUtils.isDatePickerShowing = true
                dialog.show()
            }
        }
    }

    /**
     * Kind 17 stores a logger named by the prefix; checkUrlExists, downloadFile and
     * copyStreamToFile all cast target to this logger.
     */
    constructor(loggingPrefix: String) {
        kind = 17
        target = org.slf4j.LoggerFactory.getLogger(loggingPrefix + "DownloadHelper")
    }

    constructor(kind: Int) {
        this.kind = kind
        // Every kind built here gets an empty ArrayDeque.
        target = ArrayDeque<Any>()
    }

    /**
     * kind 9 writes an image, kind 12 localized text, and any other kind media. Optional inputs
     * are written only when their defined flag is set, and order is always written as 0.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        when (kind) {
            9 -> {
                val image = target as ImageInput
                val imageUUID = image.imageUUID
                if (imageUUID.defined) {
                    writer.writeString("imageUUID", imageUUID.value as String?)
                }
            }

            12 -> {
                val text = target as LocalizedTextInput
                // The locale field takes the language's raw value, and both fields are written
                // even when their text is null.
                writer.writeString("locale", text.language.rawValue)
                writer.writeString("text", text.text)
            }
            else -> {
                val media = target as MediaInput
                val desc = media.desc
                if (desc.defined) {
                    writer.writeString("desc", desc.value as String?)
                }

                val mediaId = media.mediaId
                if (mediaId.defined) {
                    writer.writeCustom("mediaId", CustomType.LONG, mediaId.value as Long?)
                }

                writer.writeInt("order", 0)

                val thumbnailUrl = media.thumbnailUrl
                if (thumbnailUrl.defined) {
                    writer.writeString("thumbnailUrl", thumbnailUrl.value as String?)
                }

                val title = media.title
                if (title.defined) {
                    writer.writeString("title", title.value as String?)
                }

                // The url field is written unconditionally, unlike the optional fields above.
                writer.writeString("url", media.url)
            }
        }
    }

    /**
     * Sends a HEAD request and reports true only for a 200. Redirects are followed by hand through
     * recursion; any other status, or an IOException, gives false after logging.
     */
    fun checkUrlExists(redirectCount: Int, url: String): Boolean {
        val logger = target as org.slf4j.Logger
        try {
            val httpConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            httpConnection.connectTimeout = 10000
            httpConnection.requestMethod = "HEAD"
            // Automatic following is off so that redirects pass through the 301/302 branch and are
            // counted.
            httpConnection.instanceFollowRedirects = false
            when (val responseCode = httpConnection.responseCode) {
                HttpURLConnection.HTTP_OK -> return true
                HttpURLConnection.HTTP_NOT_FOUND -> return false
                HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP -> {
                    val location = httpConnection.getHeaderField("Location")
                    // Starting from 0, counts 0 to 4 may follow a redirect, so at most five are
                    // followed; the sixth redirect, or a missing or empty Location header, yields
                    // false.
                    if (redirectCount < 5 && location != null && !location.isEmpty()) {
                        return checkUrlExists(redirectCount + 1, location)
                    }
                    return false
                }
                else -> {
                    logger.warn("Expecting only 200, 301, 302, 404 but got $responseCode")
                    return false
                }
            }
        } catch (e: IOException) {
            logger.error("IOException [$url].", e)
            return false
        }
    }

    @Throws(ServerException::class)
    fun downloadFile(url: String, destination: File?, context: Context, isBackground: Boolean, headers: Map<*, *>) {
        val logger = target as org.slf4j.Logger

        if (url.isEmpty()) {
            throw ServerException(SyncError.INVALID_SOFTWARE_UPDATE_FILE_URL,
                "Unable to get software update. Invalid URL [$url]", url)
        }
        if (destination == null) {
            throw ServerException(SyncError.TEMP_FILE_WRITE_FAILED,
                "Unable to get software update. Invalid destination [null]", url)
        }
        var stream: InputStream? = null
        try {
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 15000
            // Each header key and value is cast to String, so a non-String entry throws a
            // ClassCastException.
            for ((key, value) in headers) {
                connection.setRequestProperty(key as String, value as String)
            }
            if (isBackground) {
                connection.setRequestProperty("Sync-Type", "background")
            }
            val responseCode = connection.responseCode
            // Both 204 and 404 count as missing content; any other status besides 200 is an
            // unexpected response carrying the code.
            if (responseCode != 200) {
                if (responseCode != 204 && responseCode != 404) {
                    val message = "Unable to get software update for " + url +
                            ". Unexpected server response [" + responseCode + "]. Expected [200]."
                    throw ServerException(SyncError.UNEXPECTED_SERVER_RESPONSE, message, url, responseCode)
                }
                throw ServerException(SyncError.CONTENT_DOES_NOT_EXIST,
                    "No content found $responseCode", url, responseCode)
            }
            // A null stream is skipped silently, so the method can return without writing
            // destination.
            stream = connection.inputStream
            if (stream != null) {
                copyStreamToFile(stream, destination)
            }
        } catch (e: UnsupportedEncodingException) {
            logger.error("Bad URL [$url].", e)
            throw ServerException(SyncError.INVALID_SOFTWARE_UPDATE_FILE_URL,
                "Unable to get software update. Invalid URL [$url]", url)
        } catch (e: MalformedURLException) {
            logger.error("Malformed URL [$url].", e)
            throw ServerException(SyncError.INVALID_SOFTWARE_UPDATE_FILE_URL,
                "Unable to get software update. Invalid URL [$url]", url)
        } catch (e: ConnectException) {
            var message = e.message
            var errorCode = SyncError.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED
            // A connect failure is reported as no connectivity only when the device also has no
            // network at that moment.
            if (!Utils2.isNetworkConnected(context)) {
                errorCode = SyncError.NO_NETWORK_CONNECTIVITY
                message = "Unable to get software update. Intermittent or no network connectivity."
            }
            throw ServerException(errorCode, message, url)
        } catch (e: IOException) {
            throw ServerException(SyncError.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED, e.message, url)
        } finally {
            try {
                stream?.close()
            } catch (e: Exception) {
                logger.error("Exception in closing input stream $e")
            }
        }
    }

    @Throws(ServerException::class)
    fun copyStreamToFile(input: InputStream, destination: File) {
        val logger = target as org.slf4j.Logger
        var writableByteChannel: WritableByteChannel? = null
        var readableByteChannel: ReadableByteChannel? = null
        try {
            readableByteChannel = Channels.newChannel(input)
            writableByteChannel = Channels.newChannel(FileOutputStream(destination))
            // The 1024-byte buffer is reused; compact keeps any bytes a short write left behind
            // for the next round.
            val bb = ByteBuffer.allocateDirect(1024)
            while (readableByteChannel.read(bb) != -1) {
                (bb as Buffer).flip()
                writableByteChannel.write(bb)
                bb.compact()
            }
            (bb as Buffer).flip()
            while (bb.hasRemaining()) {
                writableByteChannel.write(bb)
            }
        } catch (e: IOException) {
            throw ServerException(SyncError.TEMP_FILE_WRITE_FAILED, e.message)
        } finally {
            try {
                // Closing each channel also closes its stream, which includes the caller's input.
                readableByteChannel?.close()
            } catch (e: IOException) {
                logger.error("Exception closing ReadableByteChannel.", e)
            }
            try {
                writableByteChannel?.close()
            } catch (e: IOException) {
                logger.error("Exception closing WritableByteChannel.", e)
            }
        }
    }

    /**
     * Expects target to be a map of strings; a non-String value throws a ClassCastException.
     */
    fun getValue(key: String): String? {
        return (target as Map<*, *>)[key] as String?
    }

    @Throws(CobsDecodeException::class)
    fun decodeCobs(offset: Int, bs: ByteArray): ByteArray {
        if (offset < 0) {
            throw IndexOutOfBoundsException("offset and length must be positive")
        }

        if (offset > bs.size) {
            throw IndexOutOfBoundsException("offset + length is greater than buffer.length")
        }

        if (bs.isEmpty()) {
            return ByteArray(0)
        }

        // The work buffer in target grows to offset bytes when smaller and is reused across calls;
        // decoded output can never be longer than its input.
        if ((target as ByteArray).size < offset) {
            target = ByteArray(offset)
        }

        var index = 0
        var decodeIndex = 0
        var blockLength = 0
        var state = 1

        // Each iteration handles one state. The code branch reads a block length, and the data
        // branch copies length minus 1 bytes and then adds a zero.
        while (index < offset) {
            when (com.airbnb.lottie.IntEnumHelpers.a(state)) {
                0 -> { // EXPECTING_CODE
                    // Example with frame 03 11 22 02 33 and offset 5. Code 3 leads to copying 11
                    // 22, then a zero since the frame continues. Code 2 leads to copying 33, with
                    // no zero at the frame end. The result is 11 22 00 33.
                    blockLength = bs[index].toInt().and(0xff)
                    index++
                    if (blockLength != 1) {
                        state = 2
                        continue
                    }
                    // A code of 1 stands for a single zero byte.
                    if (index < offset) {
                        if (decodeIndex >= (target as ByteArray).size) {
                            throw CobsDecodeException(1)
                        }
                        (target as ByteArray)[decodeIndex] = 0
                        decodeIndex++
                    }
                }

                1 -> { // EXPECTING_DATA
                    // Copy current block data to output array.
                    for (k in 1 until blockLength) {
                        if (index >= offset) {
                            Log.e("e", "Encode overrun; buffer length: $offset")
                            throw CobsDecodeException(2)
                        }

                        if (decodeIndex >= (target as ByteArray).size) {
                            Log.e("e", "Decode overrun; buffer length: ${(target as ByteArray).size}")
                            throw CobsDecodeException(1)
                        }

                        (target as ByteArray)[decodeIndex] = bs[index]
                        decodeIndex++
                        index++
                    }

                    // A block of length 0xff carries no implied zero, and the last block of the
                    // frame never gets one.
                    if (index < offset && blockLength < 0xff) {
                        if (decodeIndex > (target as ByteArray).size) {
                            Log.e("e", "Decode overrun; buffer length: ${(target as ByteArray).size}")
                            throw CobsDecodeException(1)
                        }

                        // When the buffer is exactly full, the implied zero is dropped rather than
                        // written.
                        if (decodeIndex != (target as ByteArray).size) {
                            (target as ByteArray)[decodeIndex] = 0
                            decodeIndex++
                        }
                    }
                }

                else -> {
                    var originalState = "null"

                    if (state == 1) {
                        originalState = "EXPECTING_CODE"
                    } else if (state == 2) {
                        originalState = "EXPECTING_DATA"
                    }

                    Log.e("e", "Decoder in unknown state: $originalState")
                    throw CobsDecodeException(4)
                }
            }

            // Resets to expecting a code after each data block; the continue above skips this line
            // so that a code leads into its data.
            state = 1
        }

        // Stays in this state only when the frame ends right after a code byte whose data never
        // arrived.
        if (state == 2) {
            Log.e("e", "Decoder unexpectedly in state 'expecting data' at end of read frame.")
            throw CobsDecodeException(3)
        }

        // Remove unused data from buffer.
        val newData = ByteArray(decodeIndex)
        System.arraycopy((target as ByteArray), 0, newData, 0, decodeIndex)

        return newData
    }

    /**
     * Builds the primitive of targetClass from the keyset handle held in target (kind 3).
     */
    @Throws(GeneralSecurityException::class)
    fun getPrimitiveForClass(targetClass: Class<*>): Any? {
        return (target as com.google.crypto.tink.KeysetHandle).getPrimitive(targetClass)
    }

    override fun toString(): String {
        return when (kind) {
            // Other kinds use the default Object text.
            3 -> (target as com.google.crypto.tink.KeysetHandle).keysetInfo.toString()
            else -> super.toString()
        }
    }

    companion object {

        const val DEFAULT_KIND = 0

        @JvmStatic
        @Throws(ServerException::class)
        fun writeBytesToFile(bytes: ByteArray, file: File, context: Context) {
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file, false)
                fos.write(bytes)
            } catch (e: IOException) {
                throw ServerException(SyncError.TEMP_FILE_WRITE_FAILED, e.message)
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    // A failed close is ignored.
                }
            }

        }

        @JvmStatic
        @Throws(
            InvalidProtocolBufferException::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        /**
         * Reads an encrypted keyset and decrypts it with masterKey. The result is a kind 3
         * handler, whose toString prints the keyset info.
         */
        fun readKeyset(reader: com.google.crypto.tink.KeysetReader, masterKey: com.google.crypto.tink.Aead): MultiRoleHandler {
            // The keyset is decrypted with masterKey during KeysetHandle.read, so a wrong key or
            // damaged data throws before any handler is built.
            return MultiRoleHandler(com.google.crypto.tink.KeysetHandle.read(reader, masterKey), 3)
        }

        @JvmStatic
        fun joinUrl(base: String?, path: String?): String? {
            var joined: String?
            if (base != null && base.length != 0 && path != null && path.length != 0) {
                val builder = StringBuilder(base)
                // A slash is inserted only when neither side has one, so base "a" and path "b"
                // give "a/b", while a slash on both sides is kept as two.
                if (!base.endsWith("/") && !path.startsWith("/")) {
                    builder.append("/")
                }
                joined = builder.append(path).toString()
                // Plain http URLs are upgraded to https.
                if (joined.startsWith("http:")) {
                    // Because of the startsWith check, replaceFirst changes only the leading
                    // scheme and leaves any later "http:" text alone.
                    val pattern = Pattern.compile("http:")
                    joined = pattern.matcher(joined).replaceFirst("https:")
                }
            } else {
                joined = null
            }
            return joined
        }

    }
}
