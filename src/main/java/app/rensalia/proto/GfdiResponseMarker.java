/*
 * Empty marker type; ConnectionHandler.onMessageReceived receives one as its response argument.
 */
package app.rensalia.proto;

public interface GfdiResponseMarker {
}
