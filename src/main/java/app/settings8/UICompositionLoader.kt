/*
 * Resolves a settings section name to a static UI composition file and delivers its JSON through a
 * ResultCallback, serving it from the shared StrideDataLoader cache when it is present.
 * configuration and repository are lateinit and must be assigned before getUIComposition or
 * loadSectionFile runs; otherwise the first access throws UninitializedPropertyAccessException.
 * When ConfigVersions.currentVersion is known, the section file is fetched straight away.
 * Otherwise the config file is requested first, and its result goes to a DeviceSyncWorker along
 * with the section and file name.
 */
package app.settings8

import animation.period.DeviceSyncWorker
import app.api.StaticApiClient
import app.util8.ComposeHelpers
import app.config.DeviceSettingsConfiguration
import app.util2.DynamicSettingsLogger
import callbacks.ResultCallback
import com.airbnb.lottie.IntEnumHelpers
import config.ConfigVersions
import java.io.FileNotFoundException
import java.io.IOException

class UICompositionLoader {
    lateinit var configuration: DeviceSettingsConfiguration
    lateinit var repository: StaticApiClient

    companion object {
        @JvmField
        val LOG = DynamicSettingsLogger("DSL-UICompositionLoader", "")

        /** Builds the static file path of [name] for [version]. */
        @JvmStatic
        fun buildFilename(version: String, name: String): String {
            // The path is the fixed prefix, then the version, then the name, joined by slashes.
            // For example, version "2.1" and name "user.json" give prefix/2.1/user.json.
            return "WelnoNix_cd2695a2-9f8d-435b-8209-e527a1462041".removeSuffix(".json") +
                "/" + version + "/" + name
        }
    }

    /** Download a file from static source with file name */
    fun loadSectionFile(version: String, section: String, name: String, callback: ResultCallback) {
        // The search section is fetched with getStaticFileElement and parsed as an array by its callback;
        // every other section is parsed as an object.
        if (section == "search") {
            // The catch only covers an IOException thrown while building or enqueuing the call.
            // Network errors after enqueue reach the callback's onFailure instead.
            try {
                repository.api.getStaticFileElement(buildFilename(version, name))
                    .enqueue(UICompositionLoadCallback(callback, section, 0))
            } catch (e: IOException) {
                callback.onError("Something went wrong", e)
            }
        } else {
            try {
                repository.api.getStaticFileObject(buildFilename(version, name))
                    .enqueue(UICompositionLoadCallback(callback, section, 1))
            } catch (e: IOException) {
                callback.onError("Something went wrong", e)
            }
        }
    }

    /** Load App settings metadata. */
    fun getUIComposition(section: String, callback: ResultCallback) {
        // The cache is keyed by section, the same key UICompositionLoadCallback stores under, so a
        // section that was downloaded once is returned without a network call.
        val data = StrideDataLoader.CACHE[section]
        // An empty cached string is treated like a miss and fetched again.
        if (data == null || data.isEmpty()) {
            LOG.logDebug("getUIComposition: perform API call for $section.")

            for (i in IntEnumHelpers.b(16)) {
                var name: String
                // Loop values 1 to 16 map to section names. Any other value throws
                // NullPointerException, which ends the whole lookup.
                when (i) {
                    1 -> name = "activities"
                    2 -> name = "activityOptions"
                    3 -> name = "activityTracking"
                    4 -> name = "appearance"
                    5 -> name = "customStride"
                    6 -> name = "device"
                    7 -> name = "deviceUser"
                    8 -> name = "controlsMenuReset"
                    9 -> name = "general"
                    10 -> name = "rts_walk_stride_length"
                    11 -> name = "rts_goals_daily_steps"
                    12 -> name = "rts_goals_floors"
                    13 -> name = "rts_goals_weekly_intensity"
                    14 -> name = "search"
                    15 -> name = "soundsAndAlerts"
                    16 -> name = "user"
                    else -> throw NullPointerException()
                }
                val sectionName = name
                if (sectionName == section) {
                    val softwareVersion = configuration.deviceSoftwareVersion
                    val version = ConfigVersions.currentVersion
                    if (version != null) {
                        loadSectionFile(
                            version, section, ComposeHelpers.getSettingsFileName(
                                i
                            ), callback
                        )
                        // Returning here stops the loop, so only one request is made per call.
                        return
                    }
                    val name1 = ComposeHelpers.getSettingsFileName(i)
                    try {
                        // Without a known version, the config file is loaded first.
                        val filename = "WelnoNix_cd2695a2-9f8d-435b-8209-e527a1462041".removeSuffix(".json") + "/config.json"
                        repository.api.getStaticFileObject(filename)
                            .enqueue(
                                DeviceSyncWorker(
                                    callback, this, softwareVersion, section, name1, 17, false
                                )
                            )
                        return
                    } catch (e: IOException) {
                        // The error goes to the callback and the method returns normally, unlike
                        // the not-found case below, which throws.
                        callback.onError("Something went wrong", e)
                    }
                    return
                }
            }
            // Reached only on a cache miss when no loop value maps to the section. The exception
            // propagates to the caller rather than being passed to the callback.
            throw FileNotFoundException("Section $section was not found!")
        }
        LOG.logDebug("getUIComposition: Returning cached data for $section.")
        // A cache hit calls onSuccess synchronously on the caller's thread, whereas a download
        // completes later from the enqueued call's callback.
        callback.onSuccess(data)
    }
}
