/*
 * Holds one shared ConsentRequirement instance for the dive-privacy consent ID; the public
 * constructor still allows other instances.
 */
package consent2;

import consent.repository.ConsentTypeId;

public final class DiveConsentState extends ConsentRequirement {
   public static final DiveConsentState divePrivacy = new DiveConsentState(ConsentTypeId.DI_CONNECT_DIVE_PRIVACY);

   public DiveConsentState(ConsentTypeId consentTypeId) {
      super(consentTypeId);
   }
}
