/*
 * Wraps a Retrofit interface of dive-log REST endpoints in suspend helpers that build a fresh
 * service for every request. Each helper passes its endpoint path and the kotlinx serializers for
 * the request and response bodies to getService, then calls the matching Api method. getService
 * picks the host from a developer preference override or from the server config's ordinal, and it
 * requires the calling coroutine to carry a Job, which it hands to the service factory. Some
 * helpers await and return the body, throwing on a failed Response. Others return the Deferred
 * unawaited, and the create, delete and detail helpers notify FenveTixNotifier afterwards.
 */
package com.garmin.android.apps.dive.network.gcs.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivities
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.HeatmapAPIModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.ManualDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.OfflineChangelog
import com.garmin.android.apps.dive.network.gcs.dto.activity.OfflineChangelogResult
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensors
import app.dive.util3.DiveUtil
import app.dive.util3.SsoUtil
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.joda.time.DateTime
import app.preferences.PreferencesUtil
import app.flow.Providers
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import app.gear.BooleanAsStringSerializer
import app.gear.GcsDateTimeSerializer
import app.gear.DoubleAsStringSerializer
import app.gear.FloatAsStringSerializer
import app.database.queries.FenveTixNotifier
import kotlin.coroutines.coroutineContext

/**
 * The private constructor means the class is never instantiated, so every entry point lives in the
 * companion object.
 */
class DiveActivityApi private constructor() {
    /**
     * Carries the renumbering choices for patchDetail, which sends currentDive as renumberThisDive
     * and affectedDives as renumberSubsequentDives. didChangeAutoUpdateSetting defaults to false
     * and is not read by patchDetail.
     */
    data class DiveRenumberFlags(
        val currentDive: Boolean,
        val affectedDives: Boolean,
        val didChangeAutoUpdateSetting: Boolean = false
    )

    interface Api {
        @POST(mCreateDiveActivity)
        fun createDiveActivity(
            @Body dive: ManualDive,
            // Actually a boolean.
            @Query("renumberSubsequentDives") renumberDives: Boolean?
        ): Deferred<Response<DiveDetail>>

        /**
         * This shares its path template with patchDetail; only the HTTP method tells the two
         * apart.
         */
        @DELETE(mPatchOrDeleteDetail)
        fun deleteDetail(
            @Path("diveActivityId") diveActivityId: Long,
            // Actually a boolean.
            @Query("renumberSubsequentDives") renumberDives: Boolean?
        ): Deferred<Response<Unit>>

        @GET(mGetBulkDetails)
        fun getBulkDetails(@Query("diveActivityId") diveActivityIds: List<Long>): Deferred<List<DiveDetail>>

        /**
         * This overload takes only the id and targets the thin detail path, used by getThinDetail.
         */
        @GET(mGetThinDetail)
        fun getDetail(@Path("diveActivityId") diveActivityId: Long): Deferred<DiveDetail?>

        @GET(mGetDetail)
        fun getDetail(
            @Path("diveActivityId") diveActivityId: Long,
            @Query("startDateTime") startDateTime: DateTime?,
            @Query("endDateTime") endDateTime: DateTime?,
            @Query("maxChartSize") maxChartSize: Int?,
            @Query("keys") recordKeys: String?,
            @Query("maxHeatmapClusterSize") maxHeatmapClusterSize: Int?
        ): Deferred<DiveDetail?>

        /**
         * This mirrors the full getDetail but addresses the dive by its connect activity id
         * instead of the dive activity id.
         */
        @GET(mGetDetailConnect)
        fun getDetailConnect(
            @Path("connectActivityId") connectActivityId: Long,
            @Query("startDateTime") startDateTime: DateTime?,
            @Query("endDateTime") endDateTime: DateTime?,
            @Query("maxChartSize") maxChartSize: Int?,
            @Query("keys") recordKeys: String?,
            @Query("maxHeatmapClusterSize") maxHeatmapClusterSize: Int?
        ): Deferred<DiveDetail?>

        /**
         * Returns only the record series for a dive; keys is the comma-joined list built by the
         * helper.
         */
        @GET(mGetDetailRecords)
        fun getDetailRecords(
            @Path("diveActivityId") diveActivityId: Long,
            @Query("startDateTime") startDateTime: DateTime?,
            @Query("endDateTime") endDateTime: DateTime?,
            @Query("maxChartSize") maxChartSize: Int?,
            @Query("keys") recordKeys: String?
        ): Deferred<DiveRecords>

        @GET(mGetDiveTags)
        fun getDiveTags(): Deferred<Map<String, Int>>

