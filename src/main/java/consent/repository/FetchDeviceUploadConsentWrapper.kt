package consent.repository

import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import kotlinx.coroutines.CoroutineScope
import util.safeApiCall

/**
 * Fetches the device upload consent data.
 *
 * Runs [FetchDeviceUploadConsentAction], wrapping failures with an error message.
 */
internal class FetchDeviceUploadConsentWrapper(
    private val repository: ConsentTextRepository
) {
    suspend operator fun invoke(scope: CoroutineScope): ConsentResult {
        // A fresh action is built for every call, and its invoke is passed to safeApiCall by
        // reference under a fixed error label.
        val action = FetchDeviceUploadConsentAction(repository, scope)
        return safeApiCall(
            "Error fetching device upload consent data",
            action::invoke
        )
    }
}
