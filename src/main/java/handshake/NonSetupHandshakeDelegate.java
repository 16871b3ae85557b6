package handshake;

/**
 * The app's side of a handshake with an already paired device (one that is not being set up),
 * handed to the non-setup handshake strategies and the reconnection workers.
 */
public interface NonSetupHandshakeDelegate {
}
