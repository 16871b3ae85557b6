/*
 * Wraps the remote device, device-backup and software-update endpoints behind suspend functions on
 * the companion object. Each public function first calls getService, which reads the service
 * config from SsoUtil, builds an OAuth1 HTTP client builder for the connect API host and asks
 * RetrofitServiceFactory for an Api instance tied to the caller's coroutine Job. It then invokes
 * the matching Api method. The user-device, device-list, device, general-info and
 * primary-training-device calls hand back the Deferred unawaited, while the tracker, backup and
 * software-update calls await it themselves. Path templates are private constants shared by the
 * Retrofit annotations and getService.
 */
package com.garmin.android.apps.dive.network.gc.api

import com.garmin.android.apps.dive.network.HTTPClientManager
import kotlinx.serialization.builtins.serializer
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.DeviceDTOMini
import com.garmin.android.apps.dive.network.gc.dto.GeneralDeviceInfo
import com.garmin.android.apps.dive.network.gc.dto.RegisteredDevicesDTO
import com.garmin.android.apps.dive.network.gc.dto.ReleasedDeviceList
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceDTO
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import app.dive.util3.SsoUtil

/**
 * Retrofit API for the device, device backup and software update endpoints.
 */
@Suppress("MaxLineLength")
class GcDeviceApi private constructor() {
    interface Api {
        /**
         * deviceId is a String here, so callers convert their Long ids. For id 42 the request path
         * becomes device-service/deviceservice/user-device/42.
         */
        @GET(mGetUserDevice)
        fun getUserDeviceAsync(@Path("deviceId") deviceId: String): Deferred<UserDeviceDTO>

        @GET(mGetDeviceList)
        fun getDeviceList(): Deferred<ReleasedDeviceList>

        @GET(mGetDevice)
        fun getDevice(@Path("deviceId") deviceId: Long): Deferred<DeviceDTOMini>

        /**
         * productNumber and deviceDescription go out as query parameters that Retrofit
         * URL-encodes, so descriptions containing spaces need no escaping by callers.
         */
        @Suppress("LongParameterList")
        @GET(mGetGeneralDevice)
        fun getGeneralDevice(
            @Path("deviceId") deviceId: String,
            @Query("productNumber") productNumber: String,
            @Query("deviceDescription") deviceDescription: String
        ): Deferred<GeneralDeviceInfo>

        /**
         * A PUT with no request body. Unit means no response content is read, and success is known
         * only by awaiting.
         */
        @PUT(mSetPrimaryActivityTracker)
        fun setPrimaryActivityTrackerAsync(@Path("deviceId") deviceId: Long): Deferred<Unit>

        /**
         * The response may be a JSON null, hence the nullable list type that matches the nullable
         * serializer passed in the companion.
         */
        @GET(mGetBackupsForDevice)
        fun getDeviceBackupsForDeviceAsync(@Path("deviceId") deviceId: Long): Deferred<List<UserDeviceBackupDTO>?>

        @GET(mGetAllBackups)
        fun getAllDeviceBackupsAsync(): Deferred<List<UserDeviceBackupDTO>?>

        /**
         * Argument order matters: targetDeviceId fills the first path segment after restoreDevice
         * and backupDeviceId the second.
         */
        @POST(mApplyDeviceBackupToTargetDevice)
        fun applyDeviceBackUpToTargetDeviceAsync(
            @Path("targetDeviceId") targetDeviceId: Long,
            @Path("backupDeviceId") backupDeviceId: Long
        ): Deferred<Unit>

        /**
         * This uses the same path as the GET for one device's backups and differs from it only by
         * the HTTP method.
         */
        @DELETE(mDeleteBackup)
        fun deleteBackupForAsync(@Path("deviceId") deviceId: Long): Deferred<Unit>

        @GET(mPrimaryTrainingDevice)
        fun getPrimaryTrainingDeviceAsync(): Deferred<RegisteredDevicesDTO>

        /**
         * The Accept header asks for JSON even though the companion builds this service with
         * ContentType.NONE. The Boolean query is sent as bypassPhasedRollout=true or
         * bypassPhasedRollout=false.
         */
        @Headers("Accept: application/json")
        @POST(mPopulateDeviceUpdate)
        fun populateDeviceUpdateAsync(
            @Path("deviceId") deviceId: Long,
            @Query("bypassPhasedRollout") bypassPhasedRollout: Boolean
        ): Deferred<Unit>
    }

