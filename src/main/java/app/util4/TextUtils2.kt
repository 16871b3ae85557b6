/*
 * Groups independent helpers for Glide image requests, locale codes, character tests and case
 * conversion, charset-name canonicalization, jsoup connections and URL masking. The Glide helpers
 * return configured builders for the caller to chain further or start. `canonicalCharset` strips
 * an optional "cs" prefix and then branches on the first remaining letter to map an alias to a
 * standard name. No state is shared between the methods, so they can be called in any order.
 */
package app.util4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.R
import app.charclass.CharsetNames
import garmin.jaldaren.http.RawResourceProcessor
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import org.jsoup.Connection
import org.jsoup.Jsoup
import java.net.URL
import java.util.Locale

object TextUtils2 {

    /**
     * Shows the user_black drawable while the image loads and crops the result to a circle; the
     * builder is returned unstarted, so the caller still chooses the target.
     */
    fun applyCircleCrop(requestBuilder: RequestBuilder<Drawable>, context: Context): RequestBuilder<Drawable> =
        requestBuilder.placeholder(ContextCompat.getDrawable(context, R.drawable.user_black))
            .apply(RequestOptions.circleCropTransform())
            .circleCrop()

    fun checkRadix(radix: Int) {
        // For example, radix 1 or 37 throws IllegalArgumentException, while 2 through 36 passes
        // silently.
        require(radix in 2..36) { "radix $radix was not in valid range ${2..36}" }
    }

    /** A jsoup connection to [url]; an empty or malformed url throws IllegalArgumentException. */
    fun connect(url: String): Connection = Jsoup.connect(url)

    /**
     * `Character.digit` returns -1 for anything that is not a base-10 digit, so '7' gives 7 and
     * 'a' throws; other Unicode decimal digits are accepted as well.
     */
    inline fun Char.digitValue(): Int {
        val digit = Character.digit(this, 10)
        if (digit < 0) {
            throw IllegalArgumentException("Char $this is not a decimal digit")
        }
        return digit
    }

    /**
     * Identical chars match at once; with `ignoreCase`, both are uppercased and then lowercased
     * again, so pairs whose uppercase forms differ but whose lowercase forms agree still match.
     */
    fun Char.equals(another: Char, ignoreCase: Boolean = false): Boolean {
        if (this == another) return true
        if (!ignoreCase) return false

        val thisUpper = uppercaseChar()
        val anotherUpper = another.uppercaseChar()
        return thisUpper == anotherUpper || thisUpper.lowercaseChar() == anotherUpper.lowercaseChar()
    }

    /**
     * Takes the first entry of the configuration's locale list, which is the highest-priority
     * locale.
     */
    fun getPrimaryLocale(context: Context): Locale =
        context.resources.getConfiguration().getLocales().get(0)

    fun getDefaultLocaleName(): String =
        localeToCode(Locale.getDefault())

    /**
     * Builds "language_COUNTRY"; for example, Locale("zh", "hk") becomes "zh_HK", which maps to
     * "zh_CN" when the script is "Hans" and to "zh_TW" otherwise. "zh_SG" always maps to "zh_CN".
     */
    fun localeToCode(locale: Locale): String {
        val country = locale.country.uppercase(Locale.getDefault())
        var code = "${locale.language}_$country"

        // 处理特殊变体
        when (code) {
            "zh_HK", "zh_MO" -> {
                code = if (locale.script == "Hans") "zh_CN" else "zh_TW"
            }

            "zh_SG" -> code = "zh_CN"
        }

        return if (TextUtils.isEmpty(code)) "en_US" else code
    }

    /**
     * Either test suffices, so a no-break space (U+00A0), which is a space char but not Java
     * whitespace, counts.
     */
    fun Char.isSpaceOrWhitespace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

    /**
     * A non-null bitmap takes precedence over the url; bitmap loads skip the memory cache, and url
     * loads keep the builder's existing options.
     */
    fun <T> loadImageOrBitmap(requestBuilder: RequestBuilder<T>, url: String?, bitmap: Bitmap?): RequestBuilder<T> {
        return if (bitmap != null) {
            requestBuilder.load(bitmap)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
        } else {
            requestBuilder.load(url)
        }
    }

