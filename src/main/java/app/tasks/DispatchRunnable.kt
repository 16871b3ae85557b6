/*
 * Runs one of several deferred jobs, picked by kind, and casts its three untyped arguments to the
 * types that job expects. Kind 3 refreshes accessibility actions on the laid-out view holders and
 * then runs a follow-up. Kind 17 starts smart-notification initialization, and kind 28 and the
 * default branch hand byte packets to a multi-link listener. Kinds 26 and 27 block the running
 * thread: 26 splits a settings diff into per-endpoint JSON payloads and saves them in parallel,
 * and 27 fetches five settings sources in parallel and merges them into one cached JSON document.
 * Both wait on a CountDownLatch sized to their request count, which is shared with the callbacks
 * and counted down directly on the local fallback paths.
 */
package app.tasks

import android.content.Context
import android.text.TextUtils

import callbacks.ResultCallback
import app.adapter.AccessibleViewHolder
import app.adapter.ReorderableAdapter
import app.dispatch3.MultiLinkListener
import app.dispatch3.MultiLinkService
import app.remoteconfig.RemoteConfiguration
import app.settings8.DeviceSettingsDataLoader
import app.settings8.SettingsCache
import app.settings8.SettingsFetchCallback
import app.settings8.SettingsSaveCallback
import app.dsl.transform.DataTransformFactory
import app.dsl.transform.GoalsTransform
import app.dsl.transform.StepsTransform
import app.dispatch2.MultiRoleHandler

import com.garmin.android.gncs.GNCSListenerServiceInitUpdateCallback
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException

import java.io.IOException
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

/**
 * The meaning and required type of owner, value and extra depend on kind, so a mismatched argument
 * fails with ClassCastException inside run rather than at construction.
 */
