/*
 * Mutable holder pairing payload and extra byte arrays with their own length counts.
 */
package app.passcode.nfc;

public final class ApduBuffer {
    public int payloadLength;
    public int extraLength;
    public byte[] payload;
    public byte[] extra;
}