        /**
         * The QueryMap carries the flattened SummaryFilters fields, and the transient list fields
         * arrive separately as comma strings. Because encoded = true, requestedPage is sent
         * without further URL encoding, which makes no difference for an Int.
         */
        @GET(getSummaryPath)
        fun getSummary(
            @QueryMap filters: Map<String, String>,
            @Query("gearIds") gearIds: String?,
            @Query("connectActivityIds") connectActivityIds: String?,
            @Query(value = "requestedPage", encoded = true) requestedPage: Int?,
            @Query("resultsPerPage") resultsPerPage: Int?,
            @Query("startDateTime") startDateTime: DateTime?,
            @Query("endDateTime") endDateTime: DateTime?,
            @Query("dlnEligible") dlnEligibleOnly: Boolean?
        ): Deferred<DiveActivities>

        /**
         * Unlike the other detail calls, the dive id is a query parameter here, not a path
         * segment.
         */
        @GET(mGetTankSensorRecords)
        fun getTankSensorRecords(
            @Query("diveActivityId") diveActivityId: Long,
            @Query("maxChartSize") maxChartSize: Int?
        ): Deferred<TankSensors>

        /**
         * This third getDetail overload is told apart from the others by its parameters: two Long
         * path values plus an optional Int. It fills both placeholders of the heatmap path.
         */
        @GET(mGetHeatmap)
        fun getDetail(
            @Path("diveActivityId") diveActivityId: Long,
            @Path("antChannelId") antChannelId: Long,
            @Query("maxHeatmapClusterSize") maxHeatmapClusterSize: Int?
        ): Deferred<HeatmapAPIModel>

        /**
         * The explicit Content-Type header marks the raw String body as a JSON Patch document;
         * getPatchService supplies a matching content type and a String serializer.
         */
        @Headers("Content-Type: application/json-patch+json")
        @PATCH(mPatchOrDeleteDetail)
        fun patchDetail(
            @Path("diveActivityId") diveActivityId: Long,
            // Actually a boolean.
            @Query("renumberThisDive") renumberCurrent: Boolean?,
            @Query("renumberSubsequentDives") renumberDives: Boolean?,
            @Body patch: String
        ): Deferred<Response<DiveDetail>>

        @POST(mPostOfflineChangelog)
        fun postChangeLog(
            @Body changelog: OfflineChangelog
        ): Deferred<OfflineChangelogResult>
    }

    @Serializable
    data class SummaryFilters(
        @Serializable(with = FloatAsStringSerializer::class)
        val bottomTimeCeiling: Float? = null,
        @Serializable(with = FloatAsStringSerializer::class)
        val bottomTimeFloor: Float? = null,
        @Serializable(with = BooleanAsStringSerializer::class)
        val decoDive: Boolean? = null,
        val diveTags: String? = null,
        val diveTypes: String? = null,
        val waterTypes: String? = null,
        @Serializable(with = FloatAsStringSerializer::class)
        val waterTempCeiling: Float? = null,
        @Serializable(with = FloatAsStringSerializer::class)
        val waterTempFloor: Float? = null,
        @Serializable(with = DoubleAsStringSerializer::class)
        val maxDepthCeiling: Double? = null,
        @Serializable(with = DoubleAsStringSerializer::class)
        val maxDepthFloor: Double? = null,
        @Serializable(with = BooleanAsStringSerializer::class)
        val sortDescending: Boolean? = null,
        @Serializable(with = GcsDateTimeSerializer::class)
        val endDateTime: DateTime? = null,
        @Serializable(with = GcsDateTimeSerializer::class)
        val startDateTime: DateTime? = null,

        @Transient
        var gearIds: List<Long>? = null,
        @Transient
        var connectActivityIds: List<Long>? = null,
        var keywords: String? = null,
        var sources: String? = null
    )

