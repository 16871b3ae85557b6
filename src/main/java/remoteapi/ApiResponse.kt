/*
 * Holds the outcome of one HTTP call: either a Retrofit response with an optional serializable
 * body, or the throwable that ended it, never both. Status, success and headers are read from
 * whichever side is present.
 */
package remoteapi

import com.garmin.sync.util.HttpTransferException
import java.io.Serializable
import retrofit2.HttpException
import retrofit2.Response

class ApiResponse {
    val response: Response<*>?
    private val exception: Throwable?
    val body: Serializable?

    constructor(exception: Throwable) {
        response = null
        this.exception = exception
        body = null
    }

    constructor(response: Response<*>, body: Serializable?) {
        this.response = response
        this.body = body
        exception = null
    }

    val isSuccessful: Boolean
        get() = statusCode in 200..299

    fun getException(): Exception? =
        when (exception) {
            null -> null
            is Exception -> exception
            else -> Exception(exception)
        }

    /**
     * Without a response, an HttpException gives its code and an HttpTransferException gives its
     * status or -1. Any other case yields -1, which isSuccessful treats as a failure.
     */
    val statusCode: Int
        get() =
         when {
             response == null && exception is HttpException -> exception.code() //retrofit 2 http exceptions
             response == null && exception is HttpTransferException -> exception.statusCode() ?: -1
             response != null -> response.raw().code
             else -> -1
         }

    fun getHeader(name: String?): String? = if (name == null) null else response?.raw()?.headers?.get(name)
}
