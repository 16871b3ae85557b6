/*
 * Uses another app's OAuth1 token and secret to ask the server for a token pair for this app's
 * consumer, then emits the new pair or a failure. The GET is signed with the other app's token and
 * secret together with the given consumer credentials. emitter must be assigned before execute is
 * called.
 */
package app.auth.request

import app.auth3.Environment2
import app.auth3.OAuth1ConnectConsumer
import app.auth.response.ResponseEmitter
import org.slf4j.Logger as Logger2
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import net.jalvovia.HttpUtils
import org.json.JSONObject
import java.net.URL

class OtherAppTokenExchangeRequest(
   environment : Environment2,
    otherAppToken: String,
    otherAppSecret: String,
    oAuthConsumerCredentials: OAuth1ConnectConsumer?,
    val otherAppPackageName: String
) : SimpleGetRequest(
    OAuth1ConnectData(otherAppToken, otherAppSecret),
    "/oauth-service/oauth/tokens/consumer",
    environment,
    oAuthConsumerCredentials
) {
    val logger: Lazy<Logger2> = lazy(ClassNameLookup.userTokenSecretExchangerClass)

    lateinit var emitter: ResponseEmitter

    /**
     * Emits [OAuth1ConnectData] with the token and secret from the response
     */
    override fun handleResponse(url: URL, responseCode: Int) {
        val packageName = otherAppPackageName
        if (200 == responseCode) {
            val json: JSONObject? = openResponseStream()?.let { inputStream ->
                val result = inputStream.use { HttpUtils.readStream(it) }
                // A body that is not valid JSON makes the JSONObject constructor throw
                // JSONException, which escapes handleResponse and execute instead of reaching
                // fail.
                JSONObject(result)
            }
            if (json == null) {
                logger.value.error("no JSON found in server response input stream for response code 200")
                fail("no JSON found in server response input stream for response code 200")
            } else {
                // A missing key and an empty value both become "", so either case leads to the
                // failure below.
                val token = json.optString("token", "")
                val secret = json.optString("secret", "")

                if (token.isNotEmpty() && secret.isNotEmpty()) {
                    logger.value.debug("success using credentials from " + packageName)
                    emitter.onSuccess(OAuth1ConnectData(token, secret))
                } else {
                    fail("responseCode $responseCode, but GC sent empty token or secret value using credentials from " + packageName)
                }
            }
        } else
            fail("responseCode $responseCode using credentials from " + packageName)
    }

    /**
     * Logs the message with a stack trace and reports it as a failure on the emitter.
     */
    fun fail(ln: String) {
        var e = Exception(ln)
        logger.value.error("", e)
        emitter.onFailure(e)
    }
}
