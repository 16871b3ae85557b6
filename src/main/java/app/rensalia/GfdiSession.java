/*
 * Extends GfdiConnection with a disconnect call and a CompletableDeferred exposed through
 * getStateFlow.
 */
package app.rensalia;

import app.rensalia.proto.GfdiConnection;

import kotlinx.coroutines.CompletableDeferred;

public interface GfdiSession extends GfdiConnection {

   void disconnect();

   CompletableDeferred<?> getStateFlow();
}
