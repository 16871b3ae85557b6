package nfc;

/**
 * One NFC capability of a device, named by its bit in the capabilities response: bit n is bit
 * n % 8 of the (n / 8)-th byte after the leading status and chip type bytes.
 */
public final class CapabilityId {
    public final int bitIndex;

    public CapabilityId(int bitIndex) {
        this.bitIndex = bitIndex;
    }
}
