@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package utils

import android.content.Context
import app.accessibility.RtsLogger
import app.accessibility.decodeBase64
import app.badges.UiLambdas
import android.location.Address
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.logs.chart.TooltipEntry
import com.garmin.android.framework.util.location.Place
import com.github.mikephil.charting.data.Entry
import kotlin.math.abs

/**
 * Members of DiveUtils's companion that R8 merged into it from other classes of the app and its
 * device libraries (RTS strings and logs, Monkey C serialization, map
 * camera moves, file-store and hex helpers, readiness mapping). No file calls them through
 * DiveUtils: their callers name the classes they came from. They wait here, out of DiveUtils, until
 * those classes are written.
 */
internal object DiveUtilsMergedHelpers {
        private val logger = RtsLogger("DiveUtils")

        @JvmStatic
        fun getLocalizedString(context: Context, key: String, valArgs: ArrayList<String>?): String {
            // getIdentifier returns 0 for an unknown key, and getString(0) then throws
            // Resources.NotFoundException.
            val identifier = context.resources.getIdentifier(key, "string", context.applicationInfo.packageName)
            // Without arguments the string is returned as stored, so format specifiers in it are
            // not expanded.
            if (valArgs != null && !valArgs.isEmpty()) {
                val args = valArgs.toTypedArray()
                return context.getString(identifier, *args)
            }
            return context.getString(identifier)
        }

        @JvmStatic
        fun formatTranslatedArgs(
            translations: HashMap<String, String>,
            valueText: String,
            valArgsHandles: ArrayList<String>?,
            valArgs: ArrayList<String>?,
        ): String {
            // Translation is tried only when handles and values are both non-empty and of equal
            // length. On a size mismatch, the untranslated values are used below.
            if (valArgsHandles != null && !valArgsHandles.isEmpty() && valArgs != null && !valArgs.isEmpty()) {
                var translatedArgs: Array<String>? = null
                if (valArgsHandles.size == valArgs.size) {
                    val values = ArrayList<String>()
                    for (index in 0 until valArgsHandles.size) {
                        val handle = valArgsHandles[index]
                        val fallback = valArgs[index]
                        val key = decodeBase64(handle)
                        // A handle without a translation falls back to the value at the same
                        // position, so the argument count never changes.
                        val value = translations[key]
                        if (value != null) {
                            values.add(value)
                        } else {
                            logger.logLoggerError(
                                "getValArgsTranslated: Unable to get translation for " + key + " so use fall back.",
                                null,
                            )
                            values.add(fallback)
                        }
                    }
                    logger.logLoggerDebug("getValArgsTranslated: Translated valArgsHandles successfully.")
                    translatedArgs = values.toTypedArray()
                }
                if (translatedArgs != null) {
                    // Each "%" followed by digits gets "$s" appended (UiLambdas kind 25) before
                    // String.format sees the text.
                    val format = Regex("%[0-9]+").replace(valueText) { UiLambdas(25)(it) as CharSequence }
                    return String.format(format, *translatedArgs)
                }
            }
            if (valArgs != null && !valArgs.isEmpty()) {
                val format = Regex("%[0-9]+").replace(valueText) { UiLambdas(25)(it) as CharSequence }
                val args = valArgs.toTypedArray()
                return String.format(format, *args)
            }
            // With no values, the text is returned unformatted.
            return valueText
        }

        /** True when a ':' appears before any '#', '/' or '?'. */
        @JvmStatic
        fun hasUrlScheme(s: String): Boolean {
            var index = s.indexOf(':')
            if (index < 0) {
                return false
            }
            while (--index >= 0) {
                val charAt = s[index]
                if (charAt == '#' || charAt == '/' || charAt == '?') {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            // A 1 or 0 presence flag precedes the payload, so readNullableParcelable must be
            // called at the same position in the parcel.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
            if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

        @JvmStatic
        fun findClosestEntry(scaledPoints: ArrayList<TooltipEntry>, entry: Entry): TooltipEntry =
            scaledPoints.reduce { closest, candidate ->
                if (abs(closest.entry.x - entry.x) <= abs(candidate.entry.x - entry.x)) closest else candidate
            }

        @JvmStatic
        fun buildGfdiTag(obj: Any, id: String, label: String?): String {
            val builder = StringBuilder("GFDI#")
            builder.append(id)
            builder.append("@")
            // hashCode is sign-extended to Long, so a negative hash prints 16 hex digits: -1 gives
            // "ffffffffffffffff", while 255 gives "ff".
            builder.append(java.lang.Long.toHexString(obj.hashCode().toLong()))
            // The result looks like "GFDI#id@ff [label]"; a null or empty label adds no brackets.
            if (label != null && label.length != 0) {
                builder.append(" [")
                if (label.length != 0) {
                    builder.append(label)
                }
                builder.append("]")
            }
            return builder.toString()
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // Odd length is rejected before any parsing.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val offset = index * 2
                // Upper- and lower-case digits both parse, so "0aFF" gives bytes 0x0A and 0xFF (-1
                // as a Byte).
                val high = Character.digit(hex[offset], 16)
                val low = Character.digit(hex[offset + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                bytes[index] = (high * 16 + low).toByte()
            }
            return bytes
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 0xff keeps negative bytes in 0..255, so -1 prints "ff". Output is
                // lower case, two characters per byte, matching what hexToBytes reads.
                val value = b.toInt() and 0xff
                builder.append("0123456789abcdef"[value / 16])
                builder.append("0123456789abcdef"[value % 16])
            }
            return builder.toString()
        }

        @JvmStatic
        fun getAddressFromPlace(place: Place): Address? =
            place.attributes.getParcelable<Parcelable>("android.location.Address") as Address?

}
