package ble.connection;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Ends the AVAILABLE setup of a connection (service changed subscription, then the MTU request):
 * once the chain succeeds [onReady] runs; a failed step takes the connection to DISCONNECTING with
 * REQUEST_MTU_FAILURE.
 */
public final class ConnectionReadyCallback implements FutureCallback<Object> {
    public final SingleShotConnection connection;
    public final Runnable onReady;

    public ConnectionReadyCallback(SingleShotConnection connection, Runnable onReady) {
        this.connection = connection;
        this.onReady = onReady;
    }

    @Override
    public void onSuccess(Object result) {
        onReady.run();
    }

    @Override
    public void onFailure(Throwable t) {
        connection.logger.warn("connection setup failed", t);
        connection.handler.sendMessage(
            ConnectionState.DISCONNECTING.toMessage(0, ConnectFailureReason.REQUEST_MTU_FAILURE));
    }
}
