/*
 * Resolves, for each upload id, a map from data type name to upload URL by fetching JSON from the
 * callback's host, and caches that map. It also keeps the last failure for each id. The public
 * getters call loadUploadConfiguration. Unless forceRefresh is set, it serves the map from
 * endpointDictionaries; otherwise it runs requestEndpointConfiguration on the IO dispatcher and
 * parses the body. A failing step writes an UploadConfigurationException into uploadExceptions
 * instead of throwing, and only getUploadDataTypes throws a stored failure. A successful parse
 * replaces the cached map and clears the stored failure for that id.
 */
package com.garmin.sync

import app.proxy.AppUtils.Companion.fetchWithHeaders
import com.garmin.connectenvironment.ConnectEnvironment
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import web.UrlSource

class UploadConfigurationLoader(loggingPrefix: String, val callback: UploadConfigurationCallback) {

    /**
     * The failure record stored for each upload id. The message falls back to the type's name, and
     * the URL and HTTP status are exposed through UrlSource's getUrl and value.
     */
    class UploadConfigurationException @JvmOverloads constructor(
        val type: ExceptionType,
        message: String? = null,
        val errorCode: Int? = null,
        private val url: String? = null
    ) : Exception(message ?: type.name), UrlSource {

        override fun getUrl(): String? = url

        override fun value(): Int? = errorCode

        /**
         * Each type comes from one failure path: a thrown fetch, a 200 with an empty body, a 4xx
         * status, any other status, an error payload with or without ExceptionMessage, unparseable
         * JSON, and a negative id passed to getUploadDataTypes.
         */
        enum class ExceptionType {
            EMPTY_SERVER_RESPONSE,
            INVALID_SERVER_ENDPOINT,
            UNEXPECTED_SERVER_RESPONSE,
            NO_RESPONSE_ON_UPLOAD_CONFIG,
            OMT_EXCEPTION_MESSAGE,
            REMOTE_DEVICE_EXCEPTION,
            JSON_EXCEPTION,
            INVALID_UNIT_ID
        }
    }

    /**
     * Callback supplying connection details to the loader.
     */
    interface UploadConfigurationCallback {
        /**
         * Its ordinal decides whether endpoint hosts in the response are rewritten to
         * ConnectEnvironment.TEST's host while parsing.
         */
        val connectEnvironment: ConnectEnvironment
        val hostName: String
        /**
         * Sent as the User-Agent header alongside Accept: application/json on every configuration
         * request.
         */
        val userAgent: String
        val isTestEnvironment: Boolean
    }

    private val tag = loggingPrefix + "UploadEndpointConfig"

    private val logger: Logger = LoggerFactory.getLogger(tag)

    /**
     * Dictionary containing the upload endpoints of all requested unit IDs. This cache prevents
     * re-fetching endpoints that have already been requested on a previous occasion.
     */
    private val endpointDictionaries = ConcurrentHashMap<Long, Map<String, String>>()
    /**
     * Entries here are cleared by a later successful load.
     */
    private val uploadExceptions = ConcurrentHashMap<Long, UploadConfigurationException>()

    /**
     * Returns the failure recorded by the latest unsuccessful load for this id, or null if none
     * was recorded or a later parse succeeded.
     */
    fun getUploadException(uploadId: Long): UploadConfigurationException? = uploadExceptions[uploadId]

    /**
     * Gets the set of DataTypes that have an upload endpoint for [uploadId].
     * When none are available and loading the configuration failed, the stored exception is thrown.
     */
    suspend fun getUploadDataTypes(uploadId: Long, forceRefresh: Boolean): Set<String>? {
        // Negative ids are rejected before any cache or network access; zero passes through.
        if (uploadId <= -1) {
            throw UploadConfigurationException(type = UploadConfigurationException.ExceptionType.INVALID_UNIT_ID)
        }

        val dictionary = loadUploadConfiguration(uploadId, forceRefresh)
        val dataTypes = dictionary?.keys

        val exception = getUploadException(uploadId)

        // A failure is thrown only when no data types came back. For example, a cached non-empty
        // map is returned even if a later forced refresh stored an exception, and an empty map
        // with no stored failure yields an empty set.
        if (dataTypes.isNullOrEmpty() && exception != null) {
            throw exception
        }
        return dataTypes
    }

    /**
     * Gets the upload endpoint for a requested [dataType], from a previously retrieved Upload Configuration.
     * @param forceRefresh if true, a refresh of the Upload Configuration is performed, otherwise the current
     * Upload Configuration is used if it is present.
     */
    suspend fun getUploadEndpoint(uploadId: Long, dataType: String, forceRefresh: Boolean): String? {
        // Bad input yields null instead of the INVALID_UNIT_ID exception that getUploadDataTypes
        // throws; load failures stay in uploadExceptions for callers to query.
        if (uploadId <= -1 || dataType.isEmpty()) {
            return null
        }
        val dictionary = loadUploadConfiguration(uploadId, forceRefresh)
        return dictionary?.get(dataType)
    }

