package app.tasks

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper

import app.apollo.HttpCallbackDispatcher
import app.buffer.BufferedCall
import app.devicesync.DeviceSyncHandler2
import app.dive.util.BleResult
import app.dive.util.Counter
import app.dive.util.ResultTransform
import app.fetch.SettingsFetchListener
import app.interceptor.CallRequest
import app.interceptor.ResponseCallback
import app.list.ListController
import app.list.RefreshableViewHolder
import app.dispatch3.MultiLinkListener
import app.dispatch3.MultiLinkService
import app.remoteconfig.RemoteConfiguration
import com.apollographql.apollo.api.Query
import app.settings8.DeviceSettingsDataLoader
import app.settings8.SettingsCache
import app.settings8.SettingsFetchCallback
import app.settings8.SettingsSaveCallback
import app.dsl.transform.DataTransformFactory
import app.dsl.transform.GoalsTransform
import app.dsl.transform.StepsTransform
import app.transfer.TransferListener

import com.apollographql.apollo.exception.ApolloNetworkException
import com.garmin.android.gncs.GNCSListenerServiceInitUpdateCallback
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPlacement

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

import okhttp3.Call

import org.json.JSONArray
import org.json.JSONObject

/**
 * One Runnable carrying up to three untyped arguments and a selector. Each branch casts owner,
 * value and extra to the types it expects, so building an instance with the wrong kind or argument
 * order fails with ClassCastException only when run() executes, not at construction.
 */
