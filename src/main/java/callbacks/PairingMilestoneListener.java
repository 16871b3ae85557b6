package callbacks;

/**
 * Told of each milestone of a pairing (an event number, such as 8 when the connection is made or
 * 17 when pairing has to start again).
 */
public interface PairingMilestoneListener {
    void onPairingEvent(int event);
}
