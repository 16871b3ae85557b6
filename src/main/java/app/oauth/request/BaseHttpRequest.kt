package app.oauth.request

import app.credentials.AbstractCredentialTask
import app.credentials.CredentialObserver
import net.jalvovia.HttpUtils
import org.slf4j.Logger
import java.net.HttpURLConnection
import java.net.URL

/**
 * A request of the IT sign-in flow: it opens [url] with [method] and the common headers, and
 * handleResponse writes the body, reads the answer and reports one result to the observer. A
 * failure on the way goes to the observer too.
 */
internal abstract class BaseHttpRequest(
    val logger: Logger,
    private val method: String,
    private val url: URL
) : AbstractCredentialTask() {
    var connection: HttpURLConnection? = null

    abstract fun handleResponse(observer: CredentialObserver)

    override fun subscribeActual(observer: CredentialObserver) {
        try {
            val conn = url.openConnection() as HttpURLConnection
            HttpUtils.configureConnection(conn, method)
            connection = conn
            handleResponse(observer)
        } catch (e: Exception) {
            observer.onError(e)
        } finally {
            connection?.disconnect()
        }
    }
}
