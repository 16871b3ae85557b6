package app.clicks

import android.text.InputFilter
import android.text.Spanned
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import kotlin.math.max

/**
 * Limits the field by UTF-8 byte count rather than character count.
 */
class ByteLengthInputFilter internal constructor(private val maxByteLength: Int) :
    InputFilter {
    override fun filter(
        source: CharSequence,
        sourceStart: Int,
        sourceEnd: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        // Replacement string = text from destination start -> cursor, plus source text, plus
        // text post-cursor -> destination end
        var str = ""
        // This builds the text as it would read after the edit.
        str += dest.subSequence(0, destStart)
        str += source.subSequence(sourceStart, sourceEnd)
        str += dest.subSequence(destEnd, dest.length)

        // Allowed length = max length less the extra bytes of multi-byte characters in the
        // replacement string, less the length of the destination text that is kept
        val strBytes = byteLength(str)
        // Each extra byte of a multi-byte character reduces the allowance. For example,
        // maxByteLength 10 with "aé" (3 bytes, 2 chars) gives 9, less the kept destination length.
        // When byteLength returns 0, the first term is 0.
        val difference = (if (strBytes == 0) 0 else maxByteLength - (strBytes - str.length)) -
            (dest.length - (destEnd - destStart))

        // Allowed input is never negative
        val allowed = if (difference < 0) 0 else difference
        var output: CharSequence? = null

        // Smart truncation: shorten the replacement until it fits in the remaining bytes
        // and encodes without errors, then return the replaced output.
        val placementString = dest.toString()
        val replacementString = source.toString()

        // start with the whole replacement and shorten it until it fits
        var count = sourceEnd - sourceStart
        // The room left in bytes counts all of dest, including any range being replaced; it is
        // never negative.
        val maxCount = max(0, maxByteLength - (byteLength(placementString)))

        // work to find a valid number of utf characters
        while (true) {
            // count only shrinks. At count 0 the empty string fits and encodes, so the loop always
            // ends.
            if (byteLength(replacementString.subSequence(sourceStart, sourceStart + count).toString()) <= maxCount) {
                val trimmedString =
                    replacementString.subSequence(sourceStart, sourceStart + count).toString()
                val charset: Charset = Charset.defaultCharset()
                val charsetDecoder: CharsetDecoder = charset.newDecoder()
                val charsetEncoder: CharsetEncoder = charset.newEncoder()
                // Check for broken encoding
                try {
                    // A round trip through the default charset rejects a cut that splits a
                    // character. On failure, one character is dropped and the check retries.
                    charsetDecoder.decode(charsetEncoder.encode(CharBuffer.wrap(trimmedString)))
                } catch (ex: Exception) {
                    // Encoding issue, now we try the next shorter string
                    count--
                    continue
                }

                // Proceed with normal end-truncation of replacement string
                output = if (allowed <= 0 && count <= 0) {
                    // if there is no more room on the string, do nothing
                    ""
                } else if (allowed >= (sourceEnd - sourceStart)) {
                    // original string is within range
                    null
                } else if (count <= 0) {
                    // keep the source up to the allowed length
                    source.subSequence(
                        sourceStart,
                        sourceStart + allowed
                    )
                } else {
                    // trim based on our conversions
                    source.subSequence(
                        sourceStart, (sourceStart + count) // Smart truncation
                    )
                }

                // no problems putting the string into output
                break
            }
            // too long for the remaining room, try a shorter string
            count--
        }
        // null keeps the source as typed, "" rejects it, and any other value replaces it.
        return output
    }

    companion object {
        fun byteLength(string: String): Int {
            return try {
                val bytes = string.toByteArray(charset("UTF-8"))
                bytes.size
            } catch (ignore: Exception) {
                // An encoding failure counts as 0 bytes, the same as empty text.
                0
            }
        }
    }
}