class DispatchRunnable(
    val owner: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // Kinds 3, 17 and 26 to 28 are matched explicitly. Every other kind falls to the else
        // branch, which delivers one packet, with the listener in owner rather than in value as in
        // kind 28.
        when (kind) {
            3 -> {
                // A null list skips the refresh, but the follow-up Runnable in value still runs.
                // extra must be a ReorderableAdapter whenever the list is non-null, because it is
                // cast inside the loop.
                val deviceList = owner as List<*>?
                if (deviceList != null) {
                    for (i in 0..deviceList.size) {
                        // findViewHolderForAdapterPosition returns null for positions that are not
                        // currently laid out, and a null recyclerView also gives null, so only
                        // bound holders of the accessible type are refreshed.
                        val viewHolder = (extra as ReorderableAdapter).recyclerView?.findViewHolderForAdapterPosition(i)
                        if (viewHolder != null && viewHolder is AccessibleViewHolder) {
                            viewHolder.refreshAccessibilityActions()
                        }
                    }
                }
                (value as Runnable?)?.run()
            }
            17 -> {
                // Arguments are owner as the Context, value as the RemoteConfiguration, and extra
                // as the callback passed through to runInitialization.
                val initCallback = extra as GNCSListenerServiceInitUpdateCallback
                SmartNotificationsConfig.runInitialization(owner as Context, value as RemoteConfiguration, initCallback)
            }
            26 -> {
                // Arguments are owner as the JSON diff of changed settings, value as the loader
                // that supplies configuration, date and repository, and extra as the handler told
                // about the overall result.
                val differenceJson = this.owner as String
                val loader = this.value as DeviceSettingsDataLoader
                val config = loader.deviceSettingsConfiguration
                val listener = this.extra as MultiRoleHandler
                // monolith is consumed as it is read. Each section below removes its own keys, and
                // whatever remains at the end is decoded as device settings.
                val monolith = JSONObject(differenceJson)
                val separatedList = ArrayList<Pair<String, String>>()

                var goalsJSON = ""
                try {
                    // JSONObject.remove returns null for an absent key, which becomes an empty
                    // string for decode. Any exception leaves goalsJSON empty, so the goals
                    // handling is skipped.
                    val goalsObj = monolith.remove("goals")
                    var goalsJSON2 = goalsObj?.toString() ?: ""
                    goalsJSON = DataTransformFactory.getManager(config, "goals").decode(goalsJSON2)
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("getUpdatedGoalsData: failed $e.")
                }

                // Only the intensity-minutes and floors-climbed goals are saved, and other goal
                // types in the decoded array are dropped. For example,
                // [{goalType:STEPS},{goalType:FLOORS_CLIMBED}] adds only a FLOORS_CLIMBED entry.
                if (goalsJSON != "") {
                    val transform = DataTransformFactory.getManager(config, "goals") as GoalsTransform

                    val goalsArray = JSONArray(goalsJSON)
                    var im_goals = ""
                    // The first element whose goalType matches is kept, and any later element with
                    // the same type is ignored.
                    for (i in 0 until goalsArray.length()) {
                        val currObj = goalsArray.getJSONObject(i)
                        if (currObj.getString("goalType").equals("INTENSITY_MINUTES")) {
                            im_goals = currObj.toString()
                            break
                        }
                    }
                    if (im_goals == "") {
                        GoalsTransform.log.logDebug("separateGoalsData: Intensity minutes empty.")
                    }

                    val floorsArray = JSONArray(goalsJSON)
                    var floors_goals = ""
                    for (i in 0 until floorsArray.length()) {
                        val currObj = floorsArray.getJSONObject(i)
                        if (currObj.getString("goalType").equals("FLOORS_CLIMBED")) {
                            floors_goals = currObj.toString()
                            break
                        }
                    }
                    if (floors_goals == "") {
                        GoalsTransform.log.logDebug("separateGoalsData: Floor climbed empty.")
                    }

                    // Each goal key is added at most once, and only when a matching element was
                    // found.
                    if (im_goals != "") { separatedList.add(Pair("INTENSITY_MINUTES", im_goals)) }
                    if (floors_goals != "") { separatedList.add(Pair("FLOORS_CLIMBED", floors_goals)) }
                }

                var umcmJSON = ""
                var stepsJSON = ""

                try {
                    // The three intensity-minute fields are moved out of monolith into a userData
                    // wrapper, with each value stored as its toString text. A diff holding only
                    // intensityMinutesCalcMethod yields
                    // {"userData":{"intensityMinutesCalcMethod":...}}.
                    val obj = JSONObject()
                    val data = JSONObject()

                    if (monolith.has("moderateIntensityMinutesHrZone")) {
                        val modIntMinHrZObj = monolith.remove("moderateIntensityMinutesHrZone")
                        val modIntMinHrZ = modIntMinHrZObj?.toString() ?: ""
                        data.put("moderateIntensityMinutesHrZone", modIntMinHrZ)
                    }

                    if (monolith.has("vigorousIntensityMinutesHrZone")) {
                        val vigIntMinHrZObj = monolith.remove("vigorousIntensityMinutesHrZone")
                        val vigIntMinHrZ = vigIntMinHrZObj?.toString() ?: ""
                        data.put("vigorousIntensityMinutesHrZone", vigIntMinHrZ)
                    }

                    if (monolith.has("intensityMinutesCalcMethod")) {
                        val intMinCalcMeObj = monolith.remove("intensityMinutesCalcMethod")
                        val intMinCalcMe = intMinCalcMeObj?.toString() ?: ""
                        data.put("intensityMinutesCalcMethod", intMinCalcMe)
                    }

                    // When none of the three keys is present, umcmJSON stays empty and no
                    // user-settings request is made.
                    if (data.length() > 0) {
                        obj.put("userData", data)
                        umcmJSON = obj.toString()
                    }
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("getUpdatedIntensityMinutesCalcMethodData: failed $e.")
                }

                if (umcmJSON != "") {
                    separatedList.add(Pair("INTENSITY_MINUTES_CALC_METHOD", umcmJSON))
                }

                try {
                    val stepsObj = monolith.remove("steps")
                    var stepsJSON2 = stepsObj?.toString() ?: ""
                    // The safe cast means a manager that is not a StepsTransform yields an empty
                    // string and no steps request, rather than an exception.
                    stepsJSON = (DataTransformFactory.getManager(config, "steps") as? StepsTransform)?.decode(stepsJSON2) ?: ""
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("getUpdatedStepsData: failed $e.")
                }

                if (stepsJSON != "") {
                    separatedList.add(Pair("steps", stepsJSON))
                }

                // Option values that come back blank, including empty strings, add no entry and so
                // send no sport-settings request.
                val runOptions = loader.extractOptionValue(monolith, "runOptions")
                if (!runOptions.isBlank()) {
                    separatedList.add(Pair("runOptions", runOptions))
                }

                val walkOptions = loader.extractOptionValue(monolith, "walkOptions")
                if (!walkOptions.isBlank()) {
                    separatedList.add(Pair("walkOptions", walkOptions))
                }

                val deviceJSON = try {
                    // Only what is left in monolith after the sections above have taken their keys
                    // is decoded as device settings.
                    DataTransformFactory.getManager(config, "device").decode(monolith.toString())
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("getUpdatedDeviceSettingsData: failed $e.")
                    ""
                }

                // A decoded object with no fields, such as {}, produces no device request.
                if (!TextUtils.isEmpty(deviceJSON) && JSONObject(deviceJSON).length() > 0) {
                    separatedList.add(Pair("device", deviceJSON))
                }

                if (separatedList.size > 0) {
                    // The latch count equals the number of queued payloads, so await returns only
                    // after each one has counted down once. For example, goals plus steps gives a
                    // count of 3.
                    val called = CountDownLatch(separatedList.size)
                    val call = loader.repository
                    // separatedList and the current item are handed to every SettingsSaveCallback,
                    // so the list read after await reflects what those callbacks did with it.
                    for (item in separatedList) {
                        val identifier = item.first

                        val settingsJSON = item.second
                        when (identifier) {
                            "steps" -> { call.api.putConsolidatedSteps(loader.dateString, config.userDisplayName, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 4)) }
                            "runOptions" -> { call.api.putSportSettings(config.deviceID, config.sportRun, config.subSportAll, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 5)) }
                            "walkOptions" -> { call.api.putSportSettings(config.deviceID, config.sportWalk, config.subSportAll, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 6)) }
                            "device" -> { call.api.putDeviceSettings(config.deviceID, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 0)) }
                            "INTENSITY_MINUTES_CALC_METHOD" -> { call.api.putUserSettings(settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 2)) }
                            "INTENSITY_MINUTES" -> { call.api.putIntensityMinutes(loader.dateString, config.userDisplayName, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 1)) }
                            "FLOORS_CLIMBED" -> { call.api.putFloorsClimbed(loader.dateString, config.userDisplayName, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 3)) }
                            else  -> {
                                // An unrecognized key counts down at once so that the latch can
                                // still reach zero.
                                separatedList.remove(item)
                                called.countDown()
                                DeviceSettingsDataLoader.LOG.logbackDebug("Did not find save functionality")
                                }
                        }
                    }

                    try {
                        // Blocks the current thread with no timeout until every enqueued save has
                        // been counted down.
                        called.await()
                    } catch(e: InterruptedException) {
                        DeviceSettingsDataLoader.LOG.logbackDebug("Interrupted exception for save.")
                        // On interruption the handler receives the InterruptedException, and the
                        // remaining-entry check after await is never reached.
                        listener.onError(null, e)
                        return
                    }
                    // Entries still in the list were not saved
                    if (separatedList.size > 0) {
                        listener.onError(null, IOException("Failed to save device settings..."))
                    } else {
                        listener.onSuccess(Unit)
                    }

                } else {
                    // Nothing was separated out of the diff, so no request is sent and the handler
                    // is only notified.
                    listener.notifyMainThread()
                }
            }
            27 -> {
                // Arguments are owner as the loader, value as the cache key for the merged result,
                // and extra as the callback that receives success or error.
                val loader = this.owner as DeviceSettingsDataLoader
                val config = loader.deviceSettingsConfiguration
                val key = this.value as String
                val listener = this.extra as ResultCallback
                val todayDate = loader.dateString
                val call = loader.repository
                // The count is five, one for each request below. A request whose enqueue throws
                // counts down in its own catch block, which keeps the total at five.
                val called = CountDownLatch(5)
                // The catch blocks below record null under device, goals, steps, runOptions or
                // walkOptions to mark a source that could not be requested.
                val fetched = HashMap<String, String?>()

                try {
                    // The integer passed to each SettingsFetchCallback tells the five requests
                    // apart, from 0 to 4 in the order they are made here.
                    call.api.getDeviceSettings(config.deviceID).enqueue(SettingsFetchCallback(fetched, called, 0))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["device"] = null
                    called.countDown()
                }

                try {
                    call.api.getEffectiveWellnessGoals(todayDate, config.userDisplayName).enqueue(SettingsFetchCallback(fetched, called, 1))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["goals"] = null
                    called.countDown()
                }

                try {
                    call.api.getConsolidatedSteps(todayDate, config.userDisplayName).enqueue(SettingsFetchCallback(fetched, called, 2))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["steps"] = null
                    called.countDown()
                }

                try {
                    call.api.getSportSettings(config.deviceID, config.sportRun, config.subSportAll).enqueue(SettingsFetchCallback(fetched, called, 3))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["runOptions"] = null
                    called.countDown()
                }

                try {
                    call.api.getSportSettings(config.deviceID, config.sportWalk, config.subSportAll).enqueue(SettingsFetchCallback(fetched, called, 4))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["walkOptions"] = null
                    called.countDown()
                }

                try {
                    // Waits with no timeout until all five counts have been released.
                    called.await()
                } catch (e: InterruptedException) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("Interrupted exception.")
                    listener.onError(null, e)
                    return
                }

                // Any part that could not be fetched fails the whole request
                for (entry in fetched.entries) {
                    if (entry.value != null) {
                        continue
                    }
                    DeviceSettingsDataLoader.LOG.logbackDebug("fetchData: Failed to fetch ${entry.key}.")
                    val errorMessage = "Failed to fetch ${entry.key} settings"
                    // Only the first null entry in HashMap iteration order is reported, and run
                    // then returns without encoding or caching anything.
                    listener.onError(null, DynamicSettingsException(errorMessage))
                    return
                }

                try {
                    // device is removed first so that it forms the base object. Each remaining
                    // entry is encoded by the manager named by its key and nested under that key,
                    // for example {...device fields..., "goals":{...}, "steps":{...}}.
                    val mapJSON = JSONObject(DataTransformFactory.getManager(config, "device").encode(fetched.remove("device").toString()))

                    for (entry in fetched.entries) {
                        val settingsJSON = entry.value
                        if (settingsJSON != null) {
                            mapJSON.put(entry.key, JSONObject(DataTransformFactory.getManager(config, entry.key).encode(settingsJSON)))
                        }
                    }

                    // A JSONObject always serializes to at least "{}", so this check passes
                    // whenever execution reaches it, and the merged text is cached under key.
                    if (mapJSON.toString().isNotEmpty()) {
                        DeviceSettingsDataLoader.LOG.logDebug("Received data and saved to cache.")
                        SettingsCache.cache.put(key, mapJSON.toString())
                    }

                    // Success delivers the same merged string that was just written to the cache.
                    listener.onSuccess(mapJSON.toString())
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("fetchData: Failed to fetch data with exception $e.")
                    // A parse or encode failure before the cache write leaves the cache unchanged
                    // and passes the original exception to the callback.
                    listener.onError(null, e)
                }
            }
            28 -> {
                // The list is read from the ObjectRef only when this runs, so it is whatever was
                // assigned before then. Packets are delivered in list order with the same
                // service id.
                val packetList = (this.owner as Ref.ObjectRef<*>).element as List<ByteArray>?
                val handler = this.value as MultiLinkListener
                val multiLinkService = this.extra as MultiLinkService

                // A null list delivers nothing and raises no error.
                if (packetList != null) {
                    for (packet in packetList) {
                        handler.onPacket(
                            multiLinkService.info.serviceId,
                            packet
                        )
                    }
                }
            }
            else -> {
                // value must be the MultiLinkService and extra a single ByteArray. Any kind not
                // matched above whose arguments have other types fails on these casts.
                val handler = this.owner as MultiLinkListener
                val service = this.value as MultiLinkService
                val data = extra as ByteArray
                handler.onPacket(
                    service.info.serviceId,
                    data
                )
            }
        }
    }
}
