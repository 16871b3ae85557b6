/*
 * Static logging state: a LogConfigurator, a latch that one countDown opens, a one-byte array, and
 * a mutable cached LogConfig and name.
 */
package app.logging2;

import app.logging.LogConfigurator;

import java.util.concurrent.CountDownLatch;

public abstract class SharedState {
    public static final LogConfigurator guard = new LogConfigurator(2);
    public static final CountDownLatch readyLatch = new CountDownLatch(1);
    public static final byte[] placeholder = new byte[]{0};
    public static LogConfig cache;
    public static String name;
}