class DispatchRunnable(
    val owner: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // Kinds 0 to 28 are matched explicitly. Every other kind falls to the else branch, which
        // delivers one packet, with the listener in owner rather than in value as in kind 28.
        when (kind) {
            0 -> {
                val call = (owner as DeviceSyncHandler2).handler as ApiService
                val callback = value as Callback2
                // Cancellation is checked at delivery time, so a call cancelled after its response
                // arrived reports an IOException instead of the response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as ApiResponse)
                }
            }
            1 -> (value as Callback2).onFailure(
                (owner as DeviceSyncHandler2).handler as ApiService,
                extra as Throwable
            )
            2 -> {
                val request = value as CallRequest
                val callback = extra as ResponseCallback
                val apollo = owner as BufferedCall
                // A request cancelled before its call is built returns here without invoking any
                // callback method.
                if (apollo.isCancelled) {
                    return
                }
                // Reported before the call is built, so the callback sees the attempt even when
                // preparation fails below.
                callback.onAttempt(2)
                val httpCall: Call = try {
                    // The cached query path is used only when caching is requested and the
                    // operation is a GraphQlQuery. Every other operation goes through createCall.
                    if (request.useCache && request.operation is Query) {
                        apollo.createQueryCall(
                            request.operation,
                            request.cacheHeaders,
                            request.requestHeaders,
                            request.sendDocument,
                            request.autoPersist
                        )
                    } else {
                        apollo.createCall(
                            request.operation,
                            request.cacheHeaders,
                            request.requestHeaders,
                            request.sendDocument,
                            request.autoPersist
                        )
                    }
                } catch (httpIOE: IOException) {
                    // A preparation failure is wrapped with the operation name and returns before
                    // httpCallRef is touched, so any earlier in-flight call keeps running.
                    val errorMessage = "Failed to prepare http call for operation '" +
                        request.operation.name().name() + "'"
                    apollo.logger.logWarning(errorMessage)
                    callback.onError(ApolloNetworkException(errorMessage, httpIOE))
                    return
                }

                // Replace the previous in-flight call, cancelling it
                val prevCall = apollo.httpCallRef.getAndSet(httpCall)
                // prevCall is null when no call was stored before this one.
                prevCall?.cancel()

                // Both flags are read again after the swap. A cancel that lands between the
                // earlier check and the swap would otherwise still enqueue the call.
                if (!httpCall.isCanceled() && !apollo.isCancelled) {
                    FirebasePerfOkHttpClient.enqueue(httpCall, HttpCallbackDispatcher(apollo, httpCall, request, callback, 6))
                } else {
                    // compareAndSet clears the slot only while it still holds this call, so a
                    // newer call stored in the meantime is kept.
                    apollo.httpCallRef.compareAndSet(httpCall, null)
                }
            }
            3 -> {
                val deviceList = owner as List<*>?
                if (deviceList != null) {
                    // findViewHolderForAdapterPosition returns null for positions with no bound
                    // holder, and those positions are skipped.
                    for (i in 0..deviceList.size) {
                        val viewHolder = (extra as ListController).recyclerView?.findViewHolderForAdapterPosition(i)
                        if (viewHolder != null && viewHolder is RefreshableViewHolder) {
                            viewHolder.refreshAccessibilityActions()
                        }
                    }
                }
                (value as Runnable?)?.run()
            }
            // Kinds 4 to 25 forward owner, value and extra unchanged, in that order, to a static
            // helper. Each helper's parameter types fix which argument goes in which field.
            4 -> {
                val task = this.extra as Runnable
                DefaultSurfaceProcessor.m(this.owner as DefaultSurfaceProcessor?, this.value as Runnable, task)
            }
            5 -> {
                val completer = this.extra as CallbackToFutureAdapter.Completer<*>
                InternalImageProcessor.b(this.owner as InternalImageProcessor?, this.value as ImageProcessor.Request, completer)
            }
            6 -> {
                val entry = this.extra as Map.Entry<*, *>
                SurfaceProcessorNode.a(this.owner as SurfaceProcessorNode?, this.value as SurfaceEdge, entry)
            }
            7 -> {
                val task = this.extra as Runnable
                DualSurfaceProcessor.a(owner as DualSurfaceProcessor?, value as Runnable, task)
            }
            8 -> {
                val sourceCallback = this.extra as AudioSource.AudioSourceCallback
                AudioSource.b(this.owner as AudioSource?, this.value as Executor, sourceCallback)
            }
            9 -> {
                val executor = this.extra as Executor
                BufferedAudioStream.e(this.owner as BufferedAudioStream?, this.value as AudioStream.AudioStreamCallback, executor)
            }
            10 -> {
                val transform = this.extra as ResultTransform
                Util.c(owner as BleResult?, value as Counter, transform)
            }
            11 -> {
                Util.a(owner as Counter?, value as Runnable, this.extra)
            }
            12 -> {
                val evaluation = this.extra as DecoderReuseEvaluation
                AudioRendererEventListener.EventDispatcher.h(this.owner as AudioRendererEventListener.EventDispatcher, this.value as Format, evaluation)
            }
            13 -> {
                val error = this.extra as Exception
                DrmSessionEventListener.EventDispatcher.e(this.owner as DrmSessionEventListener.EventDispatcher?, this.value as DrmSessionEventListener, error)
            }
            14 -> {
                val mediaSource = this.extra as MediaSource
                BasePreloadManager.c(this.owner as BasePreloadManager<*, *>, this.value as PreloadException, mediaSource)
            }
            15 -> {
                val workerWrapper = this.extra as WorkerWrapper
                Processor.c(this.owner as Processor?, this.value as BleResult, workerWrapper)
            }
            16 -> {
                val runtimeExtras = extra as WorkerParameters.RuntimeExtras
                WorkLauncherImpl.a(this.owner as WorkLauncherImpl, this.value as StartStopToken, runtimeExtras)
            }
            17 -> {
                val initCallback = extra as GNCSListenerServiceInitUpdateCallback
                SmartNotificationsConfig.a(owner as Context, value as RemoteConfiguration, initCallback)
            }
            18 -> {
                val keys = this.extra as Map<String, String>?
                CrashlyticsCore.i(owner as CrashlyticsCore?, value as Throwable, keys)
            }
            19 -> {
                val session = this.extra as PerfSession
                SessionManager.a(this.owner as SessionManager, this.value as Context, session)
            }
            20 -> {
                val appState = this.extra as ApplicationProcessState
                TransportManager.f(this.owner as TransportManager, this.value as GaugeMetric, appState)
            }
            21 -> {
                val appState = this.extra as ApplicationProcessState
                TransportManager.c(this.owner as TransportManager, this.value as TraceMetric, appState)
            }
            22 -> {
                val appState = this.extra as ApplicationProcessState
                TransportManager.d(this.owner as TransportManager, this.value as NetworkRequestMetric, appState)
            }
            23 -> {
                val container = this.extra as ConfigContainer
                ConfigGetParameterHandler.a(owner as BiConsumer<*, *>, value as String, container)
            }
            24 -> {
                val imageView = this.extra as ImageView
                Balloon.e(this.owner as Balloon?, this.value as View, imageView)
            }
            25 -> {
                val placement = this.extra as BalloonPlacement
                Balloon.c(this.owner as Balloon?, this.value as View, placement)
            }
            26 -> {
                val GCap = this.owner as String
                val jsonData = this.value as DeviceSettingsDataLoader
                val baseContext = jsonData.config
                val updatedListener = this.extra as TransferListener
                // The owner string must be a JSON object. A parse failure here is not caught and
                // propagates out of run().
                val monolith = JSONObject(GCap)
                val separatedList = ArrayList<Pair<String, String>>()

                // Sections are removed from monolith as they are split off: goals, the three
                // intensity fields and steps. Whatever is left when the device JSON is built is
                // therefore sent as device settings, so these removals must stay ahead of that
                // step.
                var goalsJSON = ""
                try {
                    // remove returns null for a missing key, so "" reaches toRemoteJson. Any
                    // exception leaves goalsJSON as "", and the goals are then skipped.
                    val goalsObj = monolith.remove("goals")
                    var goalsJSON2 = goalsObj?.toString() ?: ""
                    goalsJSON = DataTransformFactory.getManager(baseContext, "goals").decode(goalsJSON2)
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("getUpdatedGoalsData: failed $e.")
                }

                if (goalsJSON != "") {
                    val transform = DataTransformFactory.getManager(baseContext, "goals") as GoalsTransform

                    // This parse and the getString calls below sit outside any try. A non-array
                    // result, or an entry without goalType, throws out of run().
                    val goalsArray = JSONArray(goalsJSON)
                    var im_goals = ""
                    // Only the first INTENSITY_MINUTES entry is kept. For
                    // [{"goalType":"STEPS"},{"goalType":"INTENSITY_MINUTES"}] the second object is
                    // taken.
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

                    // The same string is parsed again for a second, independent search for the
                    // FLOORS_CLIMBED entry.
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

                    if (im_goals != "") { separatedList.add(Pair("INTENSITY_MINUTES", im_goals)) }
                    if (floors_goals != "") { separatedList.add(Pair("FLOORS_CLIMBED", floors_goals)) }
                }

                var umcmJSON = ""
                var stepsJSON = ""

                try {
                    val obj = JSONObject()
                    val data = JSONObject()

                    // Each value is stored as its string form under userData.
                    // {"moderateIntensityMinutesHrZone":3} becomes
                    // {"userData":{"moderateIntensityMinutesHrZone":"3"}}.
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

                    // The wrapper is produced only when at least one of the three fields was
                    // present.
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
                    // The safe cast turns a manager that is not a StepsTransform into "", which
                    // skips steps without logging. Goals use a hard cast instead.
                    stepsJSON = (DataTransformFactory.getManager(baseContext, "steps") as? StepsTransform)?.decode(stepsJSON2) ?: ""
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("getUpdatedStepsData: failed $e.")
                }

                if (stepsJSON != "") {
                    separatedList.add(Pair("steps", stepsJSON))
                }

                val runOptions = jsonData.extractOptionsData(monolith, "runOptions")
                if (!runOptions.isBlank()) {
                    separatedList.add(Pair("runOptions", runOptions))
                }

                val walkOptions = jsonData.extractOptionsData(monolith, "walkOptions")
                if (!walkOptions.isBlank()) {
                    separatedList.add(Pair("walkOptions", walkOptions))
                }

                val deviceJSON = try {
                    // monolith now holds only the keys not removed above.
                    DataTransformFactory.getManager(baseContext, "device").decode(monolith.toString())
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("getUpdatedDeviceSettingsData: failed $e.")
                    ""
                }

                // An empty object "{}" is not saved. deviceJSON must parse as a JSON object, and
                // this parse is not caught.
                if (!TextUtils.isEmpty(deviceJSON) && JSONObject(deviceJSON).length() > 0) {
                    separatedList.add(Pair("device", deviceJSON))
                }

                if (separatedList.size > 0) {
                    // One count per entry. Each entry must count down exactly once, through its
                    // SettingsSaveCallback or the else branch, or await() never returns.
                    val called = CountDownLatch(separatedList.size)
                    val call = jsonData.call
                    // Each callback receives the list and its own item, so the check after await()
                    // reads whatever the callbacks leave in the list.
                    for (item in separatedList) {
                        val identifier = item.first

                        val settingsJSON = item.second
                        when (identifier) {
                            "steps" -> { call.api.saveStepsGoal(jsonData.todayDate, baseContext.userId, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 4)) }
                            "runOptions" -> { call.api.saveActivityOptions(baseContext.deviceId, baseContext.runActivityKey, baseContext.productKey, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 5)) }
                            "walkOptions" -> { call.api.saveActivityOptions(baseContext.deviceId, baseContext.walkActivityKey, baseContext.productKey, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 6)) }
                            "device" -> { call.api.saveDeviceSettings(baseContext.deviceId, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 0)) }
                            "INTENSITY_MINUTES_CALC_METHOD" -> { call.api.saveUserData(settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 2)) }
                            "INTENSITY_MINUTES" -> { call.api.saveIntensityMinutesGoal(jsonData.todayDate, baseContext.userId, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 1)) }
                            "FLOORS_CLIMBED" -> { call.api.saveFloorsClimbedGoal(jsonData.todayDate, baseContext.userId, settingsJSON).enqueue(SettingsSaveCallback(called, separatedList, item, 3)) }
                            else  -> {
                                separatedList.remove(item)
                                called.countDown()
                                DeviceSettingsDataLoader.LOG.logbackDebug("Did not find save functionality")
                                }
                        }
                    }

                    try {
                        // Blocks the calling thread until every save has reported.
                        called.await()
                    } catch(e: InterruptedException) {
                        DeviceSettingsDataLoader.LOG.logbackDebug("Interrupted exception for save.")
                        updatedListener.onFailure(null, e)
                    }
                    // Entries still in the list were not saved
                    if (separatedList.size > 0) {
                        updatedListener.onFailure(null, IOException("Failed to save device settings..."))
                    } else {
                        updatedListener.onSuccess(Unit)
                    }

                } else {
                    // Nothing was split off, so no request is made.
                    updatedListener.onNoChanges()
                }
            }
            27 -> {
                val adapter = this.owner as DeviceSettingsDataLoader
                val config = adapter.config
                val key = this.value as String
                val listener = this.extra as SettingsFetchListener
                val todayDate = adapter.todayDate
                val call = adapter.call
                // The count of 5 matches the five requests below. Each request counts down once,
                // either through its callback or in its catch block, so adding a request means
                // raising this count.
                val called = CountDownLatch(5)
                val fetched = HashMap<String, String?>()

                try {
                    call.api.getDeviceSettings(config.deviceId).enqueue(SettingsFetchCallback(fetched, called, 0))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    // A null value marks a failed part. The check after await() treats null as
                    // failure.
                    fetched["device"] = null
                    called.countDown()
                }

                try {
                    call.api.getGoals(todayDate, config.userId).enqueue(SettingsFetchCallback(fetched, called, 1))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["goals"] = null
                    called.countDown()
                }

                try {
                    call.api.getStepsGoal(todayDate, config.userId).enqueue(SettingsFetchCallback(fetched, called, 2))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["steps"] = null
                    called.countDown()
                }

                try {
                    call.api.getActivityOptions(config.deviceId, config.runActivityKey, config.productKey).enqueue(SettingsFetchCallback(fetched, called, 3))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["runOptions"] = null
                    called.countDown()
                }

                try {
                    call.api.getActivityOptions(config.deviceId, config.walkActivityKey, config.productKey).enqueue(SettingsFetchCallback(fetched, called, 4))
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("onDataLoaded: Exception")
                    fetched["walkOptions"] = null
                    called.countDown()
                }

                try {
                    called.await()
                } catch (e: InterruptedException) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("Interrupted exception.")
                }

                // Any part that could not be fetched fails the whole request
                for (entry in fetched.entries) {
                    if (entry.value != null) {
                        continue
                    }
                    DeviceSettingsDataLoader.LOG.logbackDebug("fetchData: Failed to fetch ${entry.key}.")
                    val errorMessage = "Failed to fetch ${entry.key} settings"
                    listener.onFailure(null, DynamicSettingsException(errorMessage))
                    return
                }

                try {
                    // Device settings are removed first and become the top-level object. Every
                    // other part is nested under its own key, after conversion by the manager
                    // registered for that key.
                    val mapJSON = JSONObject(DataTransformFactory.getManager(config, "device").encode(fetched.remove("device").toString()))

                    for (entry in fetched.entries) {
                        val settingsJSON = entry.value
                        if (settingsJSON != null) {
                            mapJSON.put(entry.key, JSONObject(DataTransformFactory.getManager(config, entry.key).encode(settingsJSON)))
                        }
                    }

                    if (mapJSON.toString().isNotEmpty()) {
                        DeviceSettingsDataLoader.LOG.logDebug("Received data and saved to cache.")
                        // The merged result is cached under the key passed in value.
                        SettingsCache.cache.put(key, mapJSON.toString())
                    }

                    listener.onSuccess(mapJSON.toString())
                } catch (e: Exception) {
                    DeviceSettingsDataLoader.LOG.logbackDebug("fetchData: Failed to fetch data with exception $e.")
                    listener.onFailure(null, e)
                }
            }
            28 -> {
                // The list is read from the ObjectRef only when this runs, so it is whatever was
                // assigned before then. Packets are delivered in list order with the same
                // connection id.
                val packetList = (this.owner as Ref.ObjectRef<*>).element as List<ByteArray>?
                val handler = this.value as MultiLinkListener
                val multiLinkService = this.extra as MultiLinkService

                if (packetList != null) {
                    for (packet in packetList) {
                        handler.onDataReceived(
                            multiLinkService.connectionInfo.id,
                            packet
                        )
                    }
                }
            }
            else -> {
                val handler = this.owner as MultiLinkListener
                val service = this.value as MultiLinkService
                val data = extra as ByteArray
                handler.onDataReceived(
                    service.connectionInfo.id,
                    data
                )
            }
        }
    }
}