    companion object {
        private const val mGetUserDevice = "device-service/deviceservice/user-device/{deviceId}"
        private const val mGetDeviceList = "device-service/devicelist/devices"
        private const val mGetDevice = "device-service/deviceregistration/devices/{deviceId}"
        private const val mGetGeneralDevice =
            "device-service/deviceregistration/deviceType/general-info/{deviceId}"
        private const val mSetPrimaryActivityTracker =
            "device-service/deviceservice/device-info/{deviceId}/primary-activity-tracker"
        /**
         * Identical to mDeleteBackup, which is used with DELETE instead of GET.
         */
        private const val mGetBackupsForDevice =
            "devicebackup-service/backup/{deviceId}"
        private const val mGetAllBackups =
            "devicebackup-service/backup"
        private const val mApplyDeviceBackupToTargetDevice =
            "devicebackup-service/backup/restoreDevice/{targetDeviceId}/{backupDeviceId}"
        private const val mDeleteBackup =
            "devicebackup-service/backup/{deviceId}"
        private const val mPrimaryTrainingDevice =
            "mobile-gateway/device-info/primary-training-device"
        private const val mPopulateDeviceUpdate =
            "device-service/softwareupdate/check/{deviceId}"

        /**
         * The two serializers and the content type are passed straight to RetrofitServiceFactory,
         * so each public function must pair its Api method with a serializer for that method's
         * response type.
         */
        private suspend fun <Request : Any, Response> getService(
            urlPath: String,
            requestSerializer: KSerializer<*>,
            responseSerializer: KSerializer<*>,
            contentType: RetrofitServiceFactory.ContentType = RetrofitServiceFactory.ContentType.JSON
        ): Api {
            // The config is read on every call rather than kept here, and the same connectApiHost
            // is given both to the client builder and to the factory.
            val serviceConfig = SsoUtil.getServiceConfig()
            val builder =
                HTTPClientManager.createHttpClientBuilder(
                    serviceConfig.connectApiHost,
                    urlPath,
                    HTTPClientManager.AuthType.Oauth1
                )
            // coroutineContext[Job] is null outside a coroutine that carries a Job, and in that
            // case this throws IllegalStateException before any request is made.
            return RetrofitServiceFactory.getService(
                builder,
                Api::class.java,
                serviceConfig.connectApiHost,
                contentType,
                requestSerializer,
                responseSerializer,
                job = coroutineContext[Job]
                    ?: throw IllegalStateException("CoroutineContext does not have a job.")
            )
        }

        /**
         * The caller receives the Deferred and must await it. The Long id is turned into the
         * String the Api path expects.
         */
        suspend fun getUserDevice(deviceId: Long) =
            getService<Any, UserDeviceDTO>(
                mGetUserDevice,
                Unit.serializer(),
                UserDeviceDTO.serializer()
            ).getUserDeviceAsync(deviceId.toString())

        suspend fun getDeviceList():
                Deferred<ReleasedDeviceList> =
            getService<Any, ReleasedDeviceList>(
                mGetDeviceList,
                Unit.serializer(),
                ReleasedDeviceList.serializer()
            ).getDeviceList()

        suspend fun getDevice(deviceId: Long):
                Deferred<DeviceDTOMini> =
            getService<Any, DeviceDTOMini>(
                mGetDevice,
                Unit.serializer(),
                DeviceDTOMini.serializer()
            ).getDevice(deviceId)

        suspend fun getGeneralDevice(
            deviceId: Long,
            productNumber: String,
            deviceDescription: String
        ):
                Deferred<GeneralDeviceInfo> =
            getService<Any, GeneralDeviceInfo>(
                mGetGeneralDevice,
                Unit.serializer(),
                GeneralDeviceInfo.serializer()
            ).getGeneralDevice(deviceId.toString(), productNumber, deviceDescription)

        /**
         * Awaiting here means a failed request is rethrown from this suspend call instead of being
         * left in a Deferred.
         */
        suspend fun setDeviceAsPreferredTrackerAsync(deviceId: Long) {
            getService<Unit, Unit>(
                mSetPrimaryActivityTracker,
                Unit.serializer(), Unit.serializer()
            )
                .setPrimaryActivityTrackerAsync(deviceId)
                .await()
        }

        /**
         * Returns null when the server body is JSON null, so callers must handle both null and an
         * empty list.
         */
        suspend fun getUserDeviceBackUpsForDevice(deviceId: Long):
                List<UserDeviceBackupDTO>? =
            getService<Any, List<UserDeviceBackupDTO>?>(
                mGetBackupsForDevice,
                Unit.serializer(),
                ListSerializer(UserDeviceBackupDTO.serializer()).nullable
            ).getDeviceBackupsForDeviceAsync(deviceId)
                .await()

        /**
         * The same nullable list handling as the single-device lookup, but over every backup the
         * endpoint returns, with no device id.
         */
        suspend fun getAllUserDeviceBackUps():
                List<UserDeviceBackupDTO>? =
            getService<Any, List<UserDeviceBackupDTO>?>(
                urlPath = mGetAllBackups,
                requestSerializer = Unit.serializer(),
                responseSerializer = ListSerializer(
                    UserDeviceBackupDTO.serializer()
                ).nullable
            ).getAllDeviceBackupsAsync()
                .await()

        /**
         * Nothing is returned; completion without an exception is the only sign that the restore
         * request succeeded.
         */
        suspend fun applyDeviceBackupToTargetDevice(targetDeviceId: Long, backupDeviceId: Long) {
            getService<Unit, Unit>(
                mApplyDeviceBackupToTargetDevice,
                Unit.serializer(), Unit.serializer()
            )
                .applyDeviceBackUpToTargetDeviceAsync(
                    targetDeviceId,
                    backupDeviceId
                )
                .await()
        }

        suspend fun deleteBackupFor(deviceId: Long) {
            getService<Unit, Unit>(
                mDeleteBackup,
                Unit.serializer(), Unit.serializer()
            )
                .deleteBackupForAsync(deviceId)
                .await()
        }

        /**
         * ContentType.NONE is chosen for this POST, which carries no body. With the default, the
         * request asks for the phased rollout not to be bypassed.
         */
        suspend fun populateSoftwareUpdate(deviceId: Long, bypassPhasedRollout: Boolean = false) {
            getService<Unit, Unit>(
                urlPath = mPopulateDeviceUpdate,
                requestSerializer = Unit.serializer(),
                responseSerializer = Unit.serializer(),
                contentType = RetrofitServiceFactory.ContentType.NONE
            ).populateDeviceUpdateAsync(
                deviceId,
                bypassPhasedRollout
            )
                .await()
        }

        /**
         * Unlike the other calls whose names end in Async but which await, this one returns the
         * unawaited Deferred.
         */
        suspend fun getPrimaryTrainingDeviceAsync() =
            getService<Any, RegisteredDevicesDTO>(
                mPrimaryTrainingDevice,
                Unit.serializer(),
                RegisteredDevicesDTO.serializer()
            ).getPrimaryTrainingDeviceAsync()
    }
}
