/*
 * Read-only list of the four connect consent IDs, in order: upload, privacy, product-improvement
 * data usage and dive privacy.
 */
package consent2;

import consent.repository.ConsentTypeId;

import java.util.List;

public abstract class ConnectConsentTypes {
   public static final List connectTypes = kotlin.collections.CollectionsKt.listOf(new ConsentTypeId[]{ConsentTypeId.DI_CONNECT_UPLOAD, ConsentTypeId.DI_CONNECT_PRIVACY, ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE, ConsentTypeId.DI_CONNECT_DIVE_PRIVACY});
}
