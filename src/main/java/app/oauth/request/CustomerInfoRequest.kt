package app.oauth.request

import app.auth3.Environment2
import app.auth3.ITBasicCustomerInfo
import app.credentials.CredentialObserver
import app.util3.Utils2
import java.net.HttpURLConnection.HTTP_OK
import java.net.URL
import net.jalvovia.HttpUtils
import org.json.JSONObject

/**
 * Gets the basic customer info (full name and GUID) of the customer [guid] from IT, with the IT
 * access token of this app's client id. Any code other than 200 is an error.
 */
internal class CustomerInfoRequest(
    environment: Environment2,
    private val accessToken: String,
    private val clientId: String,
    private val guid: String,
) : BaseHttpRequest(
    Utils2.createLogger("ITBasicCustomerInfoRequest"),
    "GET",
    URL("${environment.apiUrl}/api/customers/$guid")
) {
    override fun handleResponse(observer: CredentialObserver) {
        connection?.run {
            setRequestProperty("Authorization", "Bearer $accessToken")
            setRequestProperty("x-garmin-client-id", clientId)
            val responseCode = HttpUtils.checkRateLimit(this)
            val responseMsg = "HTTP $responseCode"
            if (responseCode == HTTP_OK) {
                val json = JSONObject(inputStream.use { HttpUtils.readStream(it) })
                logger.debug(responseMsg)
                observer.onSuccess(ITBasicCustomerInfo(json.optString("fullName", ""), json.optString("customerGUID", guid)))
            } else {
                val body = try {
                    (errorStream ?: inputStream).use { HttpUtils.readStream(it) }
                } catch (e: Throwable) {
                    ""
                }
                val errorMessage = "$responseMsg -> $body"
                logger.warn(errorMessage)
                observer.onError(Exception(errorMessage))
            }
        }
    }
}
