/*
 * Counts the bytes a string needs in a numbered code page. The number is mapped to a Java charset
 * name, and an encoder is built for each call. Characters that charset cannot encode are replaced
 * with '?' before encoding, and any failure reports -1.
 */
package com.garmin.android.instantinput

import android.util.SparseArray
import com.garmin.android.instantinput.interfaces.EncodingUtils
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder

class EncodingUtilsImp : EncodingUtils {
    companion object {
        private const val INVALID_SIZE = -1
        const val UTF8 = 65001

        /**
         * Maps code page numbers to charset names; an unmapped number yields null, which makes
         * Charset.forName throw, so calculateSize returns -1.
         */
        private val charsetNameMap = SparseArray<String>().apply {
            this.put(950, "ms950")  // traditional Chinese
            this.put(936, "CP936")  // simplified chinese
            this.put(874, "ms874")  // Thai
            this.put(949, "ms949")  // korean
            this.put(932, "MS932")  // JPN
            this.put(1258, "cp1258") // vietnamese
            this.put(1252, "cp1252") // swedish etc
            this.put(1256, "cp1256") // Arabic
            this.put(1255, "cp1255") // Hebrew
            this.put(UTF8, "UTF8")
            this.put(65002, "UTF16LE")
            this.put(65003, "UTF32LE")
        }

        private fun newEncoder(codePage: Int): CharsetEncoder {
            val charsetName = charsetNameMap[codePage]
            val charset = Charset.forName(charsetName)
            return charset.newEncoder()
        }
    }

    /**
     * Returns the encoded length in bytes; for example "é" gives 1 with code page 1252 and 2 with
     * UTF8 (65001). A null text makes CharBuffer.wrap throw, so the result is -1.
     */
    override fun calculateSize(codePage: Int, text: String?): Int {
        try {
            val encoder = newEncoder(codePage)
            val correctedContent = correctWith(text, encoder)
            return encoder.encode(CharBuffer.wrap(correctedContent)).remaining()
        } catch (ex: Exception) {
            return INVALID_SIZE
        }
    }

    private fun correctWith(text: String?, encoder: CharsetEncoder): String? {
        if (text == null) {
            return text
        }

        // The per-char check runs only when the whole string fails. A character outside the basic
        // plane is two UTF-16 chars, so each half is tested on its own.
        if (!encoder.canEncode(text)) {
            val correctResult = StringBuilder(text.length)
            for (i in 0 until text.length) {
                val ch = text[i]
                if (encoder.canEncode(ch)) {
                    correctResult.append(ch)
                } else {
                    correctResult.append('?')  //0x3F
                }
            }
            return correctResult.toString()
        }

        return text
    }
}
