/*
 * Pairs an abstract base for joinable content, where subclasses fill a StringBuilder through
 * appendTo and the base turns it into a string via join and toString, with a companion of
 * unrelated static helpers. These cover a cubic ease-in-out curve, parsing an OAuth2 token
 * response with optional MFA and scope data into OAuth2DIDataWithMFA, locale tag normalization, a
 * country check and a wrapper over the sequence-based iterator builder.
 */
package app.auth4

import app.auth3.MfaTokenData
import app.auth3.OAuth2DIDataWithMFA
import app.charclass.CharClass
import app.util3.Utils2
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Locale

abstract class JsonParser {
    val kind = 0

    abstract fun appendTo(builder: StringBuilder, separator: String)
    abstract fun hasElements(): Boolean
    abstract fun matches(chars: CharClass): Boolean

    open fun join(separator: String): String {
        val builder = StringBuilder()
        appendTo(builder, separator)
        return builder.toString()
    }

    override fun toString(): String {
        // kind is a val fixed at 0, so this returns the content joined with a comma and a space.
        return when (kind) {
            0 -> join(", ")
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Time is scaled so that half of duration maps to t = 1: the first half rises with t cubed
         * and the second half mirrors it around t = 2. With duration 2 and change 1, time 0.5
         * gives 0.0625, time 1 gives 0.5, time 1.5 gives 0.9375 and time 2 gives 1.
         */
        @JvmStatic
        fun easeInOutCubic(time: Float, change: Float, duration: Float): Float {
            val t = time / (duration / 2f)

            return if (t < 1) {
                change / 2f * t * t * t + 0f
            } else {
                val tt = t - 2
                change / 2f * (tt * tt * tt + 2) + 0f
            }
        }

        /**
         * Only mfa_token and scope are optional. A missing access_token, refresh_token, expires_in
         * or refresh_token_expires_in throws JSONException, and so does a missing
         * mfa_expiration_timestamp_millis when mfa_token is non-blank.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseTokenResponse(json: String): OAuth2DIDataWithMFA {
            val obj = JSONObject(json)

            // MFA token may or may not be present in this response.  If present, extract.
            val mfaToken = obj.optString("mfa_token", "")
            // A blank or absent mfa_token leaves the MFA data null, and the expiry is used as
            // given, in epoch milliseconds.
            val optionalMfaTokenData: MfaTokenData? = if (!mfaToken.isBlank()) {
                val expiration = obj.getLong("mfa_expiration_timestamp_millis")
                MfaTokenData(mfaToken, expiration)
            } else {
                null
            }

            // Scope may or may not be present in this response; save as a Set of strings
            val scopeString = obj.optString("scope", "")
            val optionalScope = if (!scopeString.isBlank()) {
                // Trimmed and then split on single spaces, so " read write" becomes {"read",
                // "write"}.
                scopeString.trim().split(" ").toSet()
            } else {
                null
            }

            // Extract OAuth2 data from token response.
            val accessToken = obj.getString("access_token")
            val refreshToken = obj.getString("refresh_token")
            val accessExpirationSeconds = obj.getInt("expires_in")
            // Relative lifetimes become absolute UTC epoch millis, so expires_in 3600 gives the
            // current time plus 3,600,000 ms.
            val accessCalendar = Utils2.getUtcCalendar()
            accessCalendar.clear()
            accessCalendar.setTimeInMillis(System.currentTimeMillis())
            accessCalendar.add(Calendar.SECOND, accessExpirationSeconds)
            val accessExpirationTimestampMillis = accessCalendar.getTimeInMillis()
            val refreshExpirationSeconds = obj.getInt("refresh_token_expires_in")
            val refreshCalendar = Utils2.getUtcCalendar()
            refreshCalendar.clear()
            refreshCalendar.setTimeInMillis(System.currentTimeMillis())
            refreshCalendar.add(Calendar.SECOND, refreshExpirationSeconds)
            val refreshExpirationTimestampMillis = refreshCalendar.getTimeInMillis()

            // Construct access/refresh/expiration data (plus scope) object to return
            val oAuth2Data = OAuth2DIData(
                optionalScope, accessToken, refreshToken,
                accessExpirationTimestampMillis, refreshExpirationTimestampMillis
            )
            return OAuth2DIDataWithMFA(optionalMfaTokenData, oAuth2Data)
        }

        @JvmStatic
        fun normalizeLocaleTag(locale: Locale): String {
            val language = locale.language
            val country = locale.country

            // Portuguese and Chinese always get a region: BR stays BR and any other or missing
            // country becomes PT, CN stays CN and any other becomes TW, so zh_HK maps to "zh-TW".
            val regionOverride: String? = when (language) {
                "pt" -> if (country == "BR") "BR" else "PT"
                "zh" -> if (country == "CN") "CN" else "TW"
                else -> null
            }

            // Other languages keep their own country, so en_GB gives "en-GB", and an empty country
            // leaves a trailing hyphen, as in "de-".
            val region = regionOverride ?: country
            return "$language-$region"
        }

        /** Returns false for the countries LR, MM and US, true for all others. */
        @JvmStatic
        fun isSpecialCountry(locale: Locale): Boolean {
            val countries = arrayOf("LR", "MM", "US")
            // Uppercasing lets a lowercase country still match the list, while an empty country
            // matches none of them and gives true.
            val country = locale.country.uppercase()

            return countries.none { it == country }
        }

        /**
         * Delegates to the standard iterator builder, so block runs lazily and resumes only as far
         * as its next yield each time the iterator advances.
         */
        @JvmStatic
        fun <T> createInstance(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)
    }
}
