/*
 * Runnable that makes one reconnect attempt on a BleConnection, passing along the firstAttempt and
 * secure flags it was built with.
 */
package ble.connection;

import org.slf4j.Logger;

public final class AutoReconnectTask implements Runnable {
    public final BleConnection connection;
    public final boolean firstAttempt;
    public final boolean secure;

    public AutoReconnectTask(BleConnection bleConnection, boolean firstAttempt, boolean secure) {
        this.connection = bleConnection;
        this.firstAttempt = firstAttempt;
        this.secure = secure;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean firstAttempt = this.firstAttempt;
        boolean secure = this.secure;
        BleConnection bleConnection = this.connection;
        Logger log = bleConnection.logger;
        log.trace("doAutoReconnect");
        try {
            // The first argument is a random value from 450 to 699, since nextInt(250) yields 0 to
            // 249.
            bleConnection.doConnect(bleConnection.random.nextInt(250) + 450, firstAttempt, secure);
        } catch (Throwable t) {
            // Any Throwable from doConnect lands here and is logged instead of propagating out of
            // run.
            log.warn("failed automatic reconnect after {}", "terminate", t);
        }
    }
}
