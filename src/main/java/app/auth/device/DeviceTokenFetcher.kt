/*
 * Exchanges a signed-in user's authorization for an OAuth 1 credential tied to one device unit,
 * using the environment's API host over HTTPS. The constructor demands either a bearer token or an
 * OAuth 1 credential plus application key. fetchAccessToken picks the endpoint from whichever is
 * present, sends one request, and hands the JSON array body to parseTokenResponse, which keeps the
 * entry for the configured consumer type.
 */
package app.auth.device

import com.garmin.android.lib.networking.exceptions.UnexpectedResponseCodeException
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import config2.ServerEnvironment
import oauth.OAuth1Credential
import auth.addOAuthHeaderForCredential
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.InvalidParameterException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * deviceConsumerType decides which entry of the token response is kept and defaults to DEVICE.
 */
class DeviceTokenFetcher(
    val deviceUnitId: Long,
    val deviceConsumerType: DeviceConsumerType = DeviceConsumerType.DEVICE,
    val connectEnvironment: ServerEnvironment,
    val signedInBearerToken: String?,
    val oauth1Credential: OAuth1Credential? = null,
    val applicationKey: String? = null,
) {
    /**
     * Validation runs at construction. Example: a bearer token of "   " with no OAuth 1 credential
     * throws, and an OAuth 1 credential with a null or blank application key also throws.
     */
    init {
        if (
            (signedInBearerToken == null || signedInBearerToken.isBlank()) &&
            oauth1Credential == null
        ) {
            throw InvalidParameterException("must provide either 'signedInCustomerOAuth2DIBearerToken' or " +
                "'signedInCustomerOAuth1GCCredential'")
        }
        if ((oauth1Credential != null) &&
            (applicationKey == null || applicationKey.isBlank())
        ) {
            throw InvalidParameterException("must provide 'applicationKey' with " +
                "'signedInCustomerOAuth1GCCredential'")
        }
    }

    /**
     * Sends one blocking HTTP request and returns the parsed credential. It throws on a non-200
     * status, on malformed JSON, or when no entry matches the consumer type. The bearer branch is
     * taken whenever the token is non-null, even if an OAuth 1 credential is also set.
     */
    fun fetchAccessToken(): OAuth1Credential {
        var conn: HttpURLConnection?
        val accessTokenURLString: String
        if (signedInBearerToken != null) {
            accessTokenURLString = "https://${connectEnvironment.connectApiHost}/oauth-service/oauth/exchange/device/1.0"
            // Builds the form body, for example device_id=12345 for unit 12345, with both key and
            // value URL-encoded.
            val params = "${URLEncoder.encode("device_id", "UTF-8")}=" +
                URLEncoder.encode(deviceUnitId.toString(), "UTF-8")
            val postDataBytes = params.toByteArray(Charsets.UTF_8)
            val accessTokenURL = URL(accessTokenURLString)
            conn = FirebasePerfUrlConnection.instrument(accessTokenURL.openConnection()) as HttpURLConnection
            try {
                conn.run {
                    requestMethod = "POST"
                    useCaches = false
                    doOutput = true
                    setRequestProperty("Authorization", "Bearer $signedInBearerToken")
                    setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    // Fixed-length mode needs the exact byte count and must be set before connect,
                    // so the body is encoded to bytes first.
                    setFixedLengthStreamingMode(postDataBytes.size)
                    connect()
                    outputStream.use { output ->
                        output.write(postDataBytes)
                    }
                }
                // Reading responseCode completes the request. Any status other than 200 becomes an
                // exception naming the URL, the status and the device ID.
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    throw UnexpectedResponseCodeException(accessTokenURLString,
                        "$accessTokenURLString -> ${conn.responseCode}, deviceUnitID:$deviceUnitId")
                } else {
                    val responseBytes = conn.inputStream.readBytes()
                    val responseString = String(responseBytes, Charsets.UTF_8)
                    // The URL string, not the body, is passed as responseStr, and it only labels
                    // the error message in parseTokenResponse.
                    return parseTokenResponse(responseStr = accessTokenURLString,
                        responses = JSONArray(responseString))
                }
            } finally {
                // Errors from disconnect are swallowed so they cannot replace the returned
                // credential or the status exception.
                try { conn.disconnect() } catch (e: Exception) {}
            }
        } else {
            // Without a bearer token, the application key goes into the path. No method is set, so
            // HttpURLConnection sends its default GET with no body.
            accessTokenURLString = "https://${connectEnvironment.connectApiHost}/oauth-service/oauth/tokens/device/$applicationKey"
            val accessTokenURL = URL(accessTokenURLString)
            conn = FirebasePerfUrlConnection.instrument(accessTokenURL.openConnection()) as HttpURLConnection
            try {
                conn.run {
                    useCaches = false
                    // The non-null assertion rests on init: this branch means the bearer token is
                    // null, which init allows only together with an OAuth 1 credential.
                    addOAuthHeaderForCredential(oauth1Credential!!)
                }
                if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                    throw UnexpectedResponseCodeException(accessTokenURLString,
                        "$accessTokenURLString -> ${conn.responseCode}, " +
                        "deviceUnitID:$deviceUnitId, applicationKey:$applicationKey")
                } else {
                    val responseBytes = conn.inputStream.readBytes()
                    val responseString = String(responseBytes, Charsets.UTF_8)
                    return parseTokenResponse(responseStr = accessTokenURLString,
                        responses = JSONArray(responseString))
                }
            } finally {
                try { conn.disconnect() } catch (e: Exception) {}
            }
        }
    }

    /**
     * Returns the first array entry whose deviceConsumerType equals this fetcher's enum name.
     * getJSONObject throws JSONException if either DTO object is missing from that entry.
     */
    @Throws(JSONException::class)
    fun parseTokenResponse(responseStr: String, responses: JSONArray): OAuth1Credential {
        for (i in 0 until responses.length()) {
            val response: JSONObject = responses.getJSONObject(i)
            if (response.getString("deviceConsumerType") == deviceConsumerType.name) {
                val deviceConsumerTokenDto = response.getJSONObject("deviceConsumerTokenDto")
                val userTokenDto = response.getJSONObject("userTokenDto")
                // Missing token or secret fields become empty strings instead of failing.
                val accessToken = userTokenDto.optString("token", "")
                val accessTokenSecret = userTokenDto.optString("secret", "")
                val deviceAccessToken = deviceConsumerTokenDto.optString("token", "")
                val deviceAccessTokenSecret = deviceConsumerTokenDto.optString("secret", "")
                // The user token pair maps to userToken and userSecret, and the device consumer
                // pair maps to consumerKey and consumerSecret.
                return OAuth1Credential(
                    userToken = accessToken,
                    userSecret = accessTokenSecret,
                    consumerKey = deviceAccessToken,
                    consumerSecret = deviceAccessTokenSecret
                )
            }
        }
        // An empty array, or one without a matching type, ends here with a plain Exception.
        throw Exception("[$responseStr]'s response JSON did not contain " +
            "deviceConsumerType '${deviceConsumerType.name}' for deviceUnitID $deviceUnitId")
    }
}
