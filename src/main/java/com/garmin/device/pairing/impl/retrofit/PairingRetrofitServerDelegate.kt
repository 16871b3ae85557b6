package com.garmin.device.pairing.impl.retrofit

import app.device.retrieval.GcDeviceRetriever
import app.device4.DeviceInfo as GarminDevice
import app.device4.DeviceRegistrationDto
import app.pairing2.Cancellable
import app.pairing2.CancellableOperation
import app.pairing2.PairingConstants
import app.pairing2.RegistrationResult
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.impl.retrofit.network.AllDevicesDto
import com.garmin.device.pairing.impl.retrofit.network.PairingGcApi
import com.garmin.device.pairing.impl.retrofit.network.PairingStaticApi
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import config2.ServerEnvironment
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call
import retrofit2.Retrofit
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * The pairing library's server side, over the device-service REST API: registers, removes and
 * checks devices, looks up device definitions and firmware updates. Retrofit services come from
 * the host app's [IRetrofitServiceFactory].
 */
class PairingRetrofitServerDelegate(private val serviceFactory: IRetrofitServiceFactory) : PairingServerDelegate {

    /**
     * Supplies Retrofit services for the given API host (null: the environment's connect API host).
     */
    interface IRetrofitServiceFactory {
        fun createService(connectApiHost: String?): Retrofit

        val env: ServerEnvironment?
    }

    enum class DeviceStatus(val status: String) {
        ACTIVE("ACTIVE")
    }

    val mLogger: Logger = LoggerFactory.getLogger("PAIR#RetrofitServerDelegate")

    /**
     * Every device definition of the last all-devices response.
     */
    @Volatile
    var allDevicesCache: List<DeviceDTO>? = null

    init {
        gcDeviceRetriever = GcDeviceRetriever(GcNetworkServiceFactory(serviceFactory), null)
    }

    internal fun getGcService(deviceData: PairingServerDelegate.DeviceData?): PairingGcApi =
        serviceFactory.createService(null).create(PairingGcApi::class.java)

    private fun cancellable(calls: List<Call<*>>): Cancellable = object : Cancellable {
        override fun cancel() {
            synchronized(calls) { calls.toList() }.forEach { it.cancel() }
        }
    }

    override fun registerDevice(
        deviceData: PairingServerDelegate.DeviceData,
        callback: PairingServerDelegate.PairingServerCallback<RegistrationResult>
    ): Cancellable {
        val headers = HashMap<String?, String?>()
        // A device of the wellness category becomes the account's active activity tracker.
        val makeActiveTracker = Ref.BooleanRef()
        makeActiveTracker.element = deviceData.deviceProductNbr
            ?.let { PairingInitializer.getDataCallback().getCommaDelimitedCategories(it) }
            ?.split(",")
            ?.contains("WELLNESS") == true
        val body = (deviceData.getGarminDeviceXMLBytes() ?: ByteArray(0))
            .toRequestBody("application/xml".toMediaTypeOrNull())
        val call = getGcService(deviceData).registerDevice(body, headerMap(headers))
        val calls = mutableListOf<Call<*>>(call)
        call.enqueue(RegisterDeviceCallback(call, this, deviceData, headers, makeActiveTracker, callback))
        return cancellable(calls)
    }

    private fun headerMap(headers: Map<String?, String?>): Map<String, String> =
        headers.entries
            .filter { it.key != null && it.value != null }
            .associate { it.key!! to it.value!! }

    fun reInitializeDeviceAsync(deviceData: PairingServerDelegate.DeviceData, headers: HashMap<String?, String?>) {
        getGcService(deviceData)
            .reInitializeDevice(deviceData.deviceUnitID, headerMap(headers))
            .enqueue(ReInitializeDeviceCallback(this, null))
    }

    fun setGCActiveActivityTracker(
        deviceData: PairingServerDelegate.DeviceData,
        callback: PairingServerDelegate.PairingServerCallback<RegistrationResult>,
        previousResult: RegistrationResult?
    ) {
        val service = getGcService(deviceData)
        val call = service.updatePrimaryActivityTracker(deviceData.deviceUnitID, "true")
        val calls = mutableListOf<Call<*>>(call)
        call.enqueue(
            SetGcActiveActivityTrackerCallback(call, service, deviceData, calls, callback, previousResult, this)
        )
    }

    fun handleRegisterDeviceNetworkFailure(
        errorBody: ResponseBody?,
        responseCode: Int?,
        callback: PairingServerDelegate.PairingServerCallback<RegistrationResult>
    ) {
        val errorText = try {
            errorBody?.string()
        } catch (e: IOException) {
            null
        }
        mLogger.error("registerDevice failed: $responseCode $errorText")
        callback.onFailure(PAIRING_NETWORK_EXCEPTION)
    }

