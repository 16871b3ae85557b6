/*
 * Sends the device-sync flag through `repository.textApi` as a blocking `execute()` call, since
 * this function does not suspend. On success it caches the flag and returns the DTO from the
 * response. Every other outcome is logged and returned as an `ErrorResult` that wraps an
 * `IOException`.
 */
package consent.repository

import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import app.consent2.ConsentRepository
import logging.Loggers
import java.io.IOException

private const val TAG = "ConsentRepository"

fun UpdateDeviceUploadConsentCoroutine(
    fromSystem: Boolean,
    repository: ConsentTextRepository,
    enabled: Boolean
): ConsentResult {
    val dto = AccountDeviceSyncDTO()
    dto.value = enabled

    val api = repository.textApi
    // When `fromSystem` is true, the `xActor` header is sent as "SYSTEM"; when it is false, null
    // is passed instead.
    val source2 = if (fromSystem) "SYSTEM" else null
    val response = api.updateDeviceSync(accountDeviceSyncDTO = dto, xActor = source2).execute()

    if (response.isSuccessful) {
        // The flag is cached for any 2xx response, before the body is checked, so a 2xx response
        // with a null body still updates the cache.
        ConsentRepository.consentPrefs.setSyncDeviceData(enabled)

        val responseDTO: AccountDeviceSyncDTO? = response.body() as AccountDeviceSyncDTO?
        if (responseDTO != null) {
            val msg = "updateDeviceUploadConsent() successfully $responseDTO"

            if (TAG.isNotBlank() && !msg.isNullOrBlank()) {
                Loggers.getLogger("GConsentLib").debug("$TAG - $msg")
            }
            return Success(data = responseDTO)
        }
    }
    // This point is reached both for failures and for 2xx responses with no body, so `code` can be
    // a success code here.
    val code = response.code()
    val errorMsg = "Error updating device upload consent code[$code] ${response.message()}"
    val syncException = IOException(errorMsg)

    if (TAG.isNotBlank()) {
        Loggers.getLogger("GConsentLib").error("$TAG - $syncException")
    }

    return ErrorResult(syncException)
}
