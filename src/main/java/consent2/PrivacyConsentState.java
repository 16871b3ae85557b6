/*
 * Holds one shared ConsentRequirement instance for the privacy consent ID; the public constructor
 * still allows other instances.
 */
package consent2;

import consent.repository.ConsentTypeId;

public final class PrivacyConsentState extends ConsentRequirement {
   public static final PrivacyConsentState privacy = new PrivacyConsentState(ConsentTypeId.DI_CONNECT_PRIVACY);

   public PrivacyConsentState(ConsentTypeId consentTypeId) {
      super(consentTypeId);
   }
}
