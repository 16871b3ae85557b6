/*
 * Turns a JSON account-session string into an AccountState and writes numbers, characters and
 * escaped, quoted strings into a PayloadBuffer. The integer kind says what target holds, and each
 * method casts target to the type it expects: a main-looper Handler (kind 1), a PayloadBuffer
 * (kind 2), the current connectivity value (kind 4) or a JSON string (kind 5). The fallThrough
 * flag is shared state. It becomes the stored flag in the parsed session and guards against
 * re-entry during bitmap recycling. It also changes what toString returns.
 */
package auth.codec

import android.os.Handler
import kotlinx.coroutines.launch
import android.os.Looper
import app.auth3.AccountState
import app.auth3.ConnectData
import app.auth3.Credentials
import app.auth3.Environment2
import app.auth3.MfaTokenData
import app.adapters.DeviceListCollector
import app.buffer.PayloadBuffer
import app.json.JsonEscapeTable
import app.network.NetworkMonitor
import app.onboarding4.DispatchFunction
import app.resource.BitmapResource
import app.resource.HandlerCallback
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import coroutines.CoroutineDispatchers
import org.json.JSONObject

open class JsonCodec(val kind: Int, val target: Any?, var fallThrough: Boolean) {
    /**
     * Kind 1 posts recycled bitmaps to the main thread through a Handler that uses
     * HandlerCallback(0).
     */
    constructor() : this(1, Handler(Looper.getMainLooper(), HandlerCallback(0)), false)

    /**
     * Kind 2 wraps an output buffer and starts with fallThrough set.
     */
    constructor(payload: PayloadBuffer) : this(2, payload, true)

    /**
     * Kind 5 holds the raw session JSON, and the legacy flag is copied into the parsed
     * AccountState.
     */
    constructor(legacy: Boolean, payload: String) : this(5, payload, legacy)

    /**
     * Kind 4 takes a snapshot of the current connectivity value, then starts a coroutine that
     * collects device data and passes results to onResult.
     */
    constructor(onResult: DispatchFunction) : this(4, NetworkMonitor.isConnected.value, false) {
        CoroutineDispatchers.scope.launch(block = DeviceListCollector(this, onResult, null))
    }

    /**
     * Only valid when target is a String. A missing environment or customerName makes getString
     * throw JSONException, and an environment name unknown to Environment2 makes valueOf throw
     * IllegalArgumentException.
     */
    open fun parseSession(): AccountState {
        val root = JSONObject(target as String)

        val customerGuid = root.optString("customerGUID", "")
        val environment = Environment2.valueOf(root.getString("environment"))
        val customerName = root.getString("customerName")
        // A blank or missing image URL becomes null, so callers never see an empty string here.
        val customerImageUrl = root.optString("customerImageURL")?.takeUnless { it.isBlank() }

        val connectData = root.optJSONObject("connectData")?.let {
            ConnectData(
                userProfileID = it.optLong("userProfileID", 0),
                userDisplayNameID = it.optString("userDisplayNameID", ""),
                userHasMBTesterRole = it.optBoolean("userHasMBTesterRole", false)
            )
        }

        // Unlike connectData, the token fields are required once the object is present: a missing
        // tokenVal or tokenExpiryUTC throws instead of defaulting.
        val mfaToken = root.optJSONObject("mfaTokenData")?.let {
            MfaTokenData(
                tokenVal = it.getString("tokenVal"),
                tokenExpiryUtc = it.getLong("tokenExpiryUTC")
            )
        }

        val credentials = root.optJSONObject("credentials")?.let { creds ->
            val oAuth1 = creds.optJSONObject("oAuth1ConnectData")?.let {
                OAuth1ConnectData(
                    it.optString("userToken", ""),
                    it.optString("userSecret", "")
                )
            }
            val oAuth2DI = creds.optJSONObject("oAuth2DIData")?.let {
                // A missing scopes array leaves scopes null rather than an empty set, and
                // duplicate scope strings collapse in toSet.
                val scopes = it.optJSONArray("scopes")?.let { array ->
                    Array(array.length()) { idx -> array.getString(idx) }.toSet()
                }
                OAuth2DIData(
                    scopes,
                    it.optString("accessToken", ""),
                    it.optString("refreshToken", ""),
                    it.optLong("accessTokenExpireDateUTC", 0),
                    it.optLong("refreshTokenExpireDateUTC", 0)
                )
            }
            val oAuth2IT = creds.optJSONObject("oAuth2ITData")?.let {
                OAuth2ITData(
                    it.optString("accessToken", ""),
                    it.optLong("accessTokenExpireDateUTC", 0),
                    it.optString("refreshToken", ""),
                    customerGuid
                )
            }
            // A credentials object with none of the three known sub-objects yields null
            // credentials instead of an empty Credentials.
            if (oAuth1 != null || oAuth2IT != null || oAuth2DI != null) {
                Credentials(oAuth1ConnectData = oAuth1, oAuth2ITData = oAuth2IT, oAuth2DIData = oAuth2DI)
            } else {
                null
            }
        }

        return AccountState(environment, customerGuid, customerName, customerImageUrl, connectData, credentials, fallThrough, mfaToken)
    }

