/*
 * Handshake delegate implementation that declares no members of its own.
 */
package app.devicebroadcast;

import handshake.NonSetupHandshakeDelegate;

public final class NoOpListener implements NonSetupHandshakeDelegate {
}
