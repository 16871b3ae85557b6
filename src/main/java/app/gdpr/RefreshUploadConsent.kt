package app.gdpr

import consent2.optionalConsents
import app.dive.util3.AppLogger
import consent.repository.ConsentTypeId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refresh the upload consent status from backend. Failures are logged and otherwise ignored.
 */
class RefreshUploadConsent {
    suspend operator fun invoke() {
        try {
            val consentypes =
                listOf(ConsentTypeId.DI_CONNECT_UPLOAD)
            // Runs the consent fetch on the IO dispatcher. Any exception from it other than
            // cancellation is caught below and only logged, so callers never see a failure.
            withContext(
                Dispatchers.IO,
            ) {
                optionalConsents(
                    consentypes,
                    false
                )
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.warn2("GDPRDeleteUtil", "Failed to refresh upload consent status.", e)
        }
    }
}
