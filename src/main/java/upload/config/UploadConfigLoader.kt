/*
 * Resolves, per unit id, a map from data type name to upload URL by asking a remote configuration
 * service, and keeps a persisted copy in shared preferences. fetchConfig builds the request URL
 * from the session environment, tries up to three times, and parses the DataTypes array. It stores
 * each entry under a "unitId_dataType" key and records those keys in unitKeyCache, which
 * loadCachedConfig reads back when the network gives nothing usable. Failures are stored per unit
 * in endpointCache rather than thrown, and getDataTypes throws the stored error only when no data
 * types came back.
 */
package upload.config

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.garmin.sync.UploadConfigurationLoader.UploadConfigurationException
import com.garmin.sync.UploadConfigurationLoader.UploadConfigurationException.ExceptionType
import app.auth3.Environment2
import app.proxy.AppUtils.Companion.fetchWithHeaders
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import preferences.sharedPreferences
import serverconfig.toEnvironmentFlavor
import app.useragent.buildUserAgent
import org.slf4j.LoggerFactory
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

class UploadConfigLoader(loggerName: String, val session: ConsentFeatureAction, val appContext: Context) {
    val logger = LoggerFactory.getLogger("${loggerName}UploadEndpointConfig")

    /**
     * Maps a unit id to the preference keys that hold its endpoints; an empty set is cached too,
     * so loadCachedConfig then returns null without scanning preferences.
     */
    val unitKeyCache = ConcurrentHashMap<Long, Set<String>>()
    /**
     * Last failure recorded for a unit; only a 200 response with a body clears it, so an entry can
     * outlive the call that set it.
     */
    val endpointCache = ConcurrentHashMap<Long, UploadConfigurationException>()

