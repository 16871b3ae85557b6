/*
 * Numeric ids of TLV data tags; no constant has the id 14. fromValue scans the constants in order
 * and throws IllegalArgumentException for an unknown id such as 0 or 14.
 */
package nfc;

public enum TlvTag {
TAG_CARD_IMAGE(1),
TAG_CARD_TYPE(2),
TAG_ISSUER_NAME(3),
TAG_DESCRIPTION(4),
TAG_PAN(5),
TAG_EXP_MONTH(6),
TAG_EXP_YEAR(7),
TAG_TOP_OF_WALLET_APDU(8),
TAG_CARD_IMAGE_UNCOMPRESSED_SIZE(9),
TAG_CARD_IMAGE_HASH(10),
TAG_CREDIT_CARD_HASH(11),
TAG_CREDIT_CARD_ID(12),
TAG_CARD_ACTIVE(13),
TAG_USER_ID(15),
TAG_SERVER_ENVIRONMENT(16),
TAG_BALANCE_NOTIFICATION_THRESHOLD(17);

    public final int value;

    private TlvTag(int value) {
        this.value = value;
    }

	public static TlvTag fromValue(int value) {
		for (TlvTag dataType : values()) {
			if (dataType.value == value) {
				return dataType;
			}
		}
		throw new IllegalArgumentException(androidx.constraintlayout.core.dsl.OutlinedHelpers.e(value, " is not valid TlvTag value"));
	}
}
