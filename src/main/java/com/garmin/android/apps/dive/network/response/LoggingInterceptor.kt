/*
 * Logs each HTTP call through AppLogger under the tag OkHttp at a chosen LogLevel, and leaves
 * Crashlytics breadcrumbs for failures. intercept records the start time, proceeds down the chain,
 * and hands request, connection and response to logCall; an InterceptorException is logged too,
 * then rethrown. Every line goes through log, which splits long text into chunks.
 */
package com.garmin.android.apps.dive.network.response

import app.dive.util3.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.BufferedSource
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import kotlin.math.min

class LoggingInterceptor
    (
    baseUrl: String?,
    urlPath: String?,
    val shouldLogResponseBody: Boolean = true,
) : FirebaseUrlLoggingInterceptor(baseUrl, urlPath) {
    // Levels are cumulative: Basic logs only the two summary lines, Headers adds headers on both
    // sides, Body adds the bodies, and None logs nothing.
    enum class LogLevel {
        None,
        Basic,
        Headers,
        Body,
    }

    private val mUtf8Charset = Charset.forName("UTF-8")
    private val mCanLogBody: Boolean
        get() = false


    // mDefaultLogLevel is Basic, which only logs the request and response summary lines.
    // Switch to LogLevel.Body to debug requests and responses.
    private val mDefaultLogLevel = LogLevel.Basic
    // Any Content-Encoding other than identity, such as gzip, marks the body as encoded, so it is
    // not printed as text.
    private fun bodyEncoded(headers: Headers): Boolean {
        val value = headers["Content-Encoding"]
        return value != null && !value.equals("identity", ignoreCase = true)
    }

    // Logs each line separately, in chunks of at most mMaxLogLength characters
    private fun log(message: String) {
        val messageLength = message.length
        var position = 0
        while (position < messageLength) {
            var newlineIndex = message.indexOf('\n', position)
            if (newlineIndex == -1) {
                newlineIndex = messageLength
            }
            // Splits one line into chunks of at most mMaxLogLength, so a 9000-character line
            // prints as 3900, 3900 and 1200 characters; an empty line still logs one empty chunk,
            // and position++ below skips the newline that ended it.
            do {
                val start = position
                var end = newlineIndex
                end = min(end, position + mMaxLogLength)
                AppLogger.debug2("OkHttp", message.substring(start, end))
                position = end
            } while (position < newlineIndex)

            position++
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Taken before proceed, so the logged duration covers all later interceptors and the
        // network, on success and on InterceptorException alike.
        val connectionStartTime = System.nanoTime()
        val request = chain.request()
        val connection = chain.connection()
        // mCanLogBody's getter returns false, so the level comes from mDefaultLogLevel.
        val logLevel = if (mCanLogBody) LogLevel.Body else mDefaultLogLevel

        val path = mUrlToLog ?: request.url.toString()
        try {
            val response = chain.proceed(request)

            // isSuccessful is false outside 200..299; such responses leave a breadcrumb but are
            // still logged and returned unchanged.
            if (!response.isSuccessful) {
                FirebaseCrashlytics.getInstance().log("Network Exception occurred at path: $path")
            }

            logCall(logLevel, request, connection, response, connectionStartTime)

            return response
        } catch (e: InterceptorException) {
            FirebaseCrashlytics.getInstance().log("Network Exception occurred at path: $path")
            val response = e.response
            if (response == null) {
                log("Request to $path failed before it was issued: ${e.message}")
            } else {
                logCall(logLevel, request, connection, response, connectionStartTime)
            }
            throw e
        }
    }

    // Takes the request and the response separately instead of the whole call
    private fun logCall(
        logLevel: LogLevel,
        request: Request,
        connection: Connection?,
        response: Response,
        connectionStartTime: Long
    ) {

        if (logLevel === LogLevel.None) return

        val logBody: Boolean = logLevel === LogLevel.Body
        val logHeaders: Boolean = logLevel === LogLevel.Body || logLevel === LogLevel.Headers

        val requestBody: RequestBody? = request.body
        val hasRequestBody: Boolean = requestBody != null

        // chain.connection() is null when no connection is known, as in an application
        // interceptor, so HTTP/1.1 is shown then.
        val protocol: Protocol = connection?.protocol() ?: Protocol.HTTP_1_1

        // mUrlToLog is built from non-null parts, so the logged URL is the configured base and
        // path rather than the request's full URL.
        var logLine = "--> ${request.method} ${mUrlToLog ?: request.url} $protocol"
        // At Basic level the size goes on the summary line, e.g. --> POST base/path h2 (120-byte
        // body).
        if (!logHeaders && hasRequestBody) {
            logLine += " (${requestBody?.contentLength()}-byte body)"
        }

        log(logLine)

        if (logHeaders) {
            if (hasRequestBody) {
                // Log the request body headers explicitly so their values are known.
                requestBody?.contentType()?.let {
                    log("Content-Type: $it")
                }
                if (requestBody == null || requestBody.contentLength() != -1L) {
                    log("Content-Length: ${requestBody?.contentLength()}")
                }
            }
            val headers: Headers = request.headers
            for (i in 0 until headers.size) {
                val name: String = headers.name(i)
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equals(name, ignoreCase = true) &&
                    !"Content-Length".equals(name, ignoreCase = true)
                ) {
                    log("$name: ${headers.value(i)}")
                }
            }

            if (!logBody || !hasRequestBody) {
                log("--> END ${request.method}")
            } else if (bodyEncoded(request.headers)) {
                log("--> END ${request.method} (encoded body omitted)")
            } else {
                val buffer = Buffer()
                requestBody?.writeTo(buffer)

                val contentType: MediaType? = requestBody?.contentType()
                // Uses the content type's charset parameter, falling back to UTF-8 when there is
                // no content type or no charset.
                var requestCharset: Charset = requestBody?.contentType()?.let {
                    contentType?.charset(mUtf8Charset)
                } ?: mUtf8Charset

                log("")
                requestCharset?.let { log(buffer.readString(it)) }
                log("--> END ${request.method} (${requestBody?.contentLength()}-byte body)")
            }
        }

        // Response logging
        val tookMs: Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - connectionStartTime)

        val responseBody: ResponseBody? = if (shouldLogResponseBody) {
            response.body
        } else {
            null
        }

        val contentLength : Long? = responseBody?.contentLength()

        // contentLength is -1 for an unknown length, giving unknown-length; 345 gives 345-byte.
        val bodySize : String?=  if (contentLength != -1L ) {
            "$contentLength-byte"
        } else {
            "unknown-length"
        }

        val urlToLog = mUrlToLog?: response.request.url.toString()

        val bodyEncoded = if(logHeaders || responseBody == null)  "" else ", $bodySize body"

        // At Basic level, e.g. <-- 404 Not Found base/path (120ms, unknown-length body); at
        // Headers or Body the size part is left out.
        log( "<-- ${response.code} ${response.message} $urlToLog (${tookMs}ms$bodyEncoded" +
                ')')


        if (logHeaders) {
            val headers: Headers = response.headers
            headers.forEach { (name, value) ->
                log("$name: $value")
            }

            // promisesBody is false for responses that carry no body, such as HEAD requests or 204
            // replies.
            if (!logBody || !response.promisesBody()) {
                log("<-- END HTTP")
            } else if (bodyEncoded(response.headers)) {
                log("<-- END HTTP (encoded body omitted)")
            } else {
                val source: BufferedSource? = responseBody?.source()
                // The whole body is pulled into the source's buffer; the clone read below leaves
                // that buffer intact, so the caller can still read the body.
                source?.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer: Buffer? = source?.buffer

                var responseCharset : Charset? = mUtf8Charset

                val contentTypeValue: MediaType? = responseBody?.contentType()
                if (contentTypeValue != null) {
                    try {
                        // Keeps UTF-8 when the content type names no charset; an unsupported
                        // charset ends logging for this call.
                        responseCharset = contentTypeValue.charset(responseCharset)
                    } catch (e: UnsupportedCharsetException) {
                        log("")
                        log("Couldn't decode the response body; charset is likely malformed.")
                        log("<-- END HTTP")
                        return
                    }
                }

                // Content is skipped only for an explicit length of 0; an unknown length (-1) is
                // still printed.
                if (contentLength != 0L) {
                    log("")
                    if (responseCharset != null) {
                        val content = buffer?.clone()?.readString(responseCharset)
                        if (content != null) log(content)
                    }
                }
                log("<-- END HTTP (${buffer?.size}-byte body)")
            }
        }
    }

    companion object {
        private const val mMaxLogLength = 3900
    }
}
