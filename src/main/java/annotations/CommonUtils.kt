package annotations

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.Layout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helpers shared across the app: argument checks, the XXTEA block cipher that the device
 * authentication uses, number formatting and the camera capture Uri.
 */
object CommonUtils {
    /** The next free activity request code; each screen that needs one takes it with `limit++`. */
    @JvmStatic
    var limit: Int = 100

    /**
     * The lines [text] is broken into when [layoutOf] lays it out, each as its own string; empty
     * text gives one empty line.
     */
    @JvmStatic
    fun splitTextLines(text: String, layoutOf: (CharSequence) -> Layout): List<String> {
        val layout = layoutOf(text)
        return (0 until layout.lineCount).map { line ->
            text.substring(layout.getLineStart(line), layout.getLineEnd(line))
        }
    }

    /** Whether [fragment] is added to an activity, so its context and activity can be used. */
    @JvmStatic
    fun isAttached(fragment: Fragment): Boolean = fragment.isAdded && fragment.activity != null

    /** Returns [value], or throws a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNullParam(value: T?, message: Any?): T {
        if (value == null) throw NullPointerException(message.toString())
        return value
    }

    /** Returns [value], or throws a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: Any?): T = checkNotNullParam(value, message)

    /** Throws an IllegalArgumentException with [message] unless [condition] holds. */
    @JvmStatic
    @JvmOverloads
    fun checkArgument(condition: Boolean, message: Any? = null) {
        if (!condition) {
            throw if (message == null) IllegalArgumentException() else IllegalArgumentException(message.toString())
        }
    }

    /** The locale that the app formats dates and numbers in. */
    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    /** Parses a whole number, or gives [default] when [value] is null or no number. */
    @JvmStatic
    @JvmOverloads
    fun parseLongOrDefault(value: String?, default: Long = 0L): Long = value?.trim()?.toLongOrNull() ?: default

    /** Formats a stored number text with [format]; text that is no number is returned as it is. */
    @JvmStatic
    fun formatNumber(value: String, format: NumberFormat): String =
        value.toDoubleOrNull()?.let { format.format(it) } ?: value

    /** A weight stored in grams, in pounds with one decimal (for example 72500 gives "159.8"). */
    @JvmStatic
    fun formatKgAsLbs(grams: Double): String =
        DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(grams / 1000.0 * POUNDS_PER_KILOGRAM)

    private const val POUNDS_PER_KILOGRAM = 2.2046226218

    /**
     * Makes a new picture file, and starts the camera (request code 1) to save its photo there.
     * Returns the file's content Uri, served by the FileProvider of [authority].
     */
    @JvmStatic
    fun <T : Fragment> createImageCaptureUri(fragment: T, authority: String): Uri {
        val context = fragment.requireContext()
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
        val file = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        val uri = FileProvider.getUriForFile(context, authority, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivityForResult(intent, 1)
        return uri
    }

    /**
     * XXTEA-encrypts the first [length] bytes of [data] under the 16-byte [key]. The bytes are
     * read as little-endian 32-bit words (the last one padded with zeros); with [includeLength]
     * the byte count is added as a last word.
     */
    @JvmStatic
    fun xxteaEncrypt(length: Int, includeLength: Boolean, data: ByteArray, key: ByteArray): ByteArray {
        if (length == 0) return ByteArray(0)
        val words = toWords(data, 0, length, includeLength)
        xxtea(words, keyWords(key), true)
        return toBytes(words, false)
    }

    /** Reverses [xxteaEncrypt] for the [length] bytes of [data] from [offset]. */
    @JvmStatic
    fun xxteaDecrypt(data: ByteArray, offset: Int, length: Int, includeLength: Boolean, key: ByteArray): ByteArray {
        if (length == 0) return ByteArray(0)
        val words = toWords(data, offset, length, false)
        xxtea(words, keyWords(key), false)
        return toBytes(words, includeLength)
    }

    /** Same as [xxteaDecrypt]. */
    @JvmStatic
    fun decrypt(data: ByteArray, offset: Int, length: Int, includeLength: Boolean, key: ByteArray): ByteArray =
        xxteaDecrypt(data, offset, length, includeLength, key)

    private const val DELTA = -0x61c88647 // 0x9E3779B9

    private fun xxtea(v: IntArray, k: IntArray, encrypt: Boolean) {
        val n = v.size
        if (n < 2) return
        val rounds = 6 + 52 / n
        if (encrypt) {
            var sum = 0
            var z = v[n - 1]
            repeat(rounds) {
                sum += DELTA
                val e = (sum ushr 2) and 3
                for (p in 0 until n) {
                    val y = v[(p + 1) % n]
                    v[p] += mx(sum, y, z, p, e, k)
                    z = v[p]
                }
            }
        } else {
            var sum = rounds * DELTA
            var y = v[0]
            repeat(rounds) {
                val e = (sum ushr 2) and 3
                for (p in n - 1 downTo 0) {
                    val z = v[(p + n - 1) % n]
                    v[p] -= mx(sum, y, z, p, e, k)
                    y = v[p]
                }
                sum -= DELTA
            }
        }
    }

    private fun mx(sum: Int, y: Int, z: Int, p: Int, e: Int, k: IntArray): Int =
        ((z ushr 5) xor (y shl 2)) + ((y ushr 3) xor (z shl 4)) xor ((sum xor y) + (k[(p and 3) xor e] xor z))

    private fun keyWords(key: ByteArray): IntArray = toWords(key.copyOf(16), 0, 16, false)

    private fun toWords(data: ByteArray, offset: Int, length: Int, includeLength: Boolean): IntArray {
        val count = (length + 3) / 4
        val words = IntArray(if (includeLength) count + 1 else count)
        for (i in 0 until length) {
            words[i ushr 2] = words[i ushr 2] or ((data[offset + i].toInt() and 0xFF) shl ((i and 3) shl 3))
        }
        if (includeLength) words[count] = length
        return words
    }

    private fun toBytes(words: IntArray, includeLength: Boolean): ByteArray {
        var length = words.size shl 2
        if (includeLength) {
            val stored = words[words.size - 1]
            length -= 4
            if (stored < length - 3 || stored > length) return ByteArray(0)
            length = stored
        }
        return ByteArray(length) { i -> (words[i ushr 2] ushr ((i and 3) shl 3)).toByte() }
    }
}