    /**
     * Works like `loadImageOrBitmap`, but first builds a Drawable request from the
     * `RequestManager`.
     */
    fun loadDrawableOrBitmap(requestManager: RequestManager, url: String?, bitmap: Bitmap?): RequestBuilder<Drawable> {
        return if (bitmap != null) {
            requestManager.`as`(Drawable::class.java)
                .load(bitmap)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
        } else {
            requestManager.`as`(Drawable::class.java).load(url)
        }
    }

    /**
     * Returns the canonical name upon success, otherwise returns the input.
     */
    @Suppress("NAME_SHADOWING")
    fun canonicalCharset(cn: String?): String? {
        var cn = cn
        // Returns null or names shorter than 3 chars unchanged.
        if (cn == null || cn.length < 3) return cn

        var skip = 0
        var first = cn[0]
        // A leading "cs" in either case is stripped, and `skip` records it. For example, "csASCII"
        // continues as "ASCII" and yields "US-ASCII".
        if ((first == 'c' || first == 'C') &&
            (cn[1] == 's' || cn[1] == 'S')
        ) {
            skip = 2
            cn = cn.substring(skip)
            first = cn[0]
        }

        // Names matching no branch fall through to the final return, which gives the name without
        // any stripped "cs" prefix. For example, "csFoo" returns "Foo".
        when (first) {
            'a', 'A' -> {
                if (CharsetNames.equalsIgnoreCase(cn, "ASCII")) return "US-ASCII"
            }

            'i', 'I' -> {
                if (CharsetNames.equalsIgnoreCase(cn, "ISO-8859-1") ||
                    CharsetNames.equalsIgnoreCase(cn, "ISO-Latin1")
                ) {
                    return "ISO-8859-1"
                }

                // ISO-10646
                if (CharsetNames.containsIgnoreCase(cn, "ISO-10646")) {
                    // Compares only the text after "10646" against the ISO-10646 sub-forms.
                    val sub = cn.substring(cn.indexOf("10646") + 5)
                    if (CharsetNames.equalsIgnoreCase(sub, "UCS-Basic")) return "US-ASCII"
                    if (CharsetNames.equalsIgnoreCase(sub, "Unicode-Latin1")) return "ISO-8859-1"
                    if (CharsetNames.equalsIgnoreCase(sub, "UCS-2")) return "UTF-16"
                    if (CharsetNames.equalsIgnoreCase(sub, "UCS-4")) return "UTF-32"
                    if (CharsetNames.equalsIgnoreCase(sub, "UTF-1")) return "US-ASCII"
                    if (CharsetNames.equalsIgnoreCase(sub, "J-1")) return "US-ASCII"
                    if (CharsetNames.equalsIgnoreCase(sub, "US-ASCII")) return "US-ASCII"
                }
                if (CharsetNames.containsIgnoreCase(cn, "IBM")) {
                }
            }

            'j', 'J' -> {
                if (CharsetNames.equalsIgnoreCase(cn, "JIS_Encoding")) return "Shift_JIS"
            }

            'u', 'U' -> {
                // After stripping, a single letter can remain. For example, "csU" reaches here as
                // "U" and is returned as-is.
                if (cn.length < 2) return cn
                when (cn[1]) {
                    'n', 'N' -> if (skip != 0) {
                        if (CharsetNames.equalsIgnoreCase(cn, "Unicode")) return "UTF-16"
                        if (CharsetNames.equalsIgnoreCase(cn, "UnicodeLatin1")) return "ISO-8859-1"
                        if (CharsetNames.equalsIgnoreCase(cn, "UnicodeAscii")) return "US-ASCII"
                    }

                    't', 'T' -> {
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF-8")) return "UTF-8"
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF-16BE")) return "UTF-16BE"
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF-16LE")) return "UTF-16LE"
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF-16")) return "UTF-16"
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF-32BE")) return "UTF-32BE"
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF-32LE")) return "UTF-32LE"
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF-32")) return "UTF-32"
                        // A bare "UTF" is treated as UTF-16.
                        if (CharsetNames.equalsIgnoreCase(cn, "UTF")) return "UTF-16"
                    }

                    'c', 'C' -> {
                        if (CharsetNames.equalsIgnoreCase(cn, "UCS-2")) return "UTF-16"
                        if (CharsetNames.equalsIgnoreCase(cn, "UCS-4")) return "UTF-32"
                    }

                    's', 'S' -> if (CharsetNames.equalsIgnoreCase(cn, "US-ASCII")) return "US-ASCII"
                }
            }

            'c', 'C' -> {
                // Names containing "cp" become "IBM" followed by whatever
                // `CharsetNames.normalized` returns, minus its first two characters.
                if (CharsetNames.containsIgnoreCase(cn, "cp")) return "IBM" + CharsetNames.normalized(cn)
                    .substring(2)
                if (CharsetNames.containsIgnoreCase(cn, "cs") && CharsetNames.containsIgnoreCase(
                        cn,
                        "csIBM",
                    )
                ) {
                    return CharsetNames.normalized(cn).substring(2)
                }
            }

            's', 'S' -> if (CharsetNames.equalsIgnoreCase(cn, "Shift_JIS")) return "Shift_JIS"
            'e', 'E' -> {
                // Only the exact prefixes "EBCDIC-CP-" or "ebcdic-cp-" qualify; mixed-case forms
                // are returned unchanged. The remaining suffix selects an IBM code page, and
                // unknown suffixes default to IBM037.
                if (!cn.startsWith("EBCDIC-CP-") && !cn.startsWith("ebcdic-cp-")) return cn
                val pageSuffix = CharsetNames.normalized(cn).substring(8)
                if (pageSuffix == "US" || pageSuffix == "CA" || pageSuffix == "WT" || pageSuffix == "NL") return "IBM037"
                if (pageSuffix == "DK" || pageSuffix == "NO") return "IBM277"
                if (pageSuffix == "FI" || pageSuffix == "SE") return "IBM278"
                if (pageSuffix == "IT") return "IBM280"
                if (pageSuffix == "ES") return "IBM284"
                if (pageSuffix == "GB") return "IBM285"
                if (pageSuffix == "FR") return "IBM297"
                if (pageSuffix == "AR1") return "IBM420"
                if (pageSuffix == "AR2") return "IBM918"
                if (pageSuffix == "HE") return "IBM424"
                if (pageSuffix == "CH") return "IBM500"
                if (pageSuffix == "ROECE" || pageSuffix == "YU") return "IBM870"
                if (pageSuffix == "IS") return "IBM871"

                // default EBCDIC Code Page 037
                return "IBM037"
            }
        }

        return cn
    }

