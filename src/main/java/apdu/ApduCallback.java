package apdu;

/**
 * Receives the reply to one APDU command sent through an {@link ApduTransferChannel}: the reply
 * bytes, or null when the channel was disconnected or the command timed out.
 */
public interface ApduCallback {
    void onResponse(ApduTransferChannel channel, byte[] response);
}
