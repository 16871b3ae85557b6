package app.gdpr;

import consent.repository.ConsentTypeId;

/**
 * Pairs a consent type with whether consent for it is currently granted.
 */
public interface GdprConsentSource {
    ConsentTypeId getConsentType();

    boolean isConsentGranted();
}