    /**
     * Converts the given character to titlecase.
     */
    fun Char.toTitleCase(locale: Locale): String {
        val titleString = this.uppercase(locale)
        return when {
            titleString.length > 1 -> {
                if (this == '\u0149') titleString
                else titleString[0] + titleString.substring(1).lowercase(Locale.ROOT)
            }

            // A single-char uppercase that differs from the root-locale result is kept, such as
            // Turkish 'i' becoming 'İ'. Otherwise `titlecaseChar` is used, which differs from
            // uppercase for digraphs like 'ǆ' becoming 'ǅ'.
            titleString != this.uppercase(Locale.ROOT) -> titleString
            else -> this.titlecaseChar().toString() // Character.toTitleCase
        }
    }

    /** The same as [URL.maskedHostPath], for callers outside this object. */
    @JvmStatic
    fun maskedHostPath(url: URL): String = url.maskedHostPath()

    /**
     * The JVM name keeps this extension from clashing with the static `maskedHostPath(URL)` above,
     * since both take a URL.
     */
    @JvmName("maskedHostPathOf")
    fun URL.maskedHostPath(): String {
        // Null entries are skipped, and the path match is case-sensitive.
        for (service in RawResourceProcessor.libraryServices) {
            if (service != null && this.path.contains(service, false)) {
                // Keeps only the host, hiding the path and query. Non-matching URLs are returned
                // whole, including any query string.
                return "${this.host}/****"
            }
        }
        return this.toString()
    }
}
