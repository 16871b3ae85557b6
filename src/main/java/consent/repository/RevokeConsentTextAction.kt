/*
 * Revokes the DI_CONNECT_UPLOAD consent through the password-challenge revoke endpoint, passing
 * the given token and a body built from the consent text. On a successful response it records
 * CUSTOMER as the source and OPT_OUT as the user option in the shared preferences. It then stores
 * a delete status if the response carries a recognised one and returns Success with no payload. On
 * failure it builds a logged IOException, using the GdprRevokeException406 subtype for HTTP 406,
 * and returns it in ErrorResult.
 */
package consent.repository

import app.consent2.ConsentRepository
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.network.GdprRevokeException406
import consent.ConsentRevokeDeleteBody
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.Loggers

/**
 * Sends the revoke request for DI_CONNECT_UPLOAD and updates the local cache on success.
 */
internal class RevokeConsentTextAction(
    private val repository: ConsentTextRepository,
    private val consentText: ConsentTextDTO,
    private val token: String,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): ConsentResult {
        // The app delegate must be initialized before revoking
        ConsentRepository.consentAppDelegate
        val typeId = ConsentTypeId.DI_CONNECT_UPLOAD
        val revokeBody: ConsentRevokeDeleteBody = ConsentTextRepository.buildTextModel(repository, consentText, typeId, true)
        // The access token is sent as the password challenge token, with the consent type given
        // as the literal name of typeId.
        val response = repository.textApi.revokeConsentWithPassword(
            passwordChallengeToken = token,
            consentTypeId = "DI_CONNECT_UPLOAD",
            clientIndicator = true,
            requestBody = revokeBody
        )
        if (response.isSuccessful) {
            Loggers.getLogger("GConsentLib").debug(
                "ConsentRepository - " + "revokeConsentWithToken($typeId) successfully " +
                    "consentText[$consentText]"
            )
            // Source and opt-out are cached before the body is read, so they are recorded even
            // when the body is empty or has no delete status.
            ConsentRepository.consentPrefs.markCustomerSource(typeId)
            ConsentRepository.consentPrefs.setUserOption(typeId, ConsentUserOption.OPT_OUT)
            Loggers.getLogger("GConsentLib").debug(
                "ConsentRepository - " + "Updated cache with CUSTOMER source type and opt-out user option automatically"
            )
            
            val updateResponse = response.body()
            // The raw delete status, or null when there is no body, is matched to a
            // ConsentStatusHolder. Only a match is stored; otherwise the cached delete status is
            // left as it was.
            val deleteStatus: ConsentStatusHolder? = 
                ConsentStatusHolder.findUnitByValue(updateResponse?.deleteStatus)
            if (deleteStatus != null) {
                ConsentRepository.consentPrefs.setConsentDeleteStatus(typeId, deleteStatus)
                Loggers.getLogger("GConsentLib").debug(
                    "ConsentRepository - " + "Updated cache with delete status $deleteStatus"
                )
            }
            // The app delegate must still be initialized after revoking
            ConsentRepository.consentAppDelegate
            return Success(Unit)
        } else {
            val errorMsg = "Error updating consent $typeId " +
                "code[${response.code()}] ${response.message()}"
            // For example, code 406 yields GdprRevokeException406 while 500 yields a plain
            // IOException, and both carry the same message.
            val e: IOException = if (response.code() == 406) {
                GdprRevokeException406(errorMsg)
            } else {
                IOException(errorMsg)
            }
            if ("ConsentRepository".isNotBlank()) {
                Loggers.getLogger("GConsentLib").error("ConsentRepository - $e")
            }
            return ErrorResult(e)
        }
    }
}
