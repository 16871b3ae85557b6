/*
 * Multi-Link info properties a caller can request, each with a one-byte code from 0 to 4.
 */
package app.dispatch3;

public enum MultiLinkProperty {
    SUPPORTED_PROTOCOLS((byte) 0),
    ADVERTISING_DATA((byte) 1),
    MULTI_LINK_VERSION((byte) 2),
    PRODUCT_NUMBER((byte) 3),
    IDENTITY_ADDRESS((byte) 4);

    public final byte code;

    MultiLinkProperty(byte code) {
        this.code = code;
    }
}
