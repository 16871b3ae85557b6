/*
 * Wraps the REST endpoints for diving gear, certifications and dive devices behind suspend
 * functions in a companion object. Each public function builds a Retrofit service for its path
 * through getService, or getPatchService for patches, and then calls the matching method of the
 * Api interface. The host is a stored custom server URL or, failing that, a host picked from the
 * ordinal of the current service configuration, and every client uses OAuth2 authentication.
 * getCerts, reorderCertifications and getGearSummaries await the reply themselves; the other
 * functions hand back the Deferred, so the caller decides when to await it and where request
 * errors surface. Most endpoints also send the caller's local date as an ISO yyyy-MM-dd string in
 * the current-user-date query parameter.
 */
package com.garmin.android.apps.dive.network.gcs.api

import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearFilter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import app.dive.util3.SsoUtil
import app.flow.Providers
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import app.background.UserTextInputRepositoryKt
import app.preferences.PreferencesUtil
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import app.textinput.UserTextInput

/**
 * GCS Rest API for /gear/
 *
 * @property mGear Gear path with id.
 * @property mCreateGear Create gear path.
 * @property mBulkCreateGear Bulk create gear path.
 * @property mCertifications Certifications path.
 * @property mReorderCertifications Reorder certification path.
 */
class GearApi {

    /**
     * Retrofit interface whose annotations carry the HTTP verb and the relative path; each method
     * returns a Deferred that completes with the decoded reply body.
     */
    interface Api {

        /**
         * The body holds nothing but the gear ids, in the order the caller wants them.
         */
        @PUT(mReorderCertifications)
        fun reorderCertifications(
            @Body orderedGearIds: List<Long>
        ): Deferred<Unit>

        @GET(mCertifications)
        fun getCerts(): Deferred<List<Gear>>

        @GET(mGetDevices)
        fun getDevices(): Deferred<List<DiveDeviceInfo>>

        /**
         * Each entry of the filter map becomes its own query parameter next to the three named
         * ones. Retrofit leaves out a named query whose value is null, so a null gearTypes or
         * gearStatus sends no parameter at all.
         */
        @GET(getGearSummaries)
        fun getGearSummaries(
            @QueryMap
            filter: Map<String, String>,
            @Query("gear-types")
            gearTypes: String?,
            @Query("gear-status")
            gearStatus: String?,
            @Query("current-user-date")
            currentUserDate: String
        ): Deferred<List<GearSummary>>

        @GET(mGear)
        fun getGear(
            @Path("gearId")
            gearId: Long,
            @Query("current-user-date")
            currentUserDate: String
        ): Deferred<Gear>

        @DELETE(mGear)
        fun deleteGear(
            @Path("gearId")
            gearId: Long
        ): Deferred<Unit>

        /**
         * The header marks the raw string body as a JSON Patch document rather than an ordinary
         * JSON object.
         */
        @Headers("Content-Type: application/json-patch+json")
        @PATCH(mGear)
        fun patchGear(
            @Path("gearId")
            gearId: Long,
            @Body
            patch: String,
            @Query("current-user-date")
            currentUserDate: String
        ): Deferred<Gear>

        @POST(mCreateGear)
        fun createGear(
            @Body
            gear: Gear,
            @Query("current-user-date")
            currentUserDate: String
        ): Deferred<Gear>

        /**
         * One dive activity id goes with the whole batch of gear in a single request.
         */
        @POST(mBulkCreateGear)
        fun bulkCreateGear(
            @Body
            gear: List<Gear>,
            @Query("associate-diveactivity-id")
            associatedDiveId: Int,
            @Query("current-user-date")
            currentUserDate: String
        ): Deferred<List<Gear>>
    }

