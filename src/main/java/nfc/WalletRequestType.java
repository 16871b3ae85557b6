/*
 * Kinds of wallet state request, each with a numeric code and an unmodifiable tag list. The
 * constructor puts four tags first in every list (credit card id, credit card hash, card image
 * hash and card type) and then appends the kind's own tags. REQUESTED_NOTHING therefore still
 * lists those four, REQUESTED_TAG_PAN lists five ending in TAG_PAN, and REQUESTED_TAG_ALL, code
 * 255, lists twelve.
 */
package nfc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum WalletRequestType {
    REQUESTED_NOTHING(0, Collections.emptyList()),
    REQUESTED_TAG_ISSUER_NAME(3, Collections.singletonList(TlvTag.TAG_ISSUER_NAME)),
    REQUESTED_TAG_DESCRIPTION(4, Collections.singletonList(TlvTag.TAG_DESCRIPTION)),
    REQUESTED_TAG_PAN(5, Collections.singletonList(TlvTag.TAG_PAN)),
    REQUESTED_TAG_EXP_MONTH(6, Collections.singletonList(TlvTag.TAG_EXP_MONTH)),
    REQUESTED_TAG_EXP_YEAR(7, Collections.singletonList(TlvTag.TAG_EXP_YEAR)),
    REQUESTED_TAG_TOP_OF_WALLET_APDU(8, Collections.singletonList(TlvTag.TAG_TOP_OF_WALLET_APDU)),
    REQUESTED_TAG_CARD_IMAGE_UNCOMPRESSED_SIZE(9, Collections.singletonList(TlvTag.TAG_CARD_IMAGE_UNCOMPRESSED_SIZE)),
    REQUESTED_TAG_CARD_ACTIVE(13, Collections.singletonList(TlvTag.TAG_CARD_ACTIVE)),
    REQUESTED_TAG_ALL(255, Arrays.asList(TlvTag.TAG_ISSUER_NAME, TlvTag.TAG_DESCRIPTION, TlvTag.TAG_PAN, TlvTag.TAG_EXP_MONTH,
            TlvTag.TAG_EXP_YEAR, TlvTag.TAG_TOP_OF_WALLET_APDU, TlvTag.TAG_CARD_IMAGE_UNCOMPRESSED_SIZE, TlvTag.TAG_CARD_ACTIVE));

    public final int code;
    public final List tags;

    private WalletRequestType(int i, List list) {
        this.code = i;
        ArrayList arrayList = new ArrayList();
        // These four always lead the list, ahead of the kind's own tags.
        arrayList.addAll(Arrays.asList(TlvTag.TAG_CREDIT_CARD_ID, TlvTag.TAG_CREDIT_CARD_HASH, TlvTag.TAG_CARD_IMAGE_HASH, TlvTag.TAG_CARD_TYPE));
        arrayList.addAll(list);
        this.tags = Collections.unmodifiableList(arrayList);
    }
}
