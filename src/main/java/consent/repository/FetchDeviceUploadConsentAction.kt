/*
 * Requests the device sync consent from the repository's text API. When the response succeeds with
 * a body, it stores the body's value in the shared consent preferences and then returns Success
 * with the whole DTO. A failed status or a missing body becomes an IOException carrying the HTTP
 * code and message, which is logged and returned in ErrorResult rather than thrown.
 */
package consent.repository

import app.consent2.ConsentRepository
import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.Loggers

/**
 * Fetches the device upload consent and caches its value on success.
 */
internal class FetchDeviceUploadConsentAction(
    private val repository: ConsentTextRepository,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): ConsentResult {
        val response = repository.textApi.getDeviceSync()
        if (response.isSuccessful) {
            val responseData = response.body()
            // A success status with no body falls through to the error path, so it is reported
            // with a success code, e.g. code[204].
            if (responseData != null) {
                ConsentRepository.consentPrefs.setSyncDeviceData(responseData.value)
                val message = "getDeviceUploadConsent() successfully $responseData"
                if ("ConsentRepository".isNotBlank() && message.isNotBlank()) {
                    Loggers.getLogger("GConsentLib").debug("ConsentRepository - $message")
                }
                return Success(responseData)
            }
        }
        
        val e = IOException("Error fetching device upload consent data code[${response.code()}] ${response.message()}")
        if ("ConsentRepository".isNotBlank()) {
            Loggers.getLogger("GConsentLib").error("ConsentRepository - $e")
        }
        return ErrorResult(e)
    }
}