    companion object {

        private const val mCertifications = "diving/v1/gear/certifications"

        private const val mCreateGear = "diving/v1/gear"

        private const val mBulkCreateGear = "diving/v1/gear/bulk"

        private const val mReorderCertifications = "diving/v1/gear/certifications/reorder"

        private const val mGetDevices = "diving/v1/dive/devices"

        private const val mGear = "diving/v1/gear/{gearId}"

        const val getGearSummaries = "diving/v1/gear/summary"

        /**
         * Builds a JSON service for one path: urlPath goes only to the HTTP client builder, while
         * the host goes to both the builder and the factory. The two serializers steer how the
         * factory converts bodies; the returned Api type is the same for every path.
         */
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSON
            val environment = SsoUtil.getServiceConfig()
            // A custom server from the preferences wins over the host of the current environment.
            val host = PreferencesUtil.getString("custom_server_url", true) ?: when (environment.ordinal) {
                // Ordinals 0, 1 and 7 each map to their own host; any other ordinal falls back to
                // the last host.
                0 -> "gcs.vendor.example"
                1 -> "gcs.vendor-cn.example"
                7 -> "gold-kc3.vendor.example"
                else -> "gcs.test.vendor.example"
            }
            val builder = HTTPClientManager.createHttpClientBuilder(host, urlPath, HTTPClientManager.AuthType.Oauth2)
            // Must run inside a coroutine whose context has a Job, or the call throws
            // IllegalStateException before any service is built. The Job is passed on to the
            // factory together with the serializers.
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(
                builder,
                Api::class.java,
                host,
                contentType,
                requestSerializer,
                responseSerializer,
                job = job,
                interceptors = emptyList()
            )
        }

        /**
         * Identical to getService except for the JSONPatch content type, and only patchGear uses
         * it.
         */
        private suspend fun <Request, Response> getPatchService(
            urlPath: String,
            requestSerializer: KSerializer<Request>,
            responseSerializer: KSerializer<Response>
        ): Api {
            val contentType = RetrofitServiceFactory.ContentType.JSONPatch
            val environment = SsoUtil.getServiceConfig()
            // A custom server from the preferences wins over the host of the current environment.
            val host = PreferencesUtil.getString("custom_server_url", true) ?: when (environment.ordinal) {
                0 -> "gcs.vendor.example"
                1 -> "gcs.vendor-cn.example"
                7 -> "gold-kc3.vendor.example"
                else -> "gcs.test.vendor.example"
            }
            val builder = HTTPClientManager.createHttpClientBuilder(host, urlPath, HTTPClientManager.AuthType.Oauth2)
            val job = coroutineContext[Job] ?: throw IllegalStateException("CoroutineContext does not have a job.")
            return RetrofitServiceFactory.getService(
                builder,
                Api::class.java,
                host,
                contentType,
                requestSerializer,
                responseSerializer,
                job = job,
                interceptors = emptyList()
            )
        }

        /**
         * Retrieve certifications from Gearlist.
         */
        suspend fun getCerts(): List<Gear> {
            // Awaiting here means a failed request throws from getCerts itself rather than from a
            // Deferred.
            return getService(
                mCertifications,
                Unit.serializer(),
                ListSerializer(Gear.serializer())
            ).getCerts().await()
        }

        /**
         * Retrieve Dive Devices from Gearlist.
         */
        suspend fun getDevices(): Deferred<List<DiveDeviceInfo>> {
            // The Deferred is returned unawaited, so any request error shows up only when the
            // caller awaits it.
            return getService(
                mGetDevices,
                Unit.serializer(),
                ListSerializer(DiveDeviceInfo.serializer())
            ).getDevices()
        }

        /**
         * Reorder the certification gear.
         */
        suspend fun reorderCertifications(gearCertifications: List<Gear>) {
            // Gear without a gearId is dropped from the request, so ids 5, null and 9 are sent as
            // [5, 9].
            val ids = gearCertifications.mapNotNull { it.gearId }

            return getService(
                mReorderCertifications,
                ListSerializer(Long.serializer()),
                Unit.serializer()
            ).reorderCertifications(ids).await()
        }