    open fun setFallThrough() {
        this.fallThrough = true
    }

    open fun clearFallThrough() {
        this.fallThrough = false
    }

    open fun resetFallThrough() {
        this.fallThrough = false
    }

    open fun writeByte(value: Byte) {
        (this.target as PayloadBuffer).appendText(value.toString())
    }

    open fun writeChar(value: Char) {
        // Reserves room for one more char starting at count, then writes it directly and moves
        // count forward by one.
        val buffer = this.target as PayloadBuffer
        buffer.ensureCharCapacity(buffer.count, 1)
        val cursor = buffer.count
        (buffer.data as CharArray)[cursor] = value
        buffer.count = cursor + 1
    }

    open fun writeInt(value: Int) {
        (this.target as PayloadBuffer).appendText(value.toString())
    }

    open fun writeLong(value: Long) {
        (this.target as PayloadBuffer).appendText(value.toString())
    }

    open fun writeRaw(value: String) {
        (this.target as PayloadBuffer).appendText(value)
    }

    open fun writeShort(value: Short) {
        (this.target as PayloadBuffer).appendText(value.toString())
    }

    /**
     * Works in place. For example, with count 10 and value "ab", capacity grows to hold 4 chars,
     * the opening quote goes to index 10, the value to 11–12, the closing quote to 13, and count
     * becomes 14.
     */
    open fun writeQuoted(value: String) {
        val buf = this.target as PayloadBuffer
        buf.ensureCharCapacity(buf.count, value.length + 2)
        val data = buf.data as CharArray
        val idx = buf.count
        val start = idx + 1
        data[idx] = '"'
        value.toCharArray(data, start, 0, value.length)
        val end = start + value.length

        var pos = start
        while (pos < end) {
            val ch = data[pos]
            // Characters beyond the marker table, or with marker 0, need no escaping, so the fast
            // scan just moves past them.
            if (ch.code >= JsonEscapeTable.markers.size || JsonEscapeTable.markers[ch.code].toInt() == 0) {
                pos++
                continue
            }
            // From the first character that needs escaping, write the rest of the value again with escapes
            for (texIdx in pos - start until value.length) {
                // The escaped form can be longer than the copy already in place, so capacity is
                // checked again for every source character.
                buf.ensureCharCapacity(pos, 2)
                val sourceChar = value[texIdx]
                if (sourceChar.code < JsonEscapeTable.markers.size) {
                    val esc = JsonEscapeTable.markers[sourceChar.code].toInt()
                    if (esc != 0) {
                        // Marker 1 means a full replacement string from the escapes table; any
                        // other nonzero marker is the char written after a backslash.
                        if (esc == 1) {
                            val mapped = JsonEscapeTable.escapes[sourceChar.code]!!
                            buf.ensureCharCapacity(pos, mapped.length)
                            mapped.toCharArray(buf.data as CharArray, pos, 0, mapped.length)
                            pos += mapped.length
                            buf.count = pos
                            continue
                        }
                        val out = buf.data as CharArray
                        out[pos] = '\\'
                        out[pos + 1] = esc.toChar()
                        pos += 2
                        buf.count = pos
                        continue
                    } else {
                        (buf.data as CharArray)[pos] = sourceChar
                    }
                } else {
                    (buf.data as CharArray)[pos] = sourceChar
                }
                pos++
            }
            buf.ensureCharCapacity(pos, 1)
            (buf.data as CharArray)[pos] = '"'
            buf.count = pos + 1
            return
        }
        // Reached only when the scan found nothing to escape: the copy already in place is final
        // and only needs its closing quote.
        data[end] = '"'
        buf.count = end + 1
    }

    /**
     * Synchronized, so fallThrough acts as a re-entry guard on the same thread: a recycle that
     * triggers another recycleBuffer call hands it to the Handler as message 1 instead of
     * recycling in place.
     */
    @Synchronized
    open fun recycleBuffer(resource: BitmapResource, immediate: Boolean) {
        if (this.fallThrough || immediate) {
            (this.target as Handler).obtainMessage(1, resource).sendToTarget()
            return
        }
        this.fallThrough = true
        resource.recycle()
        this.fallThrough = false
    }

    open fun flush() {}

    open fun close() {}

    override fun toString(): String {
        // Only kind 3 gets a custom text: the FALL_THROUGH marker while the flag is set, otherwise
        // the target's own string.
        return if (this.kind != 3) {
            super.toString()
        } else if (this.fallThrough) {
            "FALL_THROUGH"
        } else {
            this.target.toString()
        }
    }
}
