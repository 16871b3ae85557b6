package app.rensalia;

import app.rensalia.proto.GfdiConnection;

import coroutines.PasscodeResultSink;

/**
 * A connection that can also be closed and that exposes its state flow.
 */
public interface GfdiSession extends GfdiConnection {

   void disconnect();

   PasscodeResultSink getStateFlow();
}
