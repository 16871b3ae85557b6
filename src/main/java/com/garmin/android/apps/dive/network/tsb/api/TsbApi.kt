/*
 * Talks to a Tsb unit over HTTP through Retrofit. When TsbSessionMonitor forces fake data, it
 * serves simulated results from a shared TsbLocationTracker instead. Every operation lives in the
 * companion object. Most build a fresh JSON service with getJsonService, check the unit with
 * throwExceptionIfTsbIsDisconnected, PUT a TsbRequest naming one TsbCommand to the single command
 * path, and await the Deferred reply on Dispatchers.IO. Fake-mode calls share one tracker, so
 * messages added by sendMessage appear in getMessageLogAsync and histories grown by
 * getDiversStatusAsync appear in getHistories. Config reads are stored in TsbRepository, and diver
 * config writes are copied into TsbSessionMonitor once the device accepts them.
 */
package com.garmin.android.apps.dive.network.tsb.api

import app.tsb.TsbConnectionManager
import app.tsb.TsbRepository
import app.tsb.messaging.TsbMessageSync
import tsb.TsbSessionMonitor
import app.dive.util3.TsbLocationTracker
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.managers.tsb.dto.UpdateFile
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.request.ProgressRequestBody
import com.garmin.android.apps.dive.network.response.LoggingInterceptor
import com.garmin.android.apps.dive.network.tsb.dto.BatteryLevel
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.DeleteFitFilesRequest
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.network.tsb.dto.DiverHistories
import com.garmin.android.apps.dive.network.tsb.dto.DiverHistory
import com.garmin.android.apps.dive.network.tsb.dto.DiverHistoryLog
import com.garmin.android.apps.dive.network.tsb.dto.DiverMessageLog
import com.garmin.android.apps.dive.network.tsb.dto.DiverStatus
import com.garmin.android.apps.dive.network.tsb.dto.DiversStatuses
import com.garmin.android.apps.dive.network.tsb.dto.LastUpdateSource
import com.garmin.android.apps.dive.network.tsb.dto.ReportRenrilioVersionRequest
import com.garmin.android.apps.dive.network.tsb.dto.RequestAdminAccessRequest
import com.garmin.android.apps.dive.network.tsb.dto.SetAppSettingsRequest
import com.garmin.android.apps.dive.network.tsb.dto.TSBCalibrationTimestampResponse
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus
import com.garmin.android.apps.dive.network.tsb.dto.TransmitMessageResponse
import com.garmin.android.apps.dive.network.tsb.dto.TransmitMessagesRequest
import com.garmin.android.apps.dive.network.tsb.dto.TsbAppSettings
import com.garmin.android.apps.dive.network.tsb.dto.TsbCalibrationStatusResponse
import com.garmin.android.apps.dive.network.tsb.dto.TsbConfig
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessageLog
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import com.garmin.android.apps.dive.network.tsb.dto.TsbCommand
import com.garmin.android.apps.dive.network.tsb.dto.TsbDeleteFile
import com.garmin.android.apps.dive.network.tsb.dto.TsbRequest
import com.garmin.android.apps.dive.network.tsb.dto.TsbStartCalibrationResponse
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import com.garmin.android.apps.dive.network.tsb.dto.UpdateAdminPinRequest
import com.garmin.android.apps.dive.network.tsb.dto.UpdateDiveConfigRequest
import com.garmin.android.apps.dive.network.tsb.dto.UpdateWifiPasswordRequest
import com.garmin.android.apps.dive.network.tsb.dto.degreesToSemicircle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.invoke
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.time.Duration.Companion.seconds

/**
 * Contains all the relevant methods to for interacting with a Tsb
 */
class TsbApi {
    /**
     * Outcome of sendMessage. Only the fake-data path's duplicate check produces AlreadyExists;
     * the device path returns Ok or throws.
     */
    enum class SendMessageResult {
        Ok,
        AlreadyExists
    }

    /**
     * Interface for Retrofit layer to define any path for
     * gathering data from the Tsb device and commands to send.
     */
    interface Api {
        /**
         * Returns the raw Retrofit Response, so the caller gets the HTTP status and body without
         * any JSON decoding.
         */
        @GET("$mGetBasicStatus")
        suspend fun basicStatusCommand(): Response<ResponseBody>

        /**
         * Lists the FIT folder. getSessionHistory filters this list by file name, while
         * deleteAllFitFiles deletes every entry in it.
         */
        @GET("$mGetAllFiles")
        fun getAllFiles(): Deferred<List<TsbFile>>

        /**
         * Every command from here on PUTs to the same relative path. The device tells them apart
         * by the request body, usually a TsbRequest naming one TsbCommand. On this side only the
         * declared return type decides how the reply is decoded.
         */
        @PUT("$mTsbCommand")
        fun getDiverHistories(@Body request: TsbRequest): Deferred<DiverHistories>

        /**
         * Used for commands whose reply the app never reads: reset sonar, reset WiFi password,
         * reboot and the two Tx toggles.
         */
        @PUT("$mTsbCommand")
        fun sendTsbCommand(@Body request: TsbRequest): Deferred<Unit>

        /**
         * The reply is decoded as TsbStatus. In fake mode getStatus asks the tracker instead and
         * never calls this.
         */
        @PUT("$mTsbCommand")
        fun getTsbStatus(@Body request: TsbRequest): Deferred<TsbStatus>

        /**
         * Read by both getWifiStatusAsync and getActiveWiFiConnections; the latter keeps only
         * numConnections.
         */
        @PUT("$mTsbCommand")
        fun getWifiStatus(@Body request: TsbRequest): Deferred<TSBWifiStatus>

        /**
         * In fake mode getMessageLogAsync returns the tracker's log instead of calling this.
         */
        @PUT("$mTsbCommand")
        fun getMessageLog(@Body request: TsbRequest): Deferred<TsbMessageLog>

        /**
         * In fake mode getDiversStatusAsync runs the simulation instead of calling this.
         */
        @PUT("$mTsbCommand")
        fun getDiverStatuses(@Body request: TsbRequest): Deferred<DiversStatuses>

        /**
         * Suspends and returns a raw Response, so getGdxml can read the body as plain text instead
         * of decoding JSON.
         */
        @PUT("$mTsbCommand")
        suspend fun getGdxml(@Body request: TsbRequest): Response<ResponseBody>

        /**
         * Both the request and the Deferred are nullable here. startCalibration asserts the
         * Deferred with !! before awaiting it.
         */
        @PUT("$mTsbCommand")
        fun startCalibration(@Body request: TsbRequest?): Deferred<TsbStartCalibrationResponse>?

        @PUT("$mTsbCommand")
        fun getLastCalibratedTimestamp(@Body request: TsbRequest): Deferred<TSBCalibrationTimestampResponse>