    companion object {
        /**
         * This is the same as getService except for the JSONPatch content type, and it is used
         * only by patchDetail.
         */
        private suspend fun getPatchService(
            urlPath: String,
            requestSerializer: KSerializer<*>,
            responseSerializer: KSerializer<*>
        ): Api {
            return getService(
                urlPath,
                requestSerializer,
                responseSerializer,
                RetrofitServiceFactory.ContentType.JSONPatch,
                HTTPClientManager.AuthType.Oauth2
            )
        }

        /**
         * No service is cached here: each call builds a new HTTP client builder and a new Api
         * instance for the given path and serializers.
         */
        private suspend fun getService(
            urlPath: String,
            requestSerializer: KSerializer<*>,
            responseSerializer: KSerializer<*>,
            contentType: RetrofitServiceFactory.ContentType = RetrofitServiceFactory.ContentType.JSON,
            authType: HTTPClientManager.AuthType = HTTPClientManager.AuthType.Oauth2
        ): Api {
            val extraConverterFactories = emptyList<Converter.Factory>()
            val currentServer = SsoUtil.getServiceConfig()
            // When this preference holds a value, it takes priority over the server config and the
            // ordinal switch below is skipped.
            val apiServerDefinedByDeveloper =
                PreferencesUtil.getStringPreference("custom_server_url", true)

            // Pick the host for the current server environment
            val apiHost = apiServerDefinedByDeveloper ?: when (currentServer.ordinal) {
                0 -> "gcs.divecloud.example"
                1 -> "gcs.divecloud-cn.example"
                7 -> "gold-kc3.divecloud.example"
                // default to the test host
                else -> "gcs.test.divecloud.example"
            }
            val createHttpClientBuilder =
                HTTPClientManager.createHttpClientBuilder(
                    baseUrl = apiHost,
                    urlPath = urlPath,
                    authType = authType
                )
            // Callers must run inside a coroutine whose context contains a Job; otherwise this
            // throws IllegalStateException before any request is made.
            val parentJob = coroutineContext[Job.Key]
                ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(
                httpClientBuilder = createHttpClientBuilder,
                classType = Api::class.java,
                baseUrl = apiHost,
                contentType = contentType,
                requestSerializer = requestSerializer,
                responseSerializer = responseSerializer,
                job = parentJob,
            )
        }

        /**
         * The dive is not reported to listeners unless the request succeeded. A non-2xx status
         * throws HttpException, and a 2xx status with an empty body throws IllegalStateException;
         * the notifier runs only after both checks pass.
         */
        suspend fun createDiveActivity(dive: ManualDive, renumberDives: Boolean?, didChangeAutoUpdateSetting: Boolean): DiveDetail {
            val requestSerializer = ManualDive.serializer()
            val responseSerializer = DiveDetail.serializer()
            val myOwnNamesInit = getService(mCreateDiveActivity, requestSerializer, responseSerializer)
            val res = myOwnNamesInit.createDiveActivity(
                dive,
                renumberDives = renumberDives
            ).await()
            if (!res.isSuccessful) {
                throw HttpException(res)
            }

            val result = res.body() ?: throw IllegalStateException("Received no response for dive upload.")

            // Notify listeners about the newly created dive log
            FenveTixNotifier.notifyDiveUpdated(result)

            return result
        }

        /**
         * The request has no body and the response has no content, so Unit serializers are used
         * both ways. The dive is reported as deleted only after a successful status; on failure
         * HttpException propagates and the notifier is not called.
         */
        suspend fun deleteDetail(diveActivityId: Long, startTime: DateTime?, renumberDives: Boolean?, didChangeAutoUpdateSetting: Boolean): Unit {
            val requestSerializer = Unit.serializer()
            val responseSerializer = Unit.serializer()
            val myOwnNamesInit = getService(mPatchOrDeleteDetail, requestSerializer, responseSerializer)
            val res = myOwnNamesInit.deleteDetail(
                diveActivityId,
                renumberDives
            ).await()
            if (!res.isSuccessful) {
                throw HttpException(res)
            }

            // Notify listeners that the dive was deleted
            FenveTixNotifier.notifyDiveDeleted(diveActivityId)
        }

        /**
         * The result is awaited here, so a failed request surfaces as an exception from this call,
         * and no listeners are notified.
         */
        suspend fun getBulkDetails(ids: List<Long>): List<DiveDetail> {
            val requestSerializer = Unit.serializer()
            val responseSerializer = ListSerializer(DiveDetail.serializer())
            val myOwnNamesInit = getService(mGetBulkDetails, requestSerializer, responseSerializer)
            return myOwnNamesInit.getBulkDetails(ids).await()
        }

        /**
         * The Deferred is returned without awaiting, so the caller chooses when to await and
         * handles any failure at that point.
         */
        suspend fun getTags(): Deferred<Map<String, Int>> {
            val responseSerializer = MapSerializer(String.serializer(), Int.serializer())
            val requestSerializer = Unit.serializer()
            val myOwnNamesInit = getService(mGetDiveTags, requestSerializer, responseSerializer)
            return myOwnNamesInit.getDiveTags()
        }

        /**
         * keys is joined with commas, so ["depth", "temp"] becomes "depth,temp", and null keys
         * leave the parameter out. A null maxHeatmapClusterSize falls back to
         * DiveUtil.getMaxHeatmapClusterSize(), so the parameter is always sent.
         */
        suspend fun getDetail(diveActivityId: Long, startDateTime: DateTime? = null, endDateTime: DateTime? = null, maxChartSize: Int? = null, keys: Array<String>? = null, maxHeatmapClusterSize: Int? = null, updateFenveTixManager: Boolean = true): DiveDetail? {
            val requestSerializer = Unit.serializer()
            val responseSerializer = DiveDetail.serializer().nullable

            val myOwnNamesInit = getService(mGetDetail, requestSerializer, responseSerializer)

            val res = myOwnNamesInit.getDetail(
                diveActivityId,
                startDateTime,
                endDateTime,
                maxChartSize,
                keys?.joinToString(","),
                maxHeatmapClusterSize = maxHeatmapClusterSize ?: DiveUtil.getMaxHeatmapClusterSize()
            ).await()

            // Listeners are notified only when the server returned a detail and
            // updateFenveTixManager is true. A null result is returned as is.
            res?.let {
                if (updateFenveTixManager) {
                    FenveTixNotifier.notifyDivesUpdated(listOf(it), forceUpdate = false)
                }
            }
            return res
        }

        /**
         * This behaves like getDetail but looks the dive up by connect id, and it always uses
         * DiveUtil's heatmap cluster size because callers cannot pass their own.
         */
        suspend fun getDetailConnect(connectActivityId: Long, startDateTime: DateTime? = null, endDateTime: DateTime? = null, maxChartSize: Int? = null, keys: Array<String>? = null, updateFenveTixManager: Boolean = true): DiveDetail? {
            val requestSerializer = Unit.serializer()
            val responseSerializer = DiveDetail.serializer().nullable

            val myOwnNamesInit = getService(mGetDetailConnect, requestSerializer, responseSerializer)
            val res = myOwnNamesInit.getDetailConnect(
                connectActivityId,
                startDateTime,
                endDateTime,
                maxChartSize,
                keys?.joinToString(","),
                maxHeatmapClusterSize = DiveUtil.getMaxHeatmapClusterSize()
            ).await()

            // The notification rule is the same as in getDetail: only a non-null detail is
            // reported, and only when updateFenveTixManager is true.
            res?.let {
                if (updateFenveTixManager) {
                    FenveTixNotifier.notifyDivesUpdated(listOf(it), forceUpdate = false)
                }
            }
            return res
        }

        /**
         * The Deferred is returned unawaited and no listeners are notified; keys are comma-joined
         * exactly as in getDetail.
         */
        suspend fun getDetailRecords(diveActivityId: Long, startDateTime: DateTime? = null, endDateTime: DateTime? = null, maxChartSize: Int? = null, keys: Array<String>? = null): Deferred<DiveRecords> {
            val requestSerializer = Unit.serializer()
            val responseSerializer = DiveRecords.serializer().nullable

            val myOwnNamesInit = getService(mGetDetailRecords, requestSerializer, responseSerializer)

            return myOwnNamesInit.getDetailRecords(
                diveActivityId,
                startDateTime,
                endDateTime,
                maxChartSize,
                keys?.joinToString(",")
            )
        }

        /**
         * The request goes through the three-argument getDetail overload and is awaited. A null
         * cluster size is replaced with DiveUtil's value, as in getDetail.
         */
        suspend fun getHeatmap(
            diveActivityId: Long,
            antChannelId: Long,
            maxHeatmapClusterSize: Int? = null
        ): HeatmapAPIModel {
            val requestSerializer = Unit.serializer()
            val responseSerializer = HeatmapAPIModel.serializer().nullable

            val myOwnNamesInit = getService(mGetHeatmap, requestSerializer, responseSerializer)

            return myOwnNamesInit.getDetail(
                diveActivityId,
                antChannelId,
                maxHeatmapClusterSize ?: DiveUtil.getMaxHeatmapClusterSize()
            ).await()
        }

        /**
         * The filters are flattened in two steps, first to a JSON object and then to a string map,
         * so each filter field becomes its own query parameter. For example,
         * SummaryFilters(diveTags = "a", gearIds = [3, 5]) sends diveTags=a from the map plus
         * gearIds=3,5 as a separate parameter.
         */
        suspend fun getSummary(
            filters: SummaryFilters? = null,
            requestedPage: Int? = null,
            resultsPerPage: Int? = null,
            start: DateTime? = null,
            end: DateTime? = null,
            dlnEligibleOnly: Boolean? = null
        ): Deferred<DiveActivities> {
            // If filters is null, encoded and properties are both null, and the request is sent
            // with an empty QueryMap.
            val encoded = filters?.let { f ->
                Providers.json.encodeToString(SummaryFilters.serializer().nullable, f)
            }
            val properties = encoded?.let { s ->
                val map = MapSerializer(String.serializer(), String.serializer())
                Providers.json.decodeFromString(map, s)
            }

            val requestSerializer = Unit.serializer()
            val responseSerializer = DiveActivities.serializer().nullable

            val myOwnNamesInit = getService(getSummaryPath, requestSerializer, responseSerializer)

            // The Deferred is returned unawaited, so paging through results means calling this
            // again with a different requestedPage.
            return myOwnNamesInit.getSummary(
                properties ?: emptyMap(),
                filters?.gearIds?.joinToString(","),
                filters?.connectActivityIds?.joinToString(","),
                requestedPage,
                resultsPerPage,
                start,
                end,
                dlnEligibleOnly
            )
        }

        /**
         * This is the only public path constant, so code outside the class can refer to the
         * summary endpoint.
         */
        const val getSummaryPath = "diving/v1/dive/summary"

        /**
         * These are relative paths resolved against the chosen host. They are also passed to
         * getService as urlPath, which forwards them to HTTPClientManager.
         */
        private const val mPostOfflineChangelog = "diving/v1/dive/offline/changelog"
        private const val mCreateDiveActivity = "diving/v1/dive"
        private const val mPatchOrDeleteDetail = "diving/v1/dive/{diveActivityId}"
        private const val mGetDiveTags = "diving/v1/dive/tags"
        private const val mGetBulkDetails = "diving/v1/dive/thin/detail/bulk"
        private const val mGetDetail = "diving/v1/dive/detail/{diveActivityId}"
        private const val mGetDetailRecords = "diving/v1/dive/detail/{diveActivityId}/record"
        private const val mGetDetailConnect = "diving/v1/dive/detail/by/connectid/{connectActivityId}"
        private const val mGetHeatmap = "diving/v1/dive/detail/{diveActivityId}/heatmap/{antChannelId}"
        private const val mGetThinDetail = "diving/v1/dive/thin/detail/{diveActivityId}"
        private const val mGetTankSensorRecords = "diving/v1/dive/detail/tanksensor"

        /**
         * The result is returned as an unawaited Deferred, and the dive id travels as a query
         * parameter.
         */
        suspend fun getTankSensorRecords(diveActivityId: Long, maxChartSize: Int? = null): Deferred<TankSensors> {
            val requestSerializer = Unit.serializer()
            val responseSerializer = TankSensors.serializer().nullable

            val myOwnNamesInit = getService(mGetTankSensorRecords, requestSerializer, responseSerializer)

            return myOwnNamesInit.getTankSensorRecords(diveActivityId, maxChartSize)
        }

        suspend fun getThinDetail(diveActivityId: Long): DiveDetail? {
            val requestSerializer = Unit.serializer()
            val responseSerializer = DiveDetail.serializer().nullable
            val myOwnNamesInit = getService(mGetThinDetail, requestSerializer, responseSerializer)
            // filterInvalidMediaImages runs on the returned detail before handing it out. Unlike
            // getDetail, this lookup never notifies FenveTixNotifier.
            val detail = myOwnNamesInit.getDetail(diveActivityId).await()
            // The safe call skips a null detail, and the return value of filterInvalidMediaImages
            // is discarded, so it takes effect only through changes it makes to the detail itself.
            detail?.filterInvalidMediaImages()
            return detail
        }

        /**
         * Unlike createDiveActivity, this returns the raw Response without checking isSuccessful
         * and notifies no listeners, so callers must inspect the status and body themselves.
         * patchString is sent verbatim as the body.
         */
        suspend fun patchDetail(diveActivityId: Long, patchString: String, renumberFlags: DiveRenumberFlags): Response<DiveDetail> {
            renumberFlags.currentDive
            renumberFlags.affectedDives

            val requestSerializer = String.serializer()
            val responseSerializer = DiveDetail.serializer()
            val myOwnNamesInit = getPatchService(mPatchOrDeleteDetail, requestSerializer, responseSerializer)
            val call = myOwnNamesInit.patchDetail(
                diveActivityId,
                renumberFlags.currentDive,
                renumberFlags.affectedDives,
                patch = patchString
            ).await()

            return call
        }

        /**
         * The result is awaited before returning, so any failure surfaces from this call rather
         * than from a Deferred.
         */
        suspend fun postOfflineChangelog(changelog: OfflineChangelog): OfflineChangelogResult {
            val requestSerializer = OfflineChangelog.serializer()
            val responseSerializer = OfflineChangelogResult.serializer()

            val myOwnNamesInit = getService(mPostOfflineChangelog, requestSerializer, responseSerializer)
            return myOwnNamesInit.postChangeLog(changelog).await()
        }
    }
}
