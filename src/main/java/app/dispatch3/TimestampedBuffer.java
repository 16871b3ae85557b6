/*
 * List of entries stamped with the time of its creation.
 */
package app.dispatch3;

import android.os.SystemClock;

import java.util.ArrayList;

public final class TimestampedBuffer {
    public final long startedAt;
    public ArrayList entries;

    public TimestampedBuffer() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so ages measured from
        // it stay valid.
        this.startedAt = SystemClock.elapsedRealtime();
        this.entries = new ArrayList();
    }
}