        /**
         * Reports which version of the renrilio software is being used
         */
        @PUT("$mTsbCommand")
        fun reportRenrilioVersion(@Body request: ReportRenrilioVersionRequest): Deferred<Unit>

        /**
         * Takes a list of file names. deleteAllFitFiles and deleteFitFiles both send through this
         * call.
         */
        @PUT("$mTsbCommand")
        fun deleteFitFiles(@Body request: DeleteFitFilesRequest): Deferred<Unit>

        /**
         * Nullable like startCalibration. sendMessage asserts the Deferred and uses the reply's
         * msgTimestamp to stamp the sent packets.
         */
        @PUT("$mTsbCommand")
        fun transmitMessages(@Body request: TransmitMessagesRequest?): Deferred<TransmitMessageResponse>?

        @PUT("$mTsbCommand")
        fun setAppSettings(@Body request: SetAppSettingsRequest): Deferred<Unit>

        @PUT("$mTsbCommand")
        fun updateAdminPin(@Body request: UpdateAdminPinRequest): Deferred<Unit>

        @PUT("$mTsbCommand")
        fun getAppSettings(@Body request: TsbRequest): Deferred<TsbAppSettings>

        /**
         * The reply is a bare JSON list, which getDiverMessageLogAsync decodes with a
         * ListSerializer.
         */
        @PUT("$mTsbCommand")
        fun getDiverMessageLog(@Body request: TsbRequest?): Deferred<List<DiverMessageLog>>

        /**
         * Carries a list of diver configs. Once this call succeeds, entries flagged needsDeletion
         * are left out of TsbSessionMonitor's copy.
         */
        @PUT("$mTsbCommand")
        fun updateDiveConfig(@Body request: UpdateDiveConfigRequest?): Deferred<Unit>

        /**
         * get the tsb configuration
         */
        @PUT("$mTsbCommand")
        fun getDiveConfig(@Body request: TsbRequest): Deferred<TsbConfig>

        /**
         * Requests admin access on the tsb.
         */
        @PUT("$mTsbCommand")
        fun requestAdminAccess(@Body request: RequestAdminAccessRequest): Deferred<Unit>

        @PUT("$mTsbCommand")
        fun getCalibrationStatus(@Body request: TsbRequest): Deferred<TsbCalibrationStatusResponse>

        @PUT("$mTsbCommand")
        fun updateWifiPassword(@Body request: UpdateWifiPasswordRequest): Deferred<Unit>

        /**
         * Used to upload an incremental packet update to a tsb.
         *
         * @param filePath The relative path to the filePath.
         * @param data The binary data for the paticular update.
         */
        @PUT("{filePath}")
        fun uploadSoftwareUpdate(@Path("filePath") filePath: String?, @Body data: RequestBody?): Deferred<Unit>
    }

    /**
     * Holds the relative paths, the two service builders and every Tsb operation, so callers use
     * TsbApi without creating an instance.
     */
    companion object {
        /**
         * Relative url to get the basic status of the tsb.
         */
        private const val mGetBasicStatus = "basic_status"

        /**
         * Relative url to post commands to the tsb.
         */
        private const val mTsbCommand = "descentS1"

        /**
         * Relative url to get list all of the files from the FIT folder
         */
        private const val mGetAllFiles = "FIT/"

        private const val tag = "TsbApi"

        /*
         * Get a service. The client is optimized for the specific API.
         *
         * @param addLoggingInterceptor If true the 'loggingInterceptor' is added to the client.
         * @return The Retrofit Api service.
         */
        suspend fun getBasicService(
            urlPath: String,
            addLoggingInterceptor: Boolean = true
        ): Api {
            // Create tsb optimized http client.
            val loggingInterceptor =
                if (addLoggingInterceptor) LoggingInterceptor(
                    "192.168.1.1", urlPath
                ) else null
            // The urlPath argument reaches only the LoggingInterceptor, as a label. The real
            // request path comes from the Api method's annotation or its Path parameter.
            val httpClientBuilder =
                HTTPClientManager.createTsbHttpClientBuilder(loggingInterceptor)
            // Requires a Job in the calling coroutine, which is handed to the factory. Calling
            // from a context without one fails here with IllegalStateException, before any request
            // is built.
            val parentJob = coroutineContext[Job]
                ?: throw IllegalStateException("CoroutineContext does not have a job.")
            // ContentType NONE with null serializers means no JSON conversion.
            // uploadSoftwareUpdate relies on this to send its raw byte body.
            return RetrofitServiceFactory.getService<Api, Any, Any>(
                null,
                classType = Api::class.java,
                baseUrl = "192.168.1.1",
                contentType = RetrofitServiceFactory.ContentType.NONE,
                requestSerializer = null,
                responseSerializer = null,
                job = parentJob,
                s1ClientBuilder = httpClientBuilder
            )
        }

        /*
        * Get a service. The client is optimized for the specific API.
        *
        * @param requestSerializer Optional request serializer to digest json.
        * @param responseSerializer Optional response serializer to digest json.
        * @param addLoggingInterceptor If true the 'loggingInterceptor' is added to the client.
        * @return The Retrofit Api service.
        */
        internal suspend fun <Request, Response> getJsonService(
            urlPath: String,
            requestSerializer: KSerializer<Request>?,
            responseSerializer: KSerializer<Response>?,
            addLoggingInterceptor: Boolean = true
        ): Api {
            // Create tsb optimized http client.
            val loggingInterceptor =
                if (addLoggingInterceptor) LoggingInterceptor(
                    "192.168.1.1", urlPath
                ) else null
            val httpClientBuilder =
                HTTPClientManager.createTsbHttpClientBuilder(loggingInterceptor)
            // Same Job requirement as getBasicService: a context without a Job throws
            // IllegalStateException here.
            val parentJob = coroutineContext[Job]
                ?: throw IllegalStateException("CoroutineContext does not have a job.")
            // Unlike getBasicService, this passes JSON content type and the caller's serializers.
            // Request and Response therefore decide how bodies are encoded and decoded. Callers
            // whose Deferred carries Unit pass Unit.serializer for the reply.
            return RetrofitServiceFactory.getService(
                null,
                classType = Api::class.java,
                baseUrl = "192.168.1.1",
                contentType = RetrofitServiceFactory.ContentType.JSON,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = parentJob,
                s1ClientBuilder = httpClientBuilder
            )
        }

        /**
         * Returns AlreadyExists only in fake mode, when the tracker log already holds a message
         * with the same message id, message data, broadcast flag and destinations. The device path
         * does no duplicate check and returns Ok unless the request throws.
         */
        suspend fun sendMessage(
            tsb: Tsb?,
            message: TsbMessagePacket
        ): SendMessageResult {
            // The device path sends this copy rather than the caller's object.
            val packet = message.copy()
            // Declared var because the device path replaces it with a timestamped copy after the
            // send.
            var messageLog = TsbMessageLog(mutableListOf(packet))
            // The value of whichever branch runs becomes the method's result.
            return supervisorScope {
                // Fake mode never touches the network and never checks tsb, so tsb may be null on
                // this path.
                if (TsbSessionMonitor.isForceGenerateFakeData()) {
                    // Double-checked creation of the shared tracker. The outer test skips the lock
                    // once an instance exists. The inner test stops two callers that both saw null
                    // from each creating a tracker. The same block recurs in every fake-mode path
                    // below.
                    if (TsbLocationTracker.instance == null) {
                        synchronized(TsbLocationTracker::class.java) {
                            if (TsbLocationTracker.instance == null) {
                                TsbLocationTracker.instance = TsbLocationTracker()
                            }
                        }
                    }
                    val tracker = TsbLocationTracker.instance!!
                    // A duplicate must match all four fields: messageId, messageData, isBroadcast
                    // and diverDestination. Resending the same text to the same divers under a new
                    // messageId therefore counts as a new message.
                    val duplicate = tracker.messageLog.messages.firstOrNull { existing ->
                        existing.messageId == message.messageId
                                && existing.messageData == message.messageData
                                && existing.isBroadcast == message.isBroadcast
                                && existing.diverDestination == message.diverDestination
                    }
                    if (duplicate != null) {
                        SendMessageResult.AlreadyExists
                    } else {
                        // Replaces the log with a copy that has the caller's original message
                        // appended, not the packet copy. getMessageLogAsync returns this log in
                        // fake mode.
                        tracker.messageLog = tracker.messageLog.copy(messages = tracker.messageLog.messages + message)
                        SendMessageResult.Ok
                    }
                } else withContext(Dispatchers.IO) {
                    // Throws WrongTsbException before any request when tsb is null or not
                    // connected. That is why the tsb!! below cannot meet a null.
                    throwExceptionIfTsbIsDisconnected(tsb)
                    // The whole log, here a single packet, goes out in one
                    // TransmitMessagesRequest. The nullable Deferred from transmitMessages is
                    // asserted before awaiting.
                    val response = getJsonService(
                        mTsbCommand,
                        TransmitMessagesRequest.serializer(),
                        TransmitMessageResponse.serializer()
                    ).transmitMessages(TransmitMessagesRequest(messageLog.messages))!!.await()
                    // The sent message is recorded for the conversations under the time the buoy gave it.
                    messageLog = messageLog.copy(messageLog.messages.map { it.copy(timestamp = response.msgTimestamp) })
                    // Hands the stamped log to TsbMessageSync for this unit. If the send throws,
                    // this line is never reached, so only messages the device answered are
                    // processed.
                    TsbMessageSync.processMessageLog(messageLog, tsb!!)
                    SendMessageResult.Ok
                }
            }
        }

        suspend fun updateAppSettings(tsb: Tsb, settings: TsbAppSettings) {
            // Dispatchers.IO { } is the invoke form of withContext(Dispatchers.IO). The block runs
            // on the IO pool, and the caller suspends until it finishes.
            Dispatchers.IO {
                // In fake mode this write does nothing and still returns normally.
                if (!TsbSessionMonitor.isForceGenerateFakeData()) {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, SetAppSettingsRequest.serializer(), Unit.serializer())
                        .setAppSettings(SetAppSettingsRequest(settings)).await()
                }
            }
        }

