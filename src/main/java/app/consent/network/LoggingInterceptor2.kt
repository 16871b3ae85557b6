/*
 * Logs each HTTP exchange as one text block passed to logger: the request line, headers and body,
 * then the status, elapsed time, response headers and body. A body is printed only when it is
 * unencoded, not from the checkPasswordForToken path, judged plain text and within its size limit;
 * otherwise a note gives the reason. The block is built in a StringBuilder and logged once, either
 * after the response arrives or when the call throws.
 */
package app.consent.network

import app.settingssync.FunctionReferenceAdapter
import java.io.EOFException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor2(val logger: FunctionReferenceAdapter) : Interceptor {
    /**
     * Fallback used when the Content-Type names no charset.
     */
    val charset: Charset = Charset.forName("UTF-8")
    /**
     * Byte limits: requests print up to 102400 and responses only up to 10240, so a 20000-byte
     * JSON response is omitted while a request of equal size is printed.
     */
    val maxRequestBodySize: Int = 102400
    val maxResponseBodySize: Int = 10240

    companion object {
        /**
         * The media type decides first: audio, image, video and font are binary, while application
         * json or xml and the listed text subtypes are text. Other types, such as application/pdf
         * or text/csv, and a null type fall through to sniffing.
         */
        fun isPlaintext(type: MediaType?, buffer: Buffer): Boolean {
            if (type != null) {
                when (type.type) {
                    "audio", "image", "video", "font" -> return false
                    "application" -> {
                        if (type.subtype in listOf("json", "xml")) return true
                        if (type.subtype in listOf("octet-stream")) return false
                    }
                    "text" -> {
                        if (type.subtype in listOf("css", "html", "javascript", "plain", "xml")) return true
                    }
                }
            }
            // Sniffs a copy of at most 64 bytes, up to 16 code points. A non-whitespace control
            // character means binary, while tab and newline pass. A code point cut off by the copy
            // raises EOFException, which also means binary. An empty buffer counts as text.
            try {
                val prefix = Buffer()
                val byteCount = Math.min(64L, buffer.size)
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0 until 16) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                }
                return true
            } catch (e: EOFException) {
                return false
            }
        }

        fun isEncoded(headers: Headers): Boolean {
            val contentEncoding = headers["Content-Encoding"]
            // An absent header, or identity in any case, means not encoded; gzip returns true.
            return contentEncoding != null && contentEncoding.lowercase(Locale.US) != "identity"
        }

        /**
         * Matched by path suffix only; both the request and the response bodies of such calls stay
         * out of the log.
         */
        private fun carriesCredentials(request: okhttp3.Request): Boolean {
            return request.url.encodedPath.endsWith("/checkPasswordForToken")
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val stringBuilder = StringBuilder()
        val request = chain.request()
        stringBuilder.append("--> ").append(request.method).append(' ').append(request.url).append(' ')
        val connection = chain.connection()
        // chain.connection() is null for application interceptors, in which case HTTP/1.1 is
        // printed.
        val protocol = connection?.protocol() ?: Protocol.HTTP_1_1
        stringBuilder.append(protocol).append('\n')

        val requestBody = request.body
        if (requestBody != null) {
            val contentType = requestBody.contentType()
            if (contentType != null) {
                stringBuilder.append("Content-Type: ").append(contentType).append('\n')
            }
            if (requestBody.contentLength() != -1L) {
                stringBuilder.append("Content-Length: ").append(requestBody.contentLength()).append('\n')
            }
        }

        // Content-Type and Content-Length were already written from the body. Authorization and
        // passwordChallengeToken are dropped, matched case-insensitively, so their values never
        // reach the log.
        for ((key, value) in request.headers) {
            val name = key.lowercase(Locale.US)
            if (!name.equals("content-type") && !name.equals("content-length") && !name.equals("Authorization", ignoreCase = true)
                && !name.equals("passwordChallengeToken", ignoreCase = true)) {
                stringBuilder.append(key).append(": ").append(value).append('\n')
            }
        }

        var charset = charset
        if (requestBody == null) {
            stringBuilder.append("--> END ").append(request.method).append('\n')
        } else if (isEncoded(request.headers)) {
            stringBuilder.append("--> END ").append(request.method).append(" (encoded body omitted)\n")
        } else if (carriesCredentials(request)) {
            stringBuilder.append("--> END ").append(request.method).append(" (body omitted)\n")
        } else {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            if (isPlaintext(requestBody.contentType(), buffer)) {
                if (buffer.size > maxRequestBodySize) {
                    stringBuilder.append("<-- END ").append(buffer.size).append("-byte body omitted)\n")
                } else {
                    val bodyState = requestBody.contentType()
                    val requestCharset = bodyState?.charset() ?: charset
                    stringBuilder.append(buffer.readString(requestCharset))
                    stringBuilder.append("\n--> END ").append(request.method).append(" (")
                        .append(requestBody.contentLength()).append("-byte body)\n")
                }
            } else {
                stringBuilder.append("--> END ").append(request.method)
                    .append(" (binary ").append(requestBody.contentLength()).append("-byte body omitted)\n")
            }
        }

        // Holds the start time in nanoseconds and is later overwritten with the elapsed
        // milliseconds.
        var elapsedTime = System.nanoTime()

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            stringBuilder.append("<-- HTTP FAILED: ").append(e).append("\n")
            val str = stringBuilder.toString()
            this.logger.invoke(str)
            throw e
        }
        elapsedTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - elapsedTime)
        stringBuilder.append("<-- ").append(response.code).append(' ').append(response.message).append(' ')
        .append(response.request.url).append(" (").append(elapsedTime).append("ms, ")
        val body2 = response.body
        val bufferedSource = body2?.source()
        // Loads the whole response body into the source's buffer without consuming it; buffer is
        // null only when there is no body.
        bufferedSource?.request(Long.MAX_VALUE)
        val buffer = bufferedSource?.buffer
        if (buffer == null) {
            stringBuilder.append("empty body)\n")
        } else {
            stringBuilder.append(buffer.size).append("-byte body").append(")\n")
        }

        for ((key, value) in response.headers) {
            stringBuilder.append(key).append(": ").append(value).append('\n')
        }

        if (body2 != null && buffer != null) {
            if (isEncoded(response.headers)) {
                stringBuilder.append("<-- END HTTP (encoded body omitted)\n")
            } else if (carriesCredentials(response.request)) {
                stringBuilder.append("<-- END HTTP (body omitted)\n")
            } else if (isPlaintext(body2.contentType(), buffer)) {
                if (buffer.size > this.maxResponseBodySize) {
                    stringBuilder.append("<-- END HTTP (").append(buffer.size).append("-byte body omitted)\n")
                } else {
                    // Reads a clone so the buffered bytes remain for the caller.
                    val bodyCopy = buffer.clone()
                    val mediaType = body2.contentType()
                    if (mediaType != null) {
                        // Overrides the local fallback when the response declares a charset.
                        charset = mediaType.charset() ?: charset
                    }
                    stringBuilder.append(bodyCopy.readString(charset))
                    stringBuilder.append("\n<-- END HTTP (").append(buffer.size)
                        .append("-byte body)\n")
                }
            } else {
                stringBuilder.append("<-- END HTTP (binary ").append(buffer.size).append("-byte body omitted)\n")
            }
        } else {
            stringBuilder.append("<-- END HTTP\n")
        }
        val str = stringBuilder.toString()
        logger.invoke(str)
        return response
    }
}