    /**
     * Without forceRefresh, a non-null persisted map is returned with no network call; otherwise
     * failures and unusable responses fall back to loadCachedConfig, so a stale map can be
     * returned while endpointCache still holds an error.
     */
    suspend fun fetchConfig(unitId: Long, forceRefresh: Boolean): HashMap<String, String>? {
        if (!forceRefresh) {
            loadCachedConfig(unitId)?.let { return it }
        }

        val response = try {
            withContext(Dispatchers.IO) {
                // A negative id makes the block yield null, which sends the call to the cached
                // fallback.
                if (unitId <= -1) return@withContext null

                session.ensureInitialized()
                // The session environment is matched by its ordinal
                val environment = when (session.environment().ordinal) {
                    0 -> Environment2.PROD
                    1 -> Environment2.CHINA
                    2 -> Environment2.CHINA_TEST
                    3 -> Environment2.TEST
                    4 -> Environment2.TEST_SSO_CHINA
                    6 -> Environment2.STAGE
                    else -> Environment2.TEST
                }.let { toEnvironmentFlavor(it) }

                var endpointUrl = environment.connectApiHost + "/UploadConfigurationService/UnitUploadSettings/"
                if (!endpointUrl.endsWith('/')) {
                    endpointUrl += "/"
                }
                val url = "$endpointUrl$unitId?clientId=${session.clientId()}"
                val maxAttempts = 3
                val sleepMs = 1000L
                // Each attempt that does not return is followed by a 1000 ms delay, the last one
                // included, so three failures cost at least three seconds plus request time.
                for (attempt in 0 until maxAttempts) {
                    // Every status branch yields null or returns, so error is non-null only when
                    // building or sending the request throws.
                    val error: Exception? = try {
                        logger.debug("attempt $attempt: $url")
                        // Each header's value list is joined into one comma-separated string
                        // before it is sent.
                        val response = fetchWithHeaders(URL(url), buildHeaders().mapValues { it.value.joinToString(", ") }, 10000, 15000)
                        val raw = response.body
                        val statusCode = response.responseCode
                        when {
                            statusCode == 200 -> {
                                // Only a 200 with a non-empty body ends the loop with the body
                                // decoded as UTF-8, and it clears any error stored earlier for the
                                // unit.
                                if (raw != null && raw.isNotEmpty()) {
                                    endpointCache.remove(unitId)
                                    return@withContext String(raw, Charsets.UTF_8)
                                }
                                // A 200 with a null or empty body is recorded and then retried.
                                endpointCache[unitId] = UploadConfigurationException(ExceptionType.EMPTY_SERVER_RESPONSE, errorCode = statusCode)
                                null
                            }
                            // Other 2xx codes are retried without recording anything, so an older
                            // error stays in endpointCache.
                            statusCode in 201..299 -> {
                                logger.debug("status code: $statusCode")
                                null
                            }
                            // Client errors are recorded but still retried like the other
                            // failures.
                            statusCode in 400..499 -> {
                                logger.error("status code: $statusCode")
                                endpointCache[unitId] = UploadConfigurationException(ExceptionType.INVALID_SERVER_ENDPOINT, errorCode = statusCode)
                                null
                            }
                            // Unlike 501 to 599, a 500 stops retrying at once and leads to the
                            // cached fallback.
                            statusCode == 500 -> {
                                logger.error("status code: $statusCode")
                                val message = "Unexpected server response (${statusCode})"
                                endpointCache[unitId] = UploadConfigurationException(ExceptionType.UNEXPECTED_SERVER_RESPONSE, message, statusCode)
                                return@withContext null
                            }
                            statusCode in 501..599 -> {
                                // Unexpected server response
                                logger.error("status code: $statusCode")
                                val message = "Unexpected server response ($statusCode)"
                                endpointCache[unitId] = UploadConfigurationException(ExceptionType.UNEXPECTED_SERVER_RESPONSE, message, statusCode)
                                null
                            }
                            else -> {
                                logger.error("status code: ${statusCode}")
                                val message = "Unexpected server response ($statusCode)"
                                endpointCache[unitId] = UploadConfigurationException(ExceptionType.UNEXPECTED_SERVER_RESPONSE, message, statusCode)
                                null
                            }
                        }
                    } catch (e: Exception) {
                        e
                    }

                    // An exception overwrites whatever error an earlier attempt stored for this
                    // unit.
                    if (error != null) {
                        logger.error("Exception from server in getting UploadConfig from server!", error)
                        endpointCache[unitId] = UploadConfigurationException(ExceptionType.NO_RESPONSE_ON_UPLOAD_CONFIG)
                    }

                    // Cancellation is rethrown so the coroutine stops; other exceptions from delay
                    // are swallowed.
                    try {
                        delay(sleepMs)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (ignored: Exception) { }
                }
                // All attempts are used up, so null here sends the call to loadCachedConfig.
                null
            } ?: return loadCachedConfig(unitId)
        } catch (e: Throwable) {
            // An exception escaping the network block is rethrown only when no persisted map
            // exists for the unit.
            return loadCachedConfig(unitId) ?: throw e
        }

        // The check is a plain substring test on the raw text; a body without "DataTypes" anywhere
        // is treated as an error payload.
        return if (response.contains("DataTypes")) {
            val endpointDictionary: HashMap<String, String>? = try {
                val endpoints = JSONObject(response).getJSONArray("DataTypes")
                val dict = HashMap<String, String>()
                for (i in 0 until endpoints.length()) {
                    val endpointItem = endpoints.getJSONObject(i)
                    val uploadLocations = endpointItem.getJSONArray("UploadLocations")
                    // Only the first upload location is used; an item whose array is empty is
                    // skipped, but a missing UploadLocations or Url throws and fails the whole
                    // parse.
                    val locationObject = uploadLocations.optJSONObject(0)
                    val locationUrl = locationObject?.getString("Url") ?: continue
                    val environment = session.environment()
                    // Ordinals 0 to 4 keep the URL as sent; any other environment has its
                    // connectApiHost replaced by a fixed test host.
                    val updated = if (environment.ordinal in 0..4) {
                        locationUrl
                    } else {
                        locationUrl.replace(environment.connectApiHost, "connectapitest.example")
                    }
                    val dataTypeName = endpointItem.getString("DataTypeName")
                    // Name and URL are trimmed, and a repeated DataTypeName overwrites the earlier
                    // entry.
                    dict[dataTypeName.trim()] = updated.trim()
                }
                dict
            } catch (e: JSONException) {
                logger.debug("Invalid JSON")
                // One malformed item discards the whole map, and the method then returns the
                // persisted copy instead.
                endpointCache[unitId] = UploadConfigurationException(
                    ExceptionType.JSON_EXCEPTION,
                    "Encountered JSONException (${e.message})"
                )
                null
            }

            if (endpointDictionary != null) {
                // The key set is replaced even when empty, so a response with no usable entries
                // makes later cache reads return null without touching preferences.
                val newKeys = endpointDictionary.keys.map { "${unitId}_${it}" }.toSet()

                unitKeyCache[unitId] = newKeys

                if (endpointDictionary.isNotEmpty()) {
                    // Keys are only added or overwritten; keys for data types the server dropped
                    // stay in preferences but are left out of unitKeyCache.
                    val preferences = appContext.sharedPreferences()
                    val editor = preferences.edit()
                    for ((dataType, endpoint) in endpointDictionary) {
                        val key = "${unitId}_$dataType"
                        editor.putString(key, endpoint)
                    }
                    // commit writes synchronously on the caller's dispatcher, as this runs after
                    // withContext has returned.
                    editor.commit()
                }

                logger.debug("loadUploadConfiguration: endpointDictionary=$endpointDictionary")
                endpointDictionary
            } else {
                loadCachedConfig(unitId)
            }
        } else {
            // Handle possible JSON exceptionMessage
            try {
                // optString gives an empty string for a missing key, so an object without
                // ExceptionMessage becomes a remote device exception, while text that is not a
                // JSON object lands in the catch.
                val exceptionMessage = JSONObject(response).optString("ExceptionMessage")
                val error = if (!exceptionMessage.isNullOrEmpty()) {
                    logger.debug("OMT exception: $exceptionMessage")
                    UploadConfigurationException(ExceptionType.OMT_EXCEPTION_MESSAGE, exceptionMessage)
                } else {
                    logger.debug("Remote device exception")
                    UploadConfigurationException(
                        ExceptionType.REMOTE_DEVICE_EXCEPTION,
                        "Invalid unit ID (${unitId})"
                    )
                }
                endpointCache[unitId] = error
            } catch (e: JSONException) {
                logger.debug("Invalid JSON")
                val error = UploadConfigurationException(
                    ExceptionType.JSON_EXCEPTION,
                    "Encountered JSONException (${e.message})"
                )
                endpointCache[unitId] = error
            }
            // Whatever error was recorded, the persisted map is still returned if one exists.
            loadCachedConfig(unitId)
        }
    }

    /**
     * getPackageInfo can throw; inside fetchConfig that happens within the per-attempt try, so it
     * counts as a failed attempt.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun buildHeaders(): Map<String, List<String>> {
        // Insertion order is Accept, User-Agent, the client headers in hash map order, then
        // Sync-Type if set.
        return LinkedHashMap<String, List<String>>().apply {
            put("Accept", listOf("application/json"))
            put("User-Agent", listOf(appContext.buildUserAgent("util-sync", "3.7.0")))

            val headers = hashMapOf(
                "Garmin-Client-Name" to (appContext.packageName),
                "Garmin-Client-Version" to (appContext.packageManager?.getPackageInfo(appContext.packageName, 0)?.versionName ?: "unknown"),
                "Garmin-Client-Platform" to "Android",
                "Garmin-Client-Platform-Version" to (Build.VERSION.SDK_INT.toString())
            )

            // Add each header individually
            for ((key, value) in headers) {
                put(key, listOf(value))
            }

            if (session.isBackgroundSync()) {
                put("Sync-Type", listOf("background"))
            }
        }.toMap()
    }

    /**
     * Keys come from unitKeyCache or, on a miss, from a scan of every preference key starting with
     * "unitId_", and the result is cached even when empty.
     */
    fun loadCachedConfig(unitId: Long): HashMap<String, String>? {
        val unitPrefix = "${unitId}_"
        var cachedKeys = unitKeyCache[unitId]
        if (cachedKeys == null) {
            cachedKeys = appContext.sharedPreferences().all.keys.filter {
                it.startsWith(unitPrefix)
            }.toSet()
            unitKeyCache[unitId] = cachedKeys
        }

        if (cachedKeys.isEmpty()) return null

        val endpointDictionary = HashMap<String, String>()
        val preferences = appContext.sharedPreferences()

        for (persistedKey in cachedKeys) {
            val value = preferences.getString(persistedKey, null)
            if (value != null) {
                // For example, with unit 42 the stored key "42_activity" becomes the map key
                // "activity".
                val originalDataType = persistedKey.removePrefix(unitPrefix)
                endpointDictionary[originalDataType] = value
            }
        }

        // When none of the known keys still holds a string, the cache entry is dropped so the next
        // call rescans preferences.
        if (cachedKeys.isNotEmpty() && endpointDictionary.isEmpty()) {
            val message = "cached data expected for ${unitId} but not found"
            logger.warn(message)
            unitKeyCache.remove(unitId)
            return null
        }

        return endpointDictionary
    }

    @Throws(UploadConfigurationException::class)
    suspend fun getDataTypes(unitId: Long, forceRefresh: Boolean): Set<String>? {
        // Negative ids fail here with an exception, whereas fetchConfig alone would return the
        // cached fallback.
        if (unitId <= -1) throw UploadConfigurationException(ExceptionType.INVALID_UNIT_ID)

        val endpointDictionary = fetchConfig(unitId, forceRefresh)
        val dataTypes = endpointDictionary?.keys
        // This error can be left over from an earlier call, and a fallback map with keys hides it.
        val error = endpointCache[unitId]

        // For example, if every attempt throws and nothing is persisted, fetchConfig returns null
        // and the stored NO_RESPONSE_ON_UPLOAD_CONFIG is thrown; an empty map with no stored error
        // returns an empty set.
        if ((dataTypes == null || dataTypes.isEmpty()) && error != null) {
            throw error
        }

        return dataTypes
    }

    /**
     * Never forces a refresh, so a persisted map answers when present; an unknown data type gives
     * null, but fetchConfig can still throw when nothing is cached.
     */
    suspend fun getEndpoint(unitId: Long, whichDatatype: String): String? {
        if (unitId <= -1 || whichDatatype.isEmpty()) return null

        val assetDictionary = fetchConfig(unitId, false)
        val endpoint = assetDictionary?.get(whichDatatype)
        return if (endpoint == null) {
            null
        } else {
            endpoint
        }
    }
}
