/*
 * Listener contract that takes item lists with a message and privacy flag, and exposes a
 * StateFlow.
 */
package app.device.state;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

public interface StateListener {
    void notifyChange(List items, Object message, boolean isPrivacyMode);

    StateFlow getData();
}
