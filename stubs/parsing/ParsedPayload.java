// Stand-in for the Bluetooth Classic acceptor that BluetoothClassicManager holds (a device link, not rebuilt here):
// it keeps the fields the manager sets and records whether accepting is on; it opens no server socket.
package parsing;

import android.content.Context;
import android.os.Handler;

import java.util.UUID;

import org.slf4j.Logger;

public final class ParsedPayload {
    public byte[] data;
    public Logger logger;
    public Context context;
    public UUID uuid;
    public Handler handler;

    /** The manager that accepted sockets would go to; null while not accepting. */
    private Object manager;

    public synchronized void startAccepting(Object manager) {
        this.manager = manager;
        if (logger != null) {
            logger.debug("startAccepting " + uuid);
        }
    }

    public void start(Object manager) {
        startAccepting(manager);
    }

    public synchronized void stop(boolean quit) {
        this.manager = null;
        if (logger != null) {
            logger.debug("stop accepting (quit " + quit + ")");
        }
    }
}
