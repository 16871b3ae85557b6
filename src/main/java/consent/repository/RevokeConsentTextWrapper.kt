package consent.repository

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import kotlinx.coroutines.CoroutineScope
import util.safeApiCall

/**
 * Revokes the DI_CONNECT_UPLOAD consent using an access token.
 *
 * On success, updates the local cache with CUSTOMER source type and
 * OPT_OUT user option, and records the delete status if one is returned.
 *
 * ## Returns
 * - [Success] if revocation succeeded
 * - [ErrorResult] with a GdprRevokeException406 on a 406 response, or another error
 *
 * @param consentText The [ConsentTextDTO] being revoked
 * @param token Access token sent with the revoke request
 */
internal class RevokeConsentTextWrapper(
    private val repository: ConsentTextRepository,
    private val consentText: ConsentTextDTO,
    private val token: String
) {
    suspend operator fun invoke(scope: CoroutineScope): ConsentResult {
        // A new action per call binds the consent text and token to this request; the label names
        // DI_CONNECT_UPLOAD, the only type this action revokes.
        val action = RevokeConsentTextAction(repository, consentText, token, scope)
        return safeApiCall(
            "Error updating consent ${ConsentTypeId.DI_CONNECT_UPLOAD}",
            action::invoke
        )
    }
}
