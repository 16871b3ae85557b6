package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.initializer.PairingServerDelegate
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import app.pairing2.RegistrationResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.jvm.internal.Ref
import java.util.HashMap

/**
 * Implementation of Callback for registering a device.
 *
 * Note: uses Retrofit [HttpException]
 *
 * @constructor Constructor
 * @param retrofitCall Retrofit call
 * @param delegate PairingRetrofitServerDelegate instance
 * @param deviceData Device data
 * @param headers HashMap with registration headers
 * @param makeActiveTracker Boolean flag for making the device an active tracker
 * @param callback General pairing callback
 */
internal class RegisterDeviceCallback(
    private val retrofitCall: Call<ResponseBody>,
    private val delegate: PairingRetrofitServerDelegate,
    private val deviceData: PairingServerDelegate.DeviceData,
    private val headers: HashMap<String?, String?>,
    private val makeActiveTracker: Ref.BooleanRef,
    private val callback: PairingServerDelegate.PairingServerCallback<RegistrationResult>
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // The body is taken before the cancel check but read only after the response is known to
        // be successful.
        val responseBody: ResponseBody? = response.body()
        if (retrofitCall.isCanceled) {
            return
        }
        val rawResponse: okhttp3.Response = response.raw()
        if (rawResponse.isSuccessful) {
            var isReregisterSuccess = false
            // the body can only be read once, so the text is kept for the log below
            var responseText: String? = null

            try {
                responseText = responseBody?.string()
                // When the body cannot be parsed, the catch leaves isReregisterSuccess false and
                // the device is not reinitialized.
                val json: String = responseText ?: ""
                val responseMap = JSONObject(json)

                isReregisterSuccess = responseMap.optBoolean("newRegistration", false)

                // not a new registration: reinitialize the device
                if (!isReregisterSuccess) {
                    delegate.reInitializeDeviceAsync(deviceData, headers)
                }
            } catch (e: JSONException) {
                delegate.mLogger.error("Error parsing device registration succeeded JSON response.", e)
            }

            // Success is still reported after a parse error. The first argument is always false
            // here.
            val result = RegistrationResult(false, isReregisterSuccess)
            delegate.mLogger.debug("Register device response: ${rawResponse.code} $responseText")
            // With makeActiveTracker set, completion is left to setGCActiveActivityTracker, which
            // receives the callback and the result.
            if (makeActiveTracker.element) {
                delegate.setGCActiveActivityTracker(deviceData, callback, result)
            } else {
                callback.onComplete(result)
            }
        } else {
            val responseCode = rawResponse.code
            // Non-2xx responses share handling with HttpException failures from onFailure.
            delegate.handleRegisterDeviceNetworkFailure(response.errorBody(), responseCode, callback)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        if (retrofitCall.isCanceled) {
            return
        }
        // Only HttpException carries a server response. Its code is null when that response is
        // absent.
        val e: HttpException? = t as? HttpException
        if (e != null) {
            val response: Response<*>? = e.response()

            delegate.handleRegisterDeviceNetworkFailure(
                errorBody = response?.errorBody(),
                responseCode = response?.raw()?.code,
                callback = callback
            )
        } else {
            // Any other throwable goes straight to the client.
            delegate.mLogger.error("registerDevice non-server error", t)
            callback.onFailure(t)
        }
    }
}
