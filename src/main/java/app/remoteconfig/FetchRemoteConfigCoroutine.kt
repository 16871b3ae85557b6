/*
 * Issues a conditional GET for the configuration URL, sending the cached ETag as If-None-Match,
 * and reads the response body from the input or error stream. A 200 response is written to
 * ConfigCache and parsed; a 304 parses the previously cached body instead; any other code, or a
 * parse that yields null, throws IllegalStateException. On success the parsed values replace the
 * configuration's values and the fetch start time is saved in preferences.
 */
package app.remoteconfig

import auth.addOAuthHeaderForCredential
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineScope
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/** Downloads the remote configuration, falling back to the cached copy when the server answers 304. */
class FetchRemoteConfigCoroutine(private val configuration: RemoteConfig) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Taken before the request, so the saved update time marks when the fetch started, not
        // when it finished.
        val currentTimeMillis = System.currentTimeMillis()
        val request = configuration.config
        val url = request.url
        var reader: BufferedReader? = null
        var connection: HttpURLConnection? = null
        val entry = try {
            val requestUrl = URL(url)
            val logger = RemoteConfigRequest.logger
            logger.debug("execute: $requestUrl")
            connection = FirebasePerfUrlConnection.instrument(requestUrl.openConnection()) as HttpURLConnection
            connection.doInput = true
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.requestMethod = "GET"
            val cached = ConfigCache.INSTANCE.readEntry(url)
            if (cached != null) {
                val etags = (cached.headers as Map<*, *>)["ETag"] as List<*>?
                if (etags != null && etags.size > 0) {
                    // Only the first ETag value is sent; with no cached entry or an empty list the
                    // header is omitted and the server must return the full body.
                    connection.setRequestProperty("If-None-Match", etags[0] as String)
                }
            }
            connection.addOAuthHeaderForCredential(request.appInfo)
            connection.connect()
            val responseCode = connection.responseCode
            logger.debug("execute: $responseCode [GET] $url")
            val response = CacheEntry(0)
            response.key = url
            response.version = responseCode
            response.source = connection.responseMessage
            response.headers = connection.headerFields
            // Codes 200 to 399, including 304, read the normal stream; a 404 reads the error
            // stream so its text can appear in the exception message.
            val stream = if (responseCode >= 200 && responseCode < 400) connection.inputStream else connection.errorStream
            reader = BufferedReader(InputStreamReader(stream))
            val builder = StringBuilder()
            while (true) {
                // readLine drops line terminators, so a body of "a\nb" is stored as "ab".
                val line = reader.readLine() ?: break
                builder.append(line)
            }
            reader.close()
            response.body = builder.toString()
            // Only a 200 refreshes the cache; after a 304 the existing entry stays and is read
            // back below.
            if (responseCode == 200) {
                ConfigCache.INSTANCE.writeEntry(response)
            }
            response
        } finally {
            try {
                // Covers the path where reading throws before the explicit close; the ignored
                // IOException cannot hide that original exception.
                reader?.close()
            } catch (e: IOException) {
                // nothing to do, the reader is discarded anyway
            }
            connection?.disconnect()
        }

        val code = entry.version
        val parser = configuration.parser
        // A 304 with a cached entry parses the cached body, while a 304 without one gives null and
        // fails at the check below.
        val remoteConfigValues = if (code != 200) {
            if (code == 304) {
                configuration.logger.debug("fetchRemoteConfig: remote config is up-to-date")
                val cached = ConfigCache.INSTANCE.readEntry(entry.key as String)
                if (cached != null) parser.parseParameters(cached.body as String) else null
            } else {
                null
            }
        } else {
            parser.parseParameters(entry.body as String)
        }
        if (remoteConfigValues == null) {
            throw IllegalStateException("unexpected response: ${entry.version} ${entry.body as String?}")
        }
        configuration.configValues = remoteConfigValues
        // Written only after the new values are set, so a failed fetch leaves the previous
        // timestamp.
        configuration.prefs.edit().putLong("REMOTE_CONFIG_LAST_UPDATE", currentTimeMillis).apply()
    }
}
