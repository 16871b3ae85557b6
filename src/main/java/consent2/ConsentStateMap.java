/*
 * Maps each of the four connect consent IDs to a shared state object. Kotlin's mapOf keeps
 * insertion order, so iteration runs privacy, dive privacy, upload, then product improvement.
 */
package consent2;

import consent.repository.ConsentTypeId;

public abstract class ConsentStateMap {
   public static final java.util.Map<ConsentTypeId, ConsentFlags> consentStates = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(ConsentTypeId.DI_CONNECT_PRIVACY, PrivacyConsentState.privacy), new kotlin.Pair(ConsentTypeId.DI_CONNECT_DIVE_PRIVACY, DiveConsentState.divePrivacy), new kotlin.Pair(ConsentTypeId.DI_CONNECT_UPLOAD, UploadConsent.INSTANCE), new kotlin.Pair(ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE, ProductImprovementConsent.INSTANCE)});
}
