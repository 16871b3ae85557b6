/*
 * Read-only list of the two privacy consent IDs, privacy then dive privacy, both also present in
 * the connect list.
 */
package consent2;

import consent.repository.ConsentTypeId;

import java.util.List;

public abstract class PrivacyConsentTypes {
   public static final List privacyTypes = kotlin.collections.CollectionsKt.listOf(new ConsentTypeId[]{ConsentTypeId.DI_CONNECT_PRIVACY, ConsentTypeId.DI_CONNECT_DIVE_PRIVACY});
}
