package com.garmin.androiddynamicsettings.app.datalayer

import app.settings3.DynamicSettingsInitializer
import app.settings8.UICompositionLoader
import app.util2.DynamicSettingsLogger
import callbacks.ResultCallback
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The pages of the network tunnel that DynamicSettingsInitializer was started with, as the suspend
 * calls of SettingsDataModel: the data values and the UI composition of a section, and the search
 * index. The tunnel answers with JSON text; a failure it reports is thrown to the caller.
 */
internal object SettingsRepository {

    private val logger = DynamicSettingsLogger("SettingsRepository", "")

    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    /** The data values of [section]; an empty answer counts as a failure. */
    suspend fun getViewValue(section: String): MutableMap<String, Any?> {
        logger.logbackDebug("getDataValues: Requesting Data Values for -> $section")
        val values = toMap(request { DynamicSettingsInitializer.getNetworkTunnel().loadSection(section, it) })
        if (values.isEmpty()) {
            logger.logbackError("Received success for data values, but no data.")
            throw NullPointerException("No data values for $section")
        }
        return values
    }

    /**
     * The composition of [section] in the order SettingsDataModel.fetch reads it: the title, the
     * view attributes ("settings") and, when the page names it, persistOnSelection.
     */
    suspend fun getComposition(section: String): List<Any?> {
        logger.logbackDebug("getComposition: Requesting UI composition for -> $section")
        val page = toMap(request { DynamicSettingsInitializer.getNetworkTunnel().requestComposition(it, section) })
        val composition = mutableListOf(page["title"], page["settings"])
        page["persistOnSelection"]?.let { composition.add(it) }
        return composition
    }

    /** The search index: one map per searchable setting. */
    suspend fun getSearchIndex(): MutableList<MutableMap<String, Any?>> {
        logger.logbackDebug("Trying for search index object")
        val tunnel = DynamicSettingsInitializer.getNetworkTunnel()
        // The app's own tunnel (kind 2) holds no search index; the others load the "search" page.
        if (tunnel.kind == 2) {
            throw DynamicSettingsException("Consuming App did not handle Search Index")
        }
        val json = request { (tunnel.tertiary as UICompositionLoader).getUIComposition("search", it) }
        return gson.fromJson(json.toString(), object : TypeToken<MutableList<MutableMap<String, Any?>>>() {}.type)
    }

    private fun toMap(json: Any?): MutableMap<String, Any?> =
        gson.fromJson(json.toString(), object : TypeToken<MutableMap<String, Any?>>() {}.type) ?: mutableMapOf()

    /** Runs [call] with a callback and waits for its one answer. */
    private suspend fun request(call: (ResultCallback) -> Unit): Any? =
        suspendCancellableCoroutine { continuation ->
            call(object : ResultCallback {
                override fun onError(errMsg: String?, throwable: Throwable?) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(throwable ?: DynamicSettingsException(errMsg ?: "Request failed"))
                    }
                }

                override fun onSuccess(result: Any?) {
                    if (continuation.isActive) continuation.resume(result)
                }
            })
        }
}
