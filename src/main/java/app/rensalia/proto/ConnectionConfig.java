/*
 * Immutable pair of a retry count and a timeout. For example, new ConnectionConfig(-1, -10) ends
 * up as 2 retries and 5000 ms, while ZERO_CONFIG keeps 0 and 0 because only values below zero are
 * replaced.
 */
package app.rensalia.proto;

public final class ConnectionConfig {

    public static final ConnectionConfig DEFAULT_CONFIG = new ConnectionConfig(2, 5000L);

    public static final ConnectionConfig ZERO_CONFIG = new ConnectionConfig(0, 0L);
    public final int maxRetries;
    public final long timeoutMillis;

    // negative values fall back to the defaults
    public ConnectionConfig(int maxRetries, long timeoutMillis) {
        if (maxRetries < 0) {
            maxRetries = 2;
        }
        this.maxRetries = maxRetries;
        this.timeoutMillis = timeoutMillis < 0L ? 5000L : timeoutMillis;
    }
}