    /**
     * Requests the upload settings of [uploadId] from the callback's host. Returns the body of a
     * 200 response; any other outcome stores its exception and returns null.
     */
    private fun requestEndpointConfiguration(callback: UploadConfigurationCallback, uploadId: Long): String? {
        val url = "https://${callback.hostName}/UploadConfigurationService/UnitUploadSettings/$uploadId"
        // URL construction is inside the try, so a malformed hostName is also recorded as
        // NO_RESPONSE_ON_UPLOAD_CONFIG.
        val response = try {
            fetchWithHeaders(URL(url), mapOf("Accept" to "application/json", "User-Agent" to callback.userAgent), 10000, 15000)
        } catch (e: Exception) {
            logger.error("Exception from server in getting UploadConfig from server!", e)
            uploadExceptions[uploadId] = UploadConfigurationException(UploadConfigurationException.ExceptionType.NO_RESPONSE_ON_UPLOAD_CONFIG, url = url)
            return null
        }
        val statusCode = response.responseCode
        val body = response.body
        uploadExceptions[uploadId] = when {
            // This branch returns straight out of the function, so a 200 with content never writes
            // uploadExceptions. For example, a 200 with zero bytes gives EMPTY_SERVER_RESPONSE, a
            // 404 gives INVALID_SERVER_ENDPOINT, and a 503 gives UNEXPECTED_SERVER_RESPONSE with
            // "Unexpected server response (503)".
            statusCode == 200 && body != null && body.isNotEmpty() -> return String(body, Charsets.UTF_8)
            statusCode == 200 -> UploadConfigurationException(UploadConfigurationException.ExceptionType.EMPTY_SERVER_RESPONSE, errorCode = statusCode, url = url)
            statusCode in 400..499 -> UploadConfigurationException(UploadConfigurationException.ExceptionType.INVALID_SERVER_ENDPOINT, errorCode = statusCode, url = url)
            else -> UploadConfigurationException(UploadConfigurationException.ExceptionType.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response ($statusCode)", statusCode, url)
        }
        logger.error("status code: $statusCode")
        return null
    }

    suspend fun loadUploadConfiguration(uploadId: Long, forceRefresh: Boolean): Map<String, String>? {
        // A failed forced refresh returns null, but the older cached map stays and is served to
        // later non-forced calls.
        if (!forceRefresh) {
            val dictionary = endpointDictionaries[uploadId]
            if (dictionary != null) {
                // previously retrieved dictionary available, return the cached version
                return dictionary
            }
        }
        // The fetch blocks, so it runs on the IO dispatcher rather than the caller's context.
        val responseContent = withContext(Dispatchers.IO) {
            requestEndpointConfiguration(callback, uploadId)
        }
        if (responseContent == null) {
            return null
        }
        // A plain substring check routes the body: any text containing DataTypes is parsed as
        // settings, and anything else as an error payload.
        if (responseContent.contains("DataTypes")) {
            try {
                val rootJson = JSONObject(responseContent)
                val dataTypesJson = rootJson.getJSONArray("DataTypes")
                // The map is filled completely before it is cached, so a JSONException midway
                // leaves the previously cached map for this id untouched.
                val dictionary = HashMap<String, String>()
                for (index in 0 until dataTypesJson.length()) {
                    val element = dataTypesJson.getJSONObject(index)
                    val uploadLocations = element.getJSONArray("UploadLocations")
                    // Only the first upload location counts. If it is absent or not an object, the
                    // data type is skipped, while a missing Url key throws and aborts the whole
                    // parse.
                    var endpoint: String? = uploadLocations.optJSONObject(0)?.getString("Url")
                    if (endpoint != null) {
                        val connectEnvironment = callback.connectEnvironment
                        // only the first four environments keep the host they were given
                        if (connectEnvironment.ordinal !in 0..3) {
                            // For an environment at ordinal 4 or above, every occurrence of that
                            // environment's hostName in the URL is swapped for TEST's hostName.
                            endpoint = endpoint.replace(connectEnvironment.hostName, ConnectEnvironment.TEST.hostName)
                        }
                        val dataTypeName = element.getString("DataTypeName").trim()
                        // Names and URLs are trimmed, and a repeated DataTypeName keeps the last
                        // entry.
                        dictionary[dataTypeName] = endpoint.trim()
                    }
                }
                endpointDictionaries[uploadId] = dictionary
                uploadExceptions.remove(uploadId)
                logger.debug("loadUploadConfiguration: endpointDictionary=$dictionary")
                return dictionary
            } catch (e: JSONException) {
                logger.debug("Invalid JSON")
                uploadExceptions[uploadId] = UploadConfigurationException(
                    UploadConfigurationException.ExceptionType.JSON_EXCEPTION,
                    "Encountered JSONException (${e.message})")
            }
        } else {
            // parse out the JSON error message
            val e = try {
                val rootJson = JSONObject(responseContent)
                val omtMessage = rootJson.optString("ExceptionMessage")
                when {
                    // For example, the body {} for id 42 has no ExceptionMessage, because
                    // optString yields an empty string, so it becomes REMOTE_DEVICE_EXCEPTION with
                    // "Invalid unit ID (42)".
                    omtMessage.isNullOrEmpty() -> {
                        logger.debug("Remote device exception")
                        UploadConfigurationException(UploadConfigurationException.ExceptionType.REMOTE_DEVICE_EXCEPTION, "Invalid unit ID ($uploadId)")
                    }
                    else -> {
                        logger.debug("OMT exception: $omtMessage")
                        UploadConfigurationException(UploadConfigurationException.ExceptionType.OMT_EXCEPTION_MESSAGE, omtMessage)
                    }
                }
            } catch (je: JSONException) {
                logger.debug("Invalid JSON")
                UploadConfigurationException(UploadConfigurationException.ExceptionType.JSON_EXCEPTION,
                    "Encountered JSONException (${je.message})")
            }
            uploadExceptions[uploadId] = e
        }
        return null
    }
}
