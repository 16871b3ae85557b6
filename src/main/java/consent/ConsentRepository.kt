package consent

import com.garmin.android.apps.dive.network.gc.api.GcGdprConsentServiceApi
import com.garmin.android.apps.dive.network.gc.dto.ConsentChangeRequestDto
import com.garmin.consent.models.ConsentState
import com.garmin.consent.models.ConsentUserOption
import com.garmin.consent.networking.dtos.GCMConsentTypeDto
import com.garmin.consent.networking.dtos.GDPRConsentContentDto
import com.garmin.consent.networking.dtos.GDPRConsentFeatureDto
import com.garmin.consent.networking.dtos.GDPRConsentStateDto
import java.util.Locale

/**
 * The GDPR consent calls of the consent settings screen, made through [GcGdprConsentServiceApi]:
 * the text of a consent or deletion type, the user's state for a consent type, and granting or
 * revoking it.
 */
object ConsentRepository {

    /**
     * The text of [consentTypeId] in the device's language, with US English as the fallback the
     * service uses when it has no text in that language. Null when the service returns none.
     */
    suspend fun getConsentContent(consentTypeId: String): GDPRConsentContentDto? {
        return GcGdprConsentServiceApi.getConsentContent(
            consentTypeId,
            Locale.getDefault().toLanguageTag(),
            Locale.US.toLanguageTag()
        ).await().firstOrNull()
    }

    /** The user's current state for [consentType], asked for by its feature name. */
    suspend fun getConsentState(consentType: GCMConsentTypeDto): ConsentState {
        return GcGdprConsentServiceApi.getConsentFeature(consentType.consentFeatureName).await().toConsentState()
    }

    /**
     * Grants ([granted] true) or revokes [consentType] for the text version of [content]. A revoke
     * sends [passwordChallengeToken] (empty when no password was checked) and [clientIndicator].
     * The answer updates [previous]; fields the answer does not carry keep their value.
     */
    suspend fun changeConsent(
        consentType: GCMConsentTypeDto,
        granted: Boolean,
        content: GDPRConsentContentDto,
        passwordChallengeToken: String?,
        clientIndicator: Boolean,
        previous: ConsentState?
    ): ConsentState {
        val request = ConsentChangeRequestDto(consentType.consentTypeId, content.locale, content.version)
        val answer = if (granted) {
            GcGdprConsentServiceApi.grantConsent(request).await()
        } else {
            GcGdprConsentServiceApi.revokeConsent(
                request,
                passwordChallengeToken.orEmpty(),
                consentType.consentTypeId,
                clientIndicator
            ).await()
        }
        return answer.toConsentState(previous)
    }

    private fun userOptionOf(value: String): ConsentUserOption =
        ConsentUserOption.values().firstOrNull { it.value == value } ?: ConsentUserOption.Unknown

    private fun GDPRConsentFeatureDto.toConsentState() = ConsentState(
        userProfilePk = userProfilePk.toIntOrNull() ?: 0,
        garminGuid = garminGuid,
        userOption = userOptionOf(userOption),
        consentTypeId = consentTypeId,
        consentSourceType = sourceType,
        consentEnforcementState = consentEnforcementState,
        deleteStatus = deleteStatus
    )

    private fun GDPRConsentStateDto.toConsentState(previous: ConsentState?): ConsentState {
        val state = previous?.copy() ?: ConsentState(deleteStatus = null)
        return state.apply {
            userProfilePk = this@toConsentState.userProfilePk.toIntOrNull() ?: userProfilePk
            garminGuid = this@toConsentState.garminGuid
            userOption = userOptionOf(consentState)
            consentTypeId = this@toConsentState.consentTypeId
            consentEnforcementState = this@toConsentState.consentEnforcementState
            deleteStatus = this@toConsentState.deleteStatus
        }
    }
}
