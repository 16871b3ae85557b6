/*
 * Callback for each received message: type code, raw bytes and a response object.
 */
package app.rensalia.proto;

import java.io.IOException;

public interface ConnectionHandler {
    void onMessageReceived(int messageType, byte[] data, GfdiResponseMarker response) throws IOException;
}