        /**
         * Retrieve the gear list.
         */
        suspend fun getGearSummaries(
            filter: GearFilter = GearFilter()
        ): List<GearSummary> {
            // The type and status lists become their JSON keys and are later joined with commas,
            // so two types keyed "a" and "b" go out as "a,b". A null list stays null, and no
            // parameter is sent for it.
            val gearTypes = filter.gearTypes?.map { it.jSONKey }
            val gearStatus = filter.gearStatus?.map { it.JSONKey }

            // Round-trips the filter through JSON to get a flat map from field name to string
            // value, and that map feeds the @QueryMap parameter.
            val filterJson = Providers.json.encodeToString(GearFilter.serializer(), filter)
            val filterAsMap : Map<String, String> = Providers.json.decodeFromString(
                MapSerializer(String.serializer(), String.serializer()),
                filterJson
            )

            return getService(
                getGearSummaries,
                Unit.serializer(),
                ListSerializer(GearSummary.serializer())
            )
                .getGearSummaries(
                    filter = filterAsMap,
                    gearTypes = gearTypes?.joinToString(","),
                    gearStatus = gearStatus?.joinToString(","),
                    currentUserDate = ISODateTimeFormat.date().print(DateTime.now())
                ).await()
                .onEach {
                    // The name of each returned summary is also stored as a GearName text input,
                    // with a creation time of 0 when creationTs is null. onEach then returns the
                    // same list, so callers get the summaries unchanged.
                    UserTextInputRepositoryKt.persistTextInputs(
                        UserTextInput(
                            createdAt = it.creationTs?.millis ?: 0L,
                            inputText = it.name,
                            inputType = UserTextInputType.GearName
                        )
                    )
                }
        }

        /**
         * Retrieve gear specified by id.
         */
        suspend fun getGear(gearId: Long): Deferred<Gear?> {
            // The nullable response serializer lets a JSON null body decode to null instead of
            // failing, and that is why the result type is Deferred<Gear?>.
            return getService(
                mGear,
                Unit.serializer(),
                Gear.serializer().nullable
            )
                .getGear(
                    gearId = gearId,
                    currentUserDate = ISODateTimeFormat.date().print(DateTime.now())
                )
        }

        /**
         * Delete gear specified by id.
         */
        suspend fun deleteGear(gearId: Long): Deferred<Unit> {
            // Unit serializers are used in both directions because neither the request nor the
            // reply carries a body that needs decoding.
            return getService(
                mGear,
                Unit.serializer(),
                Unit.serializer()
            ).deleteGear(gearId = gearId)
        }

        /**
         * Patch a gear entry.
         */
        suspend fun patchGear(
            gearId: Long,
            patchString: String
        ): Deferred<Gear> {
            // patchString is passed through as the body without any change, and the reply is
            // decoded as the patched Gear.
            return getPatchService(
                mGear,
                String.serializer(),
                Gear.serializer()
            ).patchGear(
                gearId = gearId,
                patch = patchString,
                currentUserDate = ISODateTimeFormat.date().print(DateTime.now())
            )
        }

        /**
         * Create a new gear entry.
         */
        suspend fun createGear(gear: Gear): Deferred<Gear> {
            // The reply is decoded as a Gear, so the caller receives the entry as the server
            // returns it rather than the object that was sent.
            return getService(
                mCreateGear,
                Gear.serializer(),
                Gear.serializer()
            ).createGear(
                gear = gear,
                currentUserDate = ISODateTimeFormat.date().print(DateTime.now())
            )
        }

        /**
         * Bulk create new gear entries.
         */
        suspend fun bulkCreateGear(
            gear: List<Gear>,
            associatedDiveId: Int
        ): Deferred<List<Gear>> {
            // The same list serializer covers both directions: the request body and the reply are
            // each a list of Gear.
            return getService(
                mBulkCreateGear,
                ListSerializer(Gear.serializer()),
                ListSerializer(Gear.serializer())
            ).bulkCreateGear(
                gear = gear,
                associatedDiveId = associatedDiveId,
                currentUserDate = ISODateTimeFormat.date().print(DateTime.now())
            )
        }
    }
}
