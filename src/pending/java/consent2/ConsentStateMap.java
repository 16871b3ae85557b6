package consent2;

import Te.L_2;
import consent.repository.ConsentTypeId;

public abstract class ConsentStateMap {
   /**
    * Each of the four connect consent IDs maps to one shared requirement object. An ID outside
    * these four has no entry.
    */
   public static final Object consentStates = L_2.q0(new Se.k[]{new Se.k(ConsentTypeId.DI_CONNECT_PRIVACY, PrivacyConsentState.privacy), new Se.k(ConsentTypeId.DI_CONNECT_DIVE_PRIVACY, DiveConsentState.divePrivacy), new Se.k(ConsentTypeId.DI_CONNECT_UPLOAD, UploadConsent.INSTANCE), new Se.k(ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE, ProductImprovementConsent.INSTANCE)});
}
