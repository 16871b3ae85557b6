package animation.period;

import com.garmin.device.ble.BleCommunicationException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;

/**
 * The pending result of one GATT operation (a read, write, notification change or MTU request):
 * the GATT callback completes or fails it, and the calling thread waits for it with await. Only
 * the first outcome counts.
 */
public final class BatteryCount {
    public final Logger logger;
    public final String operation;
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private BleCommunicationException error;

    public BatteryCount(Logger logger, String operation) {
        this.logger = logger;
        this.operation = operation;
    }

    public final synchronized void complete(Object result) {
        if (this.done.getCount() == 0) {
            return;
        }
        this.value = result;
        this.done.countDown();
    }

    public final synchronized void fail(BleCommunicationException exception) {
        if (this.done.getCount() == 0) {
            return;
        }
        this.error = exception;
        this.done.countDown();
    }

    /**
     * Waits up to timeoutMillis for the outcome and returns the value, or throws the failure. A
     * timeout or an interrupt throws a BleCommunicationException; with warnOnTimeout the timeout is
     * also logged as a warning.
     */
    public final Object await(long timeoutMillis, boolean warnOnTimeout) throws BleCommunicationException {
        try {
            if (!this.done.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                if (warnOnTimeout) {
                    this.logger.warn(this.operation + " timed out after " + timeoutMillis + " ms");
                }
                throw new BleCommunicationException(this.operation + " failed", new TimeoutException(this.operation + " timed out"));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new BleCommunicationException(this.operation + " interrupted", e);
        }
        synchronized (this) {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }
    }
}
