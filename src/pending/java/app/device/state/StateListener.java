package app.device.state;

import Kg.D0_2;

import java.util.List;

/**
 * Receives a list of items with a message and a flag for privacy mode.
 */
public interface StateListener {
    void notifyChange(List items, Object message, boolean isPrivacyMode);

    D0_2 getData();
}
