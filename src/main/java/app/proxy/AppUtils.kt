package app.proxy

import app.auth3.Environment2
import app.http2.HttpResponse
import com.fasterxml.jackson.databind.ObjectMapper
import com.garmin.android.apps.dive.managers.tsb.dto.Version
import java.net.HttpURLConnection
import io.fabric8.zjsonpatch.JsonDiff
import java.net.URL
import org.slf4j.Logger

open class AppUtils {

    companion object {

        /**
         * Whether [url] goes to one of the app's own servers: its host is the SSO, connect API or
         * services host of a server environment.
         */
        @JvmStatic
        fun isKnownHost(url: URL): Boolean {
            val host = url.host ?: return false
            return Environment2.values().any { env ->
                runCatching { listOf(env.ssoUrl, env.baseUrl, env.apiUrl) }.getOrDefault(emptyList())
                    .any { runCatching { URL(it).host }.getOrNull().equals(host, ignoreCase = true) }
            }
        }

        /**
         * Rethrows the exception that a coroutine resumed with: [result] is the raw value handed to
         * a suspend state machine, which holds a failure when the awaited call threw.
         */
        @JvmStatic
        fun throwIfFailed(result: Any?) {
            Result.success(result).exceptionOrNull()?.let { throw it }
        }

        /**
         * Sends a GET to url with the given request headers and reads the whole answer. The body is
         * the error stream's content for an error status, and null when the server sent none.
         */
        @JvmStatic
        fun fetchWithHeaders(
            url: URL,
            headers: Map<String, String>,
            connectTimeoutMillis: Int,
            readTimeoutMillis: Int,
        ): HttpResponse {
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = connectTimeoutMillis
                connection.readTimeout = readTimeoutMillis
                for ((name, value) in headers) {
                    connection.setRequestProperty(name, value)
                }
                val responseCode = connection.responseCode
                val stream = if (responseCode >= 400) connection.errorStream else connection.inputStream
                val body = stream?.use { it.readBytes() }
                return HttpResponse(responseCode, connection.headerFields, body)
            } finally {
                connection.disconnect()
            }
        }

        /**
         * The version as major.minor, so Version("3", "50") gives 3.5; a version that does not
         * parse as a number gives 0.0.
         */
        @JvmStatic
        fun versionToDouble(version: Version): Double = "${version.major}.${version.minor}".toDoubleOrNull() ?: 0.0

        /** The mark of a device's unit id that the sync log lines start with, e.g. "[1234] ". */
        @JvmStatic
        fun formatSyncSuffix(unitId: Long): String = "[$unitId] "

        /**
         * The log tag of one part of a device's sync, e.g. unit 1234 and name "DeviceSyncUpload"
         * give "SYNC#DeviceSyncUpload [1234]"; a non-empty [detail] follows the unit after a slash.
         */
        @JvmStatic
        fun buildSyncTag(unitId: Long, name: String?, detail: String?): String =
            "SYNC#$name [$unitId" + (if (detail.isNullOrEmpty()) "" else "/$detail") + "]"

        /** Logs a sync step: as an error when the step reported a failure, otherwise as debug. */
        @JvmStatic
        fun logMessage(logger: Logger, message: String?, failed: Boolean) {
            if (failed) logger.error(message) else logger.debug(message)
        }

        /**
         * The JSON Patch (RFC 6902) that turns [originalJson] into [newJson], as JSON text, so that a
         * PATCH request sends only what changed; two equal documents give "[]".
         */
        @JvmStatic
        fun diffJsonPatch(originalJson: String, newJson: String): String {
            val mapper = ObjectMapper()
            return JsonDiff.asJson(mapper.readTree(originalJson), mapper.readTree(newJson)).toString()
        }
    }
}
