package callbacks;

/**
 * The app's side of a pairing, handed to the pairing operations; the operations reach the app's
 * pairing coordinator through it.
 */
public interface PairingDelegateBase {
}