    override fun removeDevice(
        deviceData: PairingServerDelegate.DeviceData,
        isPrimaryUser: Boolean,
        callback: PairingServerDelegate.PairingServerCallback<PairingConstants>?
    ): CancellableOperation {
        val isInProgress = Ref.BooleanRef()
        isInProgress.element = true
        val call = getGcService(deviceData).removeDevice(deviceData.deviceUnitID, isPrimaryUser.toString())
        call.enqueue(RemoveDeviceCallback(deviceData.deviceUnitID, this, isInProgress, callback, isPrimaryUser))
        return object : CancellableOperation {
            override fun cancel() {
                call.cancel()
            }
        }
    }

    /**
     * Drops the connection to each of the removed device's addresses and forgets the device.
     */
    fun disconnectDevice(deviceUnitId: Long, macAddresses: Collection<String>) {
        for (macAddress in macAddresses) {
            PairingInitializer.getAdapter().disconnectDevice(deviceUnitId, macAddress, true)
        }
    }

    fun onDeviceRemoved(deviceUnitId: Long, macAddresses: Collection<String>) {
        mLogger.info("Device $deviceUnitId removed (${macAddresses.size} addresses)")
    }

    override fun getGCDeviceDto(
        unitId: Long?,
        productNumber: String,
        deviceApplicationKey: String?,
        callback: PairingServerDelegate.PairingServerCallback<GarminDevice>
    ): Cancellable? {
        val countryCode = Locale.getDefault().country
        @Suppress("UNCHECKED_CAST")
        val resultCallback = callback as PairingServerDelegate.PairingServerCallback<GarminDevice?>
        if (allDevicesCache != null) {
            resultCallback.onComplete(lookupDeviceDto(productNumber, deviceApplicationKey, countryCode))
            return null
        }
        val call: Call<AllDevicesDto> = getGcService(null).getAllGarminDevices()
        call.enqueue(GenericDeviceDtoCallback(this, resultCallback, productNumber, deviceApplicationKey, countryCode, call))
        return cancellable(listOf(call))
    }

    /**
     * The cached definition for the product number: the one with the given application key, else
     * one sold in the given country, else the first.
     */
    fun lookupDeviceDto(productNumber: String, deviceApplicationKey: String?, currentCountryCode: String?): GarminDevice? {
        val matches = allDevicesCache.orEmpty().filter { it.fitProductNumber.toString() == productNumber }
        return matches.firstOrNull { deviceApplicationKey != null && it.applicationKey == deviceApplicationKey }
            ?: matches.firstOrNull { currentCountryCode != null && it.isValidCountry(currentCountryCode) }
            ?: matches.firstOrNull()
    }

    override fun checkDeviceRegistration(
        deviceData: PairingServerDelegate.DeviceData,
        callback: PairingServerDelegate.PairingServerCallback<DeviceRegistrationDto>
    ): Cancellable? {
        val deviceResponse = DeviceRegistrationDto()
        // The status call and the registered-devices lookup each count down once.
        val counter = AtomicInteger(2)
        val registeredDevicesCall = Ref.ObjectRef<Job?>()
        val statusCall = getGcService(deviceData).registrationStatusCheck(deviceData.deviceUnitID)
        statusCall.enqueue(
            CheckDeviceRegistrationCallback(counter, statusCall, deviceResponse, callback, this, registeredDevicesCall)
        )
        CheckDeviceRegistrationJob(getGCDeviceRetriever(), deviceResponse, counter, callback, statusCall).execute()
        return object : Cancellable {
            override fun cancel() {
                statusCall.cancel()
                registeredDevicesCall.element?.cancel()
            }
        }
    }

    override fun checkDeviceFirmwareUpdate(
        deviceData: PairingServerDelegate.DeviceData,
        callback: PairingServerDelegate.PairingServerCallback<in String>?
    ): Cancellable? {
        val xml = deviceData.getGarminDeviceXMLBytes()
        if (xml == null) {
            callback?.onComplete(null)
            return null
        }
        val call = getGcService(deviceData)
            .softwareUpdateCheck(xml.toRequestBody("application/xml".toMediaTypeOrNull()), "false")
        @Suppress("UNCHECKED_CAST")
        call.enqueue(FirmwareUpdateCallback(call, callback as PairingServerDelegate.PairingServerCallback<String?>?))
        return cancellable(listOf(call))
    }

    override fun checkSystemBondingBlacklist(callback: PairingServerDelegate.PairingServerCallback<in String>) {
        @Suppress("UNCHECKED_CAST")
        serviceFactory.createService(null).create(PairingStaticApi::class.java)
            .getBondingBlacklist()
            .enqueue(SystemBondingBlacklistCallback(callback as PairingServerDelegate.PairingServerCallback<String?>))
    }

    companion object {
        @JvmField
        val PAIRING_NETWORK_EXCEPTION: Exception = IOException("Pairing network request failed")

        @Volatile
        private var gcDeviceRetriever: GcDeviceRetriever? = null

        /**
         * The retriever of the user's registered devices, over the last created delegate's services.
         */
        @JvmStatic
        fun getGCDeviceRetriever(): GcDeviceRetriever =
            gcDeviceRetriever ?: throw IllegalStateException("PairingRetrofitServerDelegate not created")
    }
}
