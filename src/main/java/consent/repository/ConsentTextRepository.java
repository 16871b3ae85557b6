/*
 * Builds the request bodies for consent updates and revocations, and delegates text fetching to
 * ConsentTextRepositoryCallsKt. Both builders take the locale from the consent text when it is not
 * blank. Otherwise they fall back to the device's default locale, formatted as language, a hyphen,
 * then country. textApi, the two ConsentTextApi stores and the dispatcher provider are held for
 * the delegated fetch functions.
 */
package consent.repository;

import com.garmin.android.consent.data.api.model.ConsentTextDTO;

import app.consent.network.ConsentApi;
import app.consent.network.ConsentTextApi;

import consent.ConsentRevokeDeleteBody;
import consent.ConsentUpdateBody;

import java.util.Locale;

public final class ConsentTextRepository {
    public final ConsentTextApi cacheStore;
    public final CoroutinesDispatcherProvider config;
    public final ConsentApi textApi;
    public final ConsentTextApi textStore;

    public ConsentTextRepository(ConsentApi textApi, ConsentTextApi textStore, ConsentTextApi cacheStore, CoroutinesDispatcherProvider config) {
        this.textApi = textApi;
        this.textStore = textStore;
        this.cacheStore = cacheStore;
        this.config = config;
    }

    /**
     * Builds a ConsentRevokeDeleteBody from the type id, the chosen locale, the text's version and
     * clientIndicator. It is static and takes the repository as a parameter; the repository is
     * only checked for null.
     */
    public static final ConsentRevokeDeleteBody buildTextModel(ConsentTextRepository consentTextRepository, ConsentTextDTO consentTextDTO, ConsentTypeId consentTypeId, boolean clientIndicator) {
        String consentLocale;
        consentTextRepository.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append(Locale.getDefault().getLanguage());
        sb.append('-');
        sb.append(Locale.getDefault().getCountry());
        // For an English default locale in the United States this gives "en-US". A locale without
        // a country gives "en-".
        String deviceTag = sb.toString();
        // A locale that is empty or all whitespace counts as blank, so the device tag is used
        // instead.
        if (!kotlin.text.StringsKt.isBlank(consentTextDTO.getLocale())) {
            consentLocale = consentTextDTO.getLocale();
        } else {
            consentLocale = deviceTag;
        }
        return new ConsentRevokeDeleteBody(consentTypeId.value, consentLocale, consentTextDTO.getVersion(), clientIndicator);
    }

    /**
     * Same locale choice as buildTextModel, but the ConsentUpdateBody carries only the type id,
     * locale and version, with no client indicator.
     */
    public static final ConsentUpdateBody buildTextInfo(ConsentTextRepository consentTextRepository, ConsentTextDTO consentTextDTO, ConsentTypeId consentTypeId) {
        String consentLocale;
        consentTextRepository.getClass();
        String value = consentTypeId.value;
        StringBuilder sb = new StringBuilder();
        sb.append(Locale.getDefault().getLanguage());
        sb.append('-');
        sb.append(Locale.getDefault().getCountry());
        String deviceTag = sb.toString();
        if (!kotlin.text.StringsKt.isBlank(consentTextDTO.getLocale())) {
            consentLocale = consentTextDTO.getLocale();
        } else {
            consentLocale = deviceTag;
        }
        return new ConsentUpdateBody(value, consentLocale, consentTextDTO.getVersion());
    }

    public final Object fetchConsentTextForLocale(String consentKey, Locale locale, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // The fetch logic lives in the extension functions, which receive this repository to reach
        // its APIs, stores and dispatchers.
        return ConsentTextRepositoryCallsKt.fetchConsentTextForLocale(this, consentKey, locale, continuation);
    }

    public final Object fetchConsentTexts(boolean canUpload, boolean force, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // canUpload and force are passed through unchanged; their effect is decided in
        // ConsentTextRepositoryCallsKt.
        return ConsentTextRepositoryCallsKt.fetchConsentTexts(this, canUpload, force, continuation);
    }
}
