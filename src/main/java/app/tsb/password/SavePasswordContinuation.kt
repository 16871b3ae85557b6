/*
 * Reads the password entered in ChangePasswordViewModel, sends it with the device data through
 * TsbApi.updateWiFiPasswordAsync, and posts a ServerResponse to passwordUpdateResult. On success
 * the response holds network info built from the device's antId, ssid and that password; on
 * failure it holds the caught exception. label 0 starts the request and label 1 resumes after it.
 * Both paths run inside one try, so a failure at either point is logged and posted instead of
 * thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tsb.password

import app.dive.util3.ServerResponse
import logging.LogUtil
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler.NetworkInfo
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the entered Wi-Fi password to the device and posts the resulting network info or error.
 */
internal class SavePasswordContinuation(
    val instance: ChangePasswordViewModel,
    val tsbData: Tsb,
    c: Continuation<Any?>?
) : SuspendLambda(2, c),
    Function2<Any?, Any?, Any?> {

    /**
     * Kept as a field so the value that was sent is still available for the success response after
     * the request resumes.
     */
    lateinit var password: String

    var label = 0

    override fun invoke(a: Any?, c: Any?): Any? =
        (create(a as CoroutineScope, c as Continuation<*>) as SavePasswordContinuation)
            .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (label) {
            0 -> result.getOrThrow()
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        try {
            if (label == 0) {
                // A null password fails this cast inside the try, so it is posted as an error and
                // no request is made.
                password = instance.password.value as String
                label = 1
                // The request's return value is not used; reaching the next statement counts as
                // success.
                val update = suspend { TsbApi.updateWiFiPasswordAsync(tsbData, password) }
                if (update.startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            } else {
                result.getOrThrow()
            }

            instance.passwordUpdateResult.postValue(
                ServerResponse(
                    NetworkInfo(
                        tsbData.antId,
                        tsbData.ssid,
                        password
                    )
                )
            )
        } catch (e: Exception) {
            LogUtil.logError("Save password failed: ", e.message, "ChangePasswordViewModel", null)
            instance.passwordUpdateResult.postValue(
                ServerResponse(error = e)
            )
        }

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SavePasswordContinuation(
            instance, tsbData,
            completion as Continuation<Any?>
        )
}
