/*
 * Talks to the SSO MFA endpoints for one token and customer: validate POSTs both as JSON and
 * returns the token's data, and delete removes the token. Both methods open their own
 * HttpURLConnection and treat HTTP 200 and 404 as normal outcomes. They log and rethrow every
 * other failure, and disconnect in a finally block so the connection is released on each path.
 * parseResponse is called only from validate's 200 branch and rejects a reply whose customer GUID
 * differs from the one given to the constructor.
 */
package app.oauth.request

import app.auth3.Environment2
import app.auth3.MfaTokenData
import app.util3.Utils2
import com.garmin.android.library.mobileauth.exception.MFATokenNotOwnedBySignedInUserException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_OK
import java.net.URL
import java.sql.Timestamp
import net.jalvovia.HttpUtils
import org.json.JSONObject

internal class MfaTokenClient(
    private val environment: Environment2,
    private val mfaToken: String,
    private val customerGuid: String?,
) {
    /**
     * Reads the whole body first, so the input stream is closed before any field is checked.
     */
    private fun parseResponse(conn: HttpURLConnection): MfaTokenData {
        val respBody = conn.inputStream.use { HttpUtils.readStream(it) }
        JSONObject(respBody).run {
            // the token has to belong to the signed-in customer
            val receivedCustomerGuid = optString("customerGUID", "")
            // A reply without customerGUID yields the optString default here, and a null
            // customerGuid never equals a String, so a null customer GUID always raises the
            // exception.
            if (customerGuid != receivedCustomerGuid) {
                throw MFATokenNotOwnedBySignedInUserException()
            }
            // Timestamp.valueOf needs the JDBC form yyyy-mm-dd hh:mm:ss[.f], read in the default
            // time zone, and throws IllegalArgumentException otherwise; .time turns it into epoch
            // milliseconds.
            return MfaTokenData(getString("mfaToken"), Timestamp.valueOf(getString("mfaExpirationTimestamp")).time)
        }
    }

    /**
     * Returns null when IT answers HTTP 404
     * */
    fun validate(): MfaTokenData? {
        var conn: HttpURLConnection? = null
        val l = Utils2.createLogger("MFA#ITValidateMFATokenRequest")
        try {
            val body = JSONObject().let {
                it.put("mfaToken", mfaToken)
                it.put("customerGUID", customerGuid)
                it.toString().toByteArray()
            }

            conn = (URL("${environment.ssoUrl}/sso/mfaValidate/").openConnection() as HttpURLConnection).also { c ->
                l.debug(c.url.toString())

                HttpUtils.configureConnection(c, "POST")
                c.setRequestProperty("Content-Type", "application/json")
                c.setRequestProperty("Content-Length", body.size.toString())
                c.outputStream.write(body)
            }

            val responseCode = HttpUtils.checkRateLimit(conn)
            val discoveryResponseMsg = "HTTP ${conn.responseCode}"

            when (responseCode) {
                HTTP_OK -> {
                    l.debug(discoveryResponseMsg)
                    return parseResponse(conn)
                }
                HTTP_NOT_FOUND -> {
                    l.warn(discoveryResponseMsg)
                    return null
                }
                else -> throw Exception(discoveryResponseMsg)
            }
        } catch (e: RateLimitException) {
            // A rate-limit exception is logged as a warning from its message only, without a stack
            // trace, before being rethrown.
            l.warn(e.message.toString())
            throw e
        } catch (e: Exception) {
            l.error("", e)
            throw e
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * Deletes [mfaToken] for [customerGuid]; HTTP 404 counts as done
     * */
    fun delete() {
        var conn: HttpURLConnection? = null
        val l = Utils2.createLogger("MFA#ITDeleteMFATokenRequest")
        try {
            // Token and customer GUID go straight into the URL path; the debug line below prints
            // only the path prefix, so neither appears in the log.
            conn = (URL("${environment.ssoUrl}/sso/deleteMFAToken/$mfaToken/$customerGuid").openConnection() as HttpURLConnection).also {
                l.debug("${"DELETE"}: ${environment.ssoUrl}/sso/deleteMFAToken/")
                HttpUtils.configureConnection(it, "DELETE")
            }
            // Unlike validate, the status is read directly, without HttpUtils.checkRateLimit.
            val respCode = conn.responseCode
            val discoveryResponseMsg = "HTTP $respCode"
            when (respCode) {
                HTTP_OK -> {
                    l.debug(discoveryResponseMsg)
                    return
                }
                HTTP_NOT_FOUND -> {
                    l.debug(discoveryResponseMsg)
                    return
                }
                else -> throw Exception(discoveryResponseMsg)
            }
        } catch (e: Exception) {
            l.error("", e)
            throw e
        } finally {
            conn?.disconnect()
        }
    }
}
