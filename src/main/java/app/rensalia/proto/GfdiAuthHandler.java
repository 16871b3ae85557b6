/*
 * Sub-interface of ConnectionHandler that declares no methods of its own.
 */
package app.rensalia.proto;

public interface GfdiAuthHandler extends ConnectionHandler {
}