        suspend fun updateAdminPinAsync(tsb: Tsb, pin: String) {
            Dispatchers.IO {
                // Same shape as updateAppSettings. It is a no-op in fake mode; otherwise it checks
                // the connection, then makes one awaited PUT.
                if (!TsbSessionMonitor.isForceGenerateFakeData()) {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, UpdateAdminPinRequest.serializer(), Unit.serializer())
                        .updateAdminPin(UpdateAdminPinRequest(pin)).await()
                }
            }
        }

        /**
         * Has no fake-mode branch. With no connected unit it throws WrongTsbException even when
         * fake data is forced.
         */
        suspend fun getAppSettings(tsb: Tsb): TsbAppSettings = Dispatchers.IO {
            throwExceptionIfTsbIsDisconnected(tsb)
            getJsonService(mTsbCommand, TsbRequest.serializer(), TsbAppSettings.serializer())
                .getAppSettings(TsbRequest(TsbCommand.RequestAppSettings)).await()
        }

        suspend fun getGdxml(): String = Dispatchers.IO {
            // Takes no tsb and makes no connection check. A missing body becomes an empty string
            // through orEmpty, and the body is read as raw text rather than decoded by the String
            // serializer.
            getJsonService(mTsbCommand, TsbRequest.serializer(), String.serializer())
                .getGdxml(TsbRequest(TsbCommand.RequestGdxml)).body()?.string().orEmpty()
        }

        suspend fun getDiverMessageLogAsync(tsb: Tsb?): List<DiverMessageLog>? {
            // Fake mode returns null rather than a list, so callers must read null as "no log"
            // rather than as an error.
            return if (TsbSessionMonitor.isForceGenerateFakeData()) {
                null
            } else {
                Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(
                        mTsbCommand,
                        TsbRequest.serializer(),
                        ListSerializer(DiverMessageLog.serializer())
                    ).getDiverMessageLog(TsbRequest(TsbCommand.RequestDiverMsgLog)).await()
                }
            }
        }

        /**
         * Driver function to start a new calibration
         * @return TSBStartCalibrationResponse
         * @throws Exception the response when getting the calibration status.
         */
        suspend fun startCalibration(tsb: Tsb): TsbStartCalibrationResponse {
            // No fake-mode branch here: the StartCalibration command always goes to the device,
            // and its reply is decoded into TsbStartCalibrationResponse.
            return Dispatchers.IO {
                throwExceptionIfTsbIsDisconnected(tsb)
                getJsonService(mTsbCommand, TsbRequest.serializer(), TsbStartCalibrationResponse.serializer())
                    .startCalibration(TsbRequest(TsbCommand.StartCalibration))!!.await()
            }
        }

        /**
         * Driver function to read the current configuration of the tsb.
         *
         * @return TSBConfig
         * @throws Exception the response when getting the config.
         */
        suspend fun getConfig(tsb: Tsb?): TsbConfig {
            // Both branches store the resulting config in TsbRepository under tsb's unitId, which
            // is null when tsb is null.
            return if (TsbSessionMonitor.isForceGenerateFakeData()) {
                // lazily create the shared demo tracker
                if (TsbLocationTracker.instance == null) {
                    synchronized(TsbLocationTracker::class.java) {
                        if (TsbLocationTracker.instance == null) {
                            TsbLocationTracker.instance = TsbLocationTracker()
                        }
                    }
                }
                val tracker = TsbLocationTracker.instance!!
                val configs = tracker.configs
                val first = configs.firstOrNull()
                if (first != null) {
                    // Each fake read flips locationEnabled and messagingEnabled of the first diver
                    // config, writing back into the list the tracker returned. Null counts as
                    // false, so null and true become true and false. getDiversStatusAsync reads
                    // these same configs to decide whether a heading is kept.
                    configs[0] = first.copy(
                        locationEnabled = !(first.locationEnabled ?: false),
                        messagingEnabled = !(first.messagingEnabled ?: false)
                    )
                }
                // seconds since 1989-12-31 UTC
                val lastCalibrated = DateTime.now().millis / 1000 - 631065600L
                // The positional arguments after timestamp follow BuoyConfig's constructor order.
                // The update interval is read from the tracker on every call.
                val config = TsbConfig(
                    lastCalibrated,
                    BuoyConfig(
                        timestamp = lastCalibrated, 1,
                        tracker.secondsUntilNextUpdateInterval(),
                        isCharging = false, 1, 2, 3, 4,
                        antId = 12345,
                    ),
                    configs,
                ).let {
                    // While the session is active, each call applies drainBattery with amount 5 to
                    // the fresh buoy config.
                    if (TsbSessionMonitor.isSessionActive()) {
                        val buoyConfig = it.buoyConfig
                        it.copy(buoyConfig = buoyConfig?.drainBattery(amount = 5))
                    } else it
                }
                TsbRepository.storeTsbConfig(unitId = tsb?.unitId, tsbConfig = config)
                config
            } else {
                // The device reply is decoded as TsbConfig, then stored exactly like the fake one.
                val config = Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, TsbRequest.serializer(), TsbConfig.serializer())
                        .getDiveConfig(TsbRequest(TsbCommand.RequestDiveConfig)).await()
                }
                TsbRepository.storeTsbConfig(unitId = tsb?.unitId, tsbConfig = config)
                config
            }
        }

        /**
         * Driver function to read wifi status from the tsb device.
         *
         * @return TSBWifiStatus
         * @throws Exception the response when getting the wifi status.
         */
        suspend fun getWifiStatusAsync(tsb: Tsb): TSBWifiStatus = Dispatchers.IO {
            throwExceptionIfTsbIsDisconnected(tsb)
            getJsonService(mTsbCommand, TsbRequest.serializer(), TSBWifiStatus.serializer())
                .getWifiStatus(TsbRequest(TsbCommand.RequestWifiStatus)).await()
        }

        /**
         * Fake mode reports exactly one connection. The device path turns a missing numConnections
         * into 0.
         */
        suspend fun getActiveWiFiConnections(tsb: Tsb): Int = Dispatchers.IO {
            if (TsbSessionMonitor.isForceGenerateFakeData()) {
                1
            } else {
                throwExceptionIfTsbIsDisconnected(tsb)
                val wifiStatus = getJsonService(mTsbCommand, TsbRequest.serializer(), TSBWifiStatus.serializer())
                    .getWifiStatus(TsbRequest(TsbCommand.RequestWifiStatus)).await()
                wifiStatus.numConnections ?: 0
            }
        }

        /**
         * Sends a request to the tsb device to read the last calibrated timestamp.
         *
         * @return TSBCalibrationTimestampResponse
         * @throws Exception the response when getting the last calibrated timestamp.
         */
        suspend fun getLastCalibratedTimestamp(tsb: Tsb): TSBCalibrationTimestampResponse =
            Dispatchers.IO {
                throwExceptionIfTsbIsDisconnected(tsb)
                getJsonService(mTsbCommand, TsbRequest.serializer(), TSBCalibrationTimestampResponse.serializer())
                    .getLastCalibratedTimestamp(TsbRequest(TsbCommand.RequestLastCalibratedTimestamp)).await()
            }

        /**
         * Function to get the current calibration status of the TSB.
         *
         * @return TSBCalibrationStatus
         * @throws Exception the response when getting the status.
         */
        suspend fun getCalibrationStatus(tsb: Tsb): TsbCalibrationStatusResponse =
            Dispatchers.IO {
                throwExceptionIfTsbIsDisconnected(tsb)
                getJsonService(mTsbCommand, TsbRequest.serializer(), TsbCalibrationStatusResponse.serializer())
                    .getCalibrationStatus(TsbRequest(TsbCommand.RequestCalibrationStatus)).await()
            }

        /**
         * Get the status of the tsb device.
         *
         * @return TSBStatus
         * @throws Exception the response when getting the status.
         */
        suspend fun getStatus(tsb: Tsb?): TsbStatus {
            if (TsbSessionMonitor.isForceGenerateFakeData()) {
                if (TsbLocationTracker.instance == null) {
                    synchronized(TsbLocationTracker::class.java) {
                        if (TsbLocationTracker.instance == null) {
                            TsbLocationTracker.instance = TsbLocationTracker()
                        }
                    }
                }
                val tracker = TsbLocationTracker.instance!!
                // The fake status is built fresh by the tracker on every call.
                // getDiversStatusAsync uses the same createStatus for the buoy position its diver
                // locations start from.
                val status = tracker.createStatus()
                return status
            } else
                return Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    val tsbStatus = getJsonService(mTsbCommand, TsbRequest.serializer(), TsbStatus.serializer())
                        .getTsbStatus(request = TsbRequest(TsbCommand.RequestTsbStatus)).await()
                    tsbStatus
                }
        }

        suspend fun getMessageLogAsync(tsb: Tsb?): TsbMessageLog {
            // Fake mode returns the tracker's own log object, the one sendMessage appends to, so
            // it grows with each fake send that is not a duplicate.
            return if (TsbSessionMonitor.isForceGenerateFakeData()) {
                if (TsbLocationTracker.instance == null) {
                    synchronized(TsbLocationTracker::class.java) {
                        if (TsbLocationTracker.instance == null) {
                            TsbLocationTracker.instance = TsbLocationTracker()
                        }
                    }
                }
                val tracker = TsbLocationTracker.instance!!
                tracker.messageLog
            } else {
                Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, TsbRequest.serializer(), TsbMessageLog.serializer())
                        .getMessageLog(TsbRequest(TsbCommand.RequestTsbMsgLog)).await()
                }
            }
        }

        /**
         * Retrieves all of the diver location histories for every person under the
         * tsb.
         */
        suspend fun getHistories(tsb: Tsb): DiverHistories? {
            // Fake mode returns the tracker's histories, which getDiversStatusAsync extends on
            // each fake read.
            return if (TsbSessionMonitor.isForceGenerateFakeData()) {
                if (TsbLocationTracker.instance == null) {
                    synchronized(TsbLocationTracker::class.java) {
                        if (TsbLocationTracker.instance == null) {
                            TsbLocationTracker.instance = TsbLocationTracker()
                        }
                    }
                }
                val tracker = TsbLocationTracker.instance!!
                tracker.histories
            } else {
                Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, TsbRequest.serializer(), DiverHistories.serializer())
                        .getDiverHistories(TsbRequest(TsbCommand.RequestDiversHistoryLogs)).await()
                }
            }
        }

        suspend fun reportRenrilioVersion(tsb: Tsb) {
            Dispatchers.IO {
                // Skipped entirely in fake mode.
                if (!TsbSessionMonitor.isForceGenerateFakeData()) {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    // The app's equivalent version, e.g. "3.1.7", is sent as 3, 1 and 7.
                    val version = TsbRepository.getRenrilioEquivalentVersion().split(".")
                    getJsonService(mTsbCommand, ReportRenrilioVersionRequest.serializer(), Unit.serializer())
                        .reportRenrilioVersion(
                            ReportRenrilioVersionRequest(
                                renriLioModemVer = version[0].toInt(),
                                renriLioProtocolVer = version[1].toInt(),
                                renriLioMessageVer = version[2].toInt(),
                            )
                        ).await()
                }
            }
        }

        /**
         * Driver function that gets the statuses of the divers seen by the tsb.
         *
         * @return DiversStatuses
         */
        suspend fun getDiversStatusAsync(tsb: Tsb?): DiversStatuses {
            // Fake mode advances a simulation by one step per call and returns the result. It
            // changes the tracker's statuses, histories, tank and message caches and configs in
            // place, so each call builds on the last one.
            return if (TsbSessionMonitor.isForceGenerateFakeData()) {
                if (TsbLocationTracker.instance == null) {
                    synchronized(TsbLocationTracker::class.java) {
                        if (TsbLocationTracker.instance == null) {
                            TsbLocationTracker.instance = TsbLocationTracker()
                        }
                    }
                }
                val tracker = TsbLocationTracker.instance!!
                // statuses is indexed and assigned below, and those writes go into the list the
                // tracker returned.
                val statuses = tracker.statuses

                //create the history cache
                if (statuses.isNotEmpty()) {
                    // Each status either extends the history log with its antId or starts a new
                    // log. tracker.histories is re-read for every status, so a log added for an
                    // earlier status is found by a later one.
                    for (status in statuses) {
                        val histories = tracker.histories
                        var log: DiverHistoryLog? = null
                        for (historyIndex in 0 until histories.histories.size) {
                            val history = histories.histories[historyIndex]
                            if (history.antId == status.antId) {
                                log = history
                                break
                            }
                        }
                        if (log != null) {
                            // Appends the current sample, then keeps only samples less than 180
                            // units older than it. With timestamps in seconds, as moved divers get
                            // below, a status at 1000 keeps samples at 900 and 1000 and drops one
                            // at 800.
                            log!!.diverHistory = log!!.diverHistory + DiverHistory(
                                timestamp = status.timestamp, depth = status.depth
                            )
                            log!!.diverHistory = log!!.diverHistory.filter {
                                (status.timestamp - it.timestamp) < 180

                            }.toMutableList()
                        } else {
                            // No log exists yet for this antId. A new one starts with this single
                            // sample, and the histories object is replaced by a copy that includes
                            // it.
                            val history = ArrayList<DiverHistory>()
                            history.add(DiverHistory(status.timestamp, status.depth))
                            tracker.histories = histories.copy(
                                histories = histories.histories + DiverHistoryLog(
                                    antId = status.antId, history
                                )
                            )
                        }
                    }
                }

                //add more diver entries to the status list until the
                //max ones are present
                if (statuses.size < tracker.diverNames.size) {
                    // While there are fewer statuses than diverNames, each call has a 1 in 10
                    // chance to add a diver, since nextInt(0, 10) returns 0 to 9. The current
                    // status count is passed as the new entry's index.
                    val chanceToGetNewDiver = 10
                    if (Random.nextInt(0, chanceToGetNewDiver) == 0) {
                        tracker.addDiverEntry(statuses.size)
                    }
                }
                // Every existing diver is considered, but only those that pass the time gate and
                // are not paused are changed and written back.
                for (index in 0 until statuses.size) {
                    // the longer the session runs, the more likely the diver gets updated
                    val timeDelta = DateTime.now().millis - tracker.startTime.millis
                    // mostly small values, rarely a large one
                    val status1 = statuses[index].copy(
                        noDecoLimit = if (Random.nextInt(0..10) == 10) {
                            Random.nextInt(0..365)
                        } else {
                            Random.nextInt(0..45)
                        }
                    )
                    // Time gate: a draw in 0..10000 must fall below the milliseconds since tracker
                    // start. At 2500 ms a diver has about a 25% chance. From just past 10 seconds
                    // every diver passes on every call.
                    if (Random.nextInt(0..10000) < timeDelta) {
                        val tankCache = tracker.tankCache
                        // A missing tank counter counts as 0.
                        val cachedPressure = tankCache[status1.antId] ?: 0
                        // The diver is paused while the counter runs down.
                        if (cachedPressure > 0) {
                            // A positive counter is decremented and the status is left untouched.
                            // A counter of 15 therefore pauses the diver for its next 15 gated
                            // passes.
                            tankCache[status1.antId] = tankCache[status1.antId]!! - 1
                        } else {
                            // Only divers that actually move get a fresh timestamp, on the same
                            // time base as getConfig. A 1 in 11 draw then sets the tank counter to
                            // 15. This pass still moves the diver, and the pause starts from the
                            // next gated pass.
                            val status2: DiverStatus = status1.copy(
                                timestamp = DateTime.now().millis / 1000 - 631065600L
                            )

                            //tiny chance that a diver has swapped tanks
                            if (Random.nextInt(0..10) == 0) {
                                //randomly set that the diver has swapped their tank
                                tankCache[status2.antId] = 15
                            }
                            // messageCache decides direction. Without a true entry the diver
                            // descends and drifts outward; once it is set, the diver ascends and
                            // comes back. Nothing in this method clears it.
                            var status: DiverStatus
                            //add a couple meters to the depth to simulate a live feel
                            if (tracker.messageCache[status2.antId] != true) {
                                status = status2.copy(
                                    depth = Random.nextInt(0..5) + status2.depth
                                )

                                //even less probable that the diver needs to send out reports
                                if (status.depth > 100) {
                                    // Past depth 100, each move has a 1 in 5 chance (0..4) to set
                                    // messageCache. After that, later moves take the ascending
                                    // branch.
                                    if (Random.nextInt(0..4) == 0) {
                                        tracker.messageCache.put(status.antId, true)
                                    }
                                }
                                // Distance grows by 0 to 5, with null counting as 0, and is capped
                                // at 100 just below.
                                status = status.copy(
                                    horizontalDistance = Random.nextInt(0..5) + (status.horizontalDistance ?: 0)
                                )

                                if ((status.horizontalDistance ?: 0) > 100f) {
                                    status =
                                        status.copy(horizontalDistance = 100)
                                }
                                val config = tracker.findConfigByAntId(
                                    antId = status.antId
                                )

                                // A heading is kept only when the diver's config has
                                // locationEnabled true. A missing config counts as disabled and
                                // sets the heading to null, which in turn leaves the location
                                // fields null further down.
                                val shouldWeIncludeTheHeading = config?.locationEnabled == true

                                //send our location
                                status =
                                    if (shouldWeIncludeTheHeading && status.diverHeading != null) {
                                        // An existing heading turns by 0 to 5 degrees; without
                                        // one, a fresh value in 0..395 is drawn. Anything over 360
                                        // is reset to 0 just below, so 358 + 5 = 363 becomes 0.
                                        val diverHeading = status.diverHeading!!
                                        status.copy(
                                            diverHeading = Random.nextInt(0..5) + diverHeading
                                        )
                                    } else {
                                        status.copy(
                                            diverHeading = if (shouldWeIncludeTheHeading) Random.nextInt(0..395) else null
                                        )
                                    }

                                if ((status.diverHeading ?: 0) > 360) {
                                    status =
                                        status.copy(diverHeading = 0)
                                }
                            } else {
                                // close in the distance and bend
                                status = status2

                                // Ascending mirror of the branch above. Depth and distance each
                                // shrink by 0 to 5 and are floored at 0. The heading turns the
                                // other way, and a value below 0 wraps to 359.
                                status = status.copy(
                                    depth = max(
                                        0, (status.depth - Random.nextInt(0..5))
                                    )
                                )
                                status = status.copy(
                                    horizontalDistance = (status.horizontalDistance ?: 0) - Random.nextInt(0..5)
                                )
                                if ((status.horizontalDistance ?: 0) < 0) {
                                    status = status.copy(horizontalDistance = 0)
                                }
                                val config = tracker.findConfigByAntId(
                                    antId = status.antId
                                )
                                val shouldWeIncludeTheHeading = config?.locationEnabled == true

                                //send our location
                                status =
                                    if (shouldWeIncludeTheHeading && status.diverHeading != null) {
                                        val diverHeading = status.diverHeading!!
                                        //move our location so we get circles
                                        status.copy(
                                            diverHeading = diverHeading - Random.nextInt(0..5)
                                        )
                                    } else {
                                        status.copy(
                                            diverHeading = if (shouldWeIncludeTheHeading) Random.nextInt(0..395) else null
                                        )
                                    }
                                if ((status.diverHeading ?: 0) < 0) {
                                    status = status.copy(diverHeading = 359)
                                }
                            }

                            // Every moving diver must have a non-null tankPressure, because the !!
                            // throws otherwise. A positive pressure drops by 0 or 1 and is floored
                            // at 0.
                            if (status.tankPressure!! > 0) {
                                status =
                                    status.copy(
                                        tankPressure = (status.tankPressure!! - Random.nextInt(0..1))
                                    )
                                status = status.copy(
                                    tankPressure = max(
                                        0, status.tankPressure!!
                                    ))
                            }

                            // About 1 move in 101 steps the battery down to the previous
                            // BatteryLevel entry's value. This happens only when batteryState is
                            // non-zero and batteryLevel is present, and the result is floored at
                            // 0.
                            if (Random.nextInt(0..100) == 0) {
                                if ((status.batteryState ?: 0) != 0) {
                                    val batteryLevel = status.batteryLevel
                                    if (batteryLevel != null) {
                                        status = status.copy(
                                            batteryState = BatteryLevel.entries[batteryLevel.ordinal - 1].value
                                        )
                                        status = status.copy(
                                            batteryState = max(
                                                0, status.batteryState ?: 0
                                            )
                                        )
                                    }
                                }
                            }

                            //based on the distance, we are going to make a location where the diver is exactly
                            val location = status.diverHeading?.let {
                                // Great-circle destination point. The buoy position, the bearing
                                // brng in radians and the distance d in meters give lat2 and lon2
                                // in radians, which are converted back to degrees at the end.
                                val brng = Math.toRadians(it.toDouble())
                                val d = (status.horizontalDistance ?: 0).toDouble()
                                val R = 6372.7976 * 1000 //in meters
                                // The start point is the buoy position from a fresh createStatus,
                                // with missing coordinates taken as 0.0.
                                val startLatLng = LatLng(
                                    tracker.createStatus().latitudeDegrees ?: 0.0,
                                    tracker.createStatus().longitudeDegrees ?: 0.0
                                )
                                // phi is the angular distance. 100 m gives 100 / 6372797.6, about
                                // 1.57e-5 radians. With heading 0 the point lies about 0.0009
                                // degrees of latitude north of the buoy, with longitude unchanged.
                                val phi = d / R

                                val lat1 = startLatLng.latitude * PI / 180
                                val lon1 = startLatLng.longitude * PI / 180

                                val lat2 = asin(
                                    sin(
                                        lat1
                                    ) * cos(
                                        phi
                                    ) + cos(
                                        lat1
                                    ) * sin(
                                        phi
                                    ) * cos(
                                        brng
                                    )
                                )

                                val lon2 =
                                    lon1 + atan2(
                                        sin(
                                            brng
                                        ) * sin(
                                            phi
                                        ) * cos(
                                            lat1
                                        ), cos(
                                            phi
                                        ) - sin(
                                            lat1
                                        ) * sin(
                                            lat2
                                        )
                                    )

                                LatLng(
                                    lat2 * 180 / PI, lon2 * 180 / PI
                                )
                            }
                            // The only write-back in the loop. It stores the moved status with its
                            // location converted by degreesToSemicircle, and a null heading leaves
                            // both coordinates null.
                            statuses[index] = status.copy(
                                distanceLatitude = location?.latitude?.let { degreesToSemicircle(it) },
                                distanceLongitude = location?.longitude?.let { degreesToSemicircle(it) }
                            )
                        }
                    }
                }
                // The last diver copies its heading (only if its config has location enabled) and
                // its distance from the second-to-last one; with fewer than two statuses nothing is
                // copied. Indexing relies on a config for every status index.
                if (statuses.size >= 2) {
                    val lowestHistoryIndex = statuses.size - 1
                    statuses[lowestHistoryIndex] = statuses[statuses.size - 1].copy(
                        diverHeading = if (tracker.configs[statuses.size - 1].locationEnabled == true) statuses[statuses.size - 2].diverHeading else null
                    )
                    statuses[statuses.size - 1] = statuses[statuses.size - 1].copy(
                        horizontalDistance = statuses[statuses.size - 2].horizontalDistance
                    )
                }
                // One timestamp is shared by every config and by the returned DiversStatuses.
                val timeStamp = DateTime.now().millis / 1000 - 631065600L
                val configs = tracker.configs
                // Walks the configs by index and reads statuses[index], so there must be at least
                // as many statuses as configs or this throws IndexOutOfBoundsException. A diver
                // deeper than 0 is marked as last updated by Sonar, otherwise by Ant.
                for ((index, config) in configs.withIndex()) {
                    configs.set(
                        index, config.copy(
                            lastUpdateSourceValue = (if (statuses[index].depth > 0) LastUpdateSource.Sonar else LastUpdateSource.Ant).ordinal,
                            lastUpdateTime = timeStamp
                        )
                    )
                    //update the timestamp information
                    if (configs[index].lastUpdateSource == LastUpdateSource.Sonar)
                        // When lastUpdateSource is Sonar, the sonar decode time moves to the
                        // shared stamp. Configs updated by Ant keep their previous decode time.
                        configs[index] = configs[index].copy(lastSonarDecodeTime = configs[index].lastUpdateTime)
                }
                DiversStatuses(timeStamp, 10, statuses, configs)
            } else
                Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, TsbRequest.serializer(), DiversStatuses.serializer())
                        .getDiverStatuses(TsbRequest(TsbCommand.RequestDiverStatus)).await()
                }
        }

        /**
         * Function to remove a diver with a particular ANT id from the TSB device config.
         *
         * @param antId ID of the diver to remove.
         */
        suspend fun removeDiverAsync(tsb: Tsb?, antId: Long, currentConfig: TsbConfig) {
            // Builds the delete request from the current config with
            // TsbConfig.createDeleteRequest. It goes through updateDiversConfigAsync, so it runs
            // on IO after the connection check.
            updateDiversConfigAsync(
                tsb = tsb,
                configRequest = UpdateDiveConfigRequest(
                    diverConfigs = TsbConfig.createDeleteRequest(
                        antId, currentConfig
                    )
                )
            )
        }

        /**
         * Sends each config as its own one-item request, all concurrently with async on IO, and
         * returns one Unit per config. awaitAll rethrows the first failure. There is no connection
         * check and no fake-mode branch.
         */
        suspend fun updateDiverConfigs(mutableConfigs: MutableList<DiverConfig>): List<Unit> = Dispatchers.IO {
            // The monitor's list is read before sending, because each updateDiverConfig call
            // overwrites it with its single config.
            val previous = TsbSessionMonitor.getDiverConfigs()
            mutableConfigs.map { config ->
                async { updateDiverConfig(UpdateDiveConfigRequest(diverConfigs = listOf(config))) }
            }.awaitAll().also {
                // Once all sends succeed, this last write gives the monitor the earlier list with
                // each antId in the batch replaced by its sent config, minus configs flagged
                // needsDeletion. Configs whose antId was not in the earlier list are not added.
                // For example, earlier A1 and B1, with B2 flagged for deletion and C sent, leaves
                // A1.
                val sent = mutableConfigs.associateBy { it.antId }
                TsbSessionMonitor.setDiverConfigs(previous.map { sent[it.antId] ?: it }.filterNot { it.needsDeletion == true })
            }
        }

        /**
         * Updates the WiFi password.
         */
        suspend fun updateWiFiPasswordAsync(tsb: Tsb, password: String) {
            Dispatchers.IO {
                // In fake mode the password is not sent and the method returns normally.
                if (!TsbSessionMonitor.isForceGenerateFakeData()) {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, UpdateWifiPasswordRequest.serializer(), Unit.serializer())
                        .updateWifiPassword(UpdateWifiPasswordRequest(password)).await()
                }
            }
        }

        /**
         * Resets the sonar on the TSB.
         */
        suspend fun resetSonarAsync() {
            Dispatchers.IO {
                // Takes no tsb and sends without a connection check. In fake mode it does nothing.
                if (!TsbSessionMonitor.isForceGenerateFakeData()) {
                    getJsonService(mTsbCommand, TsbRequest.serializer(), Unit.serializer())
                        .sendTsbCommand(TsbRequest(TsbCommand.ResetSonar)).await()
                }
            }
        }

        /**
         * Resets the WiFi password.
         */
        suspend fun resetWiFiPasswordAsync(tsb: Tsb?) {
            Dispatchers.IO {
                if (!TsbSessionMonitor.isForceGenerateFakeData()) {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, TsbRequest.serializer(), Unit.serializer())
                        .sendTsbCommand(TsbRequest(TsbCommand.ResetWifiPassword)).await()
                }
            }
        }

        /**
         * Throws WrongTsbException when tsb is null or TsbConnectionManager does not report its
         * unitId as connected; otherwise returns normally. getGdxml, resetSonarAsync, the Tx
         * toggles, updateDiverConfigs and updateDiverConfig send without calling it.
         */
        fun throwExceptionIfTsbIsDisconnected(tsb: Tsb?) {
            tsb.let {
                if (it == null || !TsbConnectionManager.isConnectedToUnit(it.unitId)
                ) {
                    throw WrongTsbException()
                }
            }
        }

        /**
         * reboots the TSB
         */
        suspend fun rebootAsync(tsb: Tsb) {
            Dispatchers.IO {
                // In fake mode no reboot command is sent.
                if (!TsbSessionMonitor.isForceGenerateFakeData()) {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, TsbRequest.serializer(), Unit.serializer())
                        .sendTsbCommand(TsbRequest(TsbCommand.RebootSystem)).await()
                }
            }
        }

        /**
         * Uploads a software update file to the Tsb device.
         *
         * @param updateFile The update file that describes the target path.
         * @param data The binary data of the update.
         * @param listener Optional listener for the upload progress.
         */
        suspend fun uploadSoftwareUpdate(
            tsb: Tsb,
            updateFile: UpdateFile,
            data: ByteArray,
            listener: ProgressRequestBody.Listener? = null
        ) {
            Dispatchers.IO {
                // No fake-mode branch: the connection check runs and the bytes go out even when
                // fake data is forced.
                throwExceptionIfTsbIsDisconnected(tsb)
                // Sent as raw bytes, as SoftwareUpdateRequestBody does: the whole array (offset 0,
                // full length).
                val body = "application/octet-stream".toMediaTypeOrNull()?.let {
                    data.toRequestBody(
                        it, 0, data.size
                    )
                }
                // If the media type did not parse, nothing would be sent and the method would
                // still return normally.
                if (body != null) {
                    // ProgressRequestBody wraps the byte body so the listener gets upload
                    // progress. With no listener the plain body is sent.
                    val requestBody = if (listener != null) ProgressRequestBody(body, listener) else body
                    // getBasicService skips JSON conversion. updateFile.path serves both as the
                    // logging label and as the relative URL filled into {filePath}.
                    getBasicService(updateFile.path).uploadSoftwareUpdate(updateFile.path, requestBody).await()
                }
            }
        }

        /**
         * Disables transmission on the tsb.
         */
        suspend fun disableTxAsync() {
            Dispatchers.IO {
                // Fake mode only switches off the tracker's pressure output. The device path sends
                // DisableTx with no tsb and no connection check.
                if (TsbSessionMonitor.isForceGenerateFakeData()) {
                    if (TsbLocationTracker.instance == null) {
                        synchronized(TsbLocationTracker::class.java) {
                            if (TsbLocationTracker.instance == null) {
                                TsbLocationTracker.instance = TsbLocationTracker()
                            }
                        }
                    }
                    val tracker = TsbLocationTracker.instance!!
                    tracker.setPressureOutputStatus(enabled = false)
                } else {
                    getJsonService(mTsbCommand, TsbRequest.serializer(), Unit.serializer())
                        .sendTsbCommand(TsbRequest(TsbCommand.DisableTx)).await()
                }
            }
        }

        /**
         * Enables transmission on the tsb.
         */
        suspend fun enableTxAsync() {
            Dispatchers.IO {
                // Mirror of disableTxAsync, with enabled true in fake mode and EnableTx on the
                // device.
                if (TsbSessionMonitor.isForceGenerateFakeData()) {
                    if (TsbLocationTracker.instance == null) {
                        synchronized(TsbLocationTracker::class.java) {
                            if (TsbLocationTracker.instance == null) {
                                TsbLocationTracker.instance = TsbLocationTracker()
                            }
                        }
                    }
                    val tracker = TsbLocationTracker.instance!!
                    tracker.setPressureOutputStatus(enabled = true)
                } else {
                    getJsonService(mTsbCommand, TsbRequest.serializer(), Unit.serializer())
                        .sendTsbCommand(TsbRequest(TsbCommand.EnableTx)).await()
                }
            }
        }

        suspend fun getSessionHistory(tsb: Tsb): List<TsbFile> {
            return if (TsbSessionMonitor.isForceGenerateFakeData()) {
                // Fake mode waits one second, then lists five nameless files dated from four days
                // ago up to now, one per day.
                coroutineScope {
                    withContext(Dispatchers.IO) {
                        delay(1.seconds)
                    }
                    listOf(
                        TsbFile(
                            name = null, type = null, time = DateTime.now().minusDays(4), size = null
                        ), TsbFile(
                            name = null, type = null, time = DateTime.now().minusDays(3), size = null
                        ), TsbFile(
                            name = null, type = null, time = DateTime.now().minusDays(2), size = null
                        ), TsbFile(
                            name = null, type = null, time = DateTime.now().minusDays(1), size = null
                        ), TsbFile(
                            name = null, type = null, time = DateTime.now(), size = null
                        )
                    )
                }
            } else Dispatchers.IO {
                throwExceptionIfTsbIsDisconnected(tsb)

                // Filters the files down to the given data types: the folder's FIT session logs
                val keyWords = arrayListOf(".fit")
                // LITERAL makes the dot match only a dot, and CASE_INSENSITIVE also accepts .FIT.
                // find() matches anywhere in the name, so x.fit.bak passes too. A null name
                // becomes empty and never matches.
                val pattern =
                    keyWords.joinToString("|") { it }.toPattern(
                        Pattern.LITERAL or Pattern.CASE_INSENSITIVE
                    )
                // The listing comes from the FIT/ path. Unit.serializer fills the request slot
                // because getAllFiles sends no body.
                getJsonService(mGetAllFiles, Unit.serializer(), ListSerializer(TsbFile.serializer()))
                    .getAllFiles().await().toMutableList().filter {
                        pattern.matcher(it.name.orEmpty()).find()
                    }
            }
        }

        /**
         * Deletes all fit files from the tsb device.
         */
        suspend fun deleteAllFitFiles(tsb: Tsb) {
            if (TsbSessionMonitor.isForceGenerateFakeData()) {
                // Fake mode only waits one second; nothing is listed or deleted.
                coroutineScope { delay(1.seconds) }
            } else {
                Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    // Deletion is by file name; a file without one is sent with an empty name.
                    val files = getJsonService(mGetAllFiles, Unit.serializer(), ListSerializer(TsbFile.serializer()))
                        .getAllFiles().await()
                    // Every listed file is deleted, not only names that match .fit as in
                    // getSessionHistory. Both requests rely on the single connection check above.
                    getJsonService(mTsbCommand, DeleteFitFilesRequest.serializer(), Unit.serializer())
                        .deleteFitFiles(DeleteFitFilesRequest(files.map { TsbDeleteFile(it.name.orEmpty()) })).await()
                }
            }
        }

        /**
         * Delets a list of files by their file name on the device.
         *
         * @param files Files to delete
         */
        suspend fun deleteFitFiles(tsb: Tsb, files: List<TsbFile>) {
            // Fake mode waits 100 ms per file, so five files take half a second, and nothing is
            // removed.
            if (TsbSessionMonitor.isForceGenerateFakeData()) coroutineScope { repeat(files.size) { delay(100) } }
            else {
                Dispatchers.IO {
                    throwExceptionIfTsbIsDisconnected(tsb)
                    getJsonService(mTsbCommand, DeleteFitFilesRequest.serializer(), Unit.serializer())
                        .deleteFitFiles(DeleteFitFilesRequest(files.map { TsbDeleteFile(it.name.orEmpty()) })).await()
                }
            }
        }

        /**
         * Updates the diver configuration on the TSB device.
         *
         * @param updateDiveConfig The request to be sent to the TSB device.
         */
        suspend fun updateDiverConfig(updateDiveConfig: UpdateDiveConfigRequest) {
            // Runs on the caller's dispatcher with no connection check and no fake-mode branch. It
            // is called from updateDiverConfigs and, through updateDiversConfigAsync, from
            // removeDiverAsync.
            getJsonService<UpdateDiveConfigRequest, Unit>(
                urlPath = mTsbCommand,
                requestSerializer = UpdateDiveConfigRequest.serializer(),
                responseSerializer = Unit.serializer()
            ).updateDiveConfig(updateDiveConfig).await()
            // Runs only after the device accepts the request, since a failed await throws first.
            // The monitor's list is replaced by this request's configs minus those flagged
            // needsDeletion, so a one-config request leaves the monitor holding at most that one.
            TsbSessionMonitor.setDiverConfigs(updateDiveConfig.diverConfigs.filterNot {
                it.needsDeletion == true
            })
        }


        /**
         * Updates the diver configuration of the TSB device.
         *
         * @param configRequest The request to be sent to the TSB.
         */
        private suspend fun updateDiversConfigAsync(
            tsb: Tsb?, configRequest: UpdateDiveConfigRequest
        ) {
            // Adds the switch to IO and the connection check around updateDiverConfig.
            Dispatchers.IO {
                throwExceptionIfTsbIsDisconnected(tsb)
                updateDiverConfig(configRequest)
            }
        }
    }
}
