/*
 * Counts timeout checks and launches a recovery action when checks pile up with no reset for a
 * long stretch. checkTimeout and reset share an atomic counter and an elapsed-realtime stamp, so
 * each update is a single atomic step. The launch scope is built from the IO dispatcher plus a
 * supervisor job.
 */
package app.rensalia.proto;

import android.os.SystemClock;

import app.polling.Clock;


import com.garmin.android.ancs.AncsProtoHelper;



import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class GfdiWatchdog {
    public Function0 recoveryAction;
    public final Clock clock;
    public final CoroutineScope scope;
    public final AtomicInteger failureCount;
    public final AtomicLong lastActivityMillis;

    public GfdiWatchdog() {
        Clock defaultClock = app.polling.SystemClock.INSTANCE;
        this.clock = defaultClock;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        this.scope = AncsProtoHelper.createCoroutineScope("GfdiWatchdog", kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
        this.failureCount = new AtomicInteger(0);
        // The first window starts at construction, not at the first reset.
        this.lastActivityMillis = new AtomicLong(SystemClock.elapsedRealtime());
    }

    // runs the recovery action once more than 15 checks came in and 240 s passed since the last reset
    public final void checkTimeout() {
        // The increment counts this call first, so calls 1 to 15 return here.
        if (this.failureCount.incrementAndGet() <= 15) {
            return;
        }
        long deadline = this.lastActivityMillis.get() + 240000L;
        // Example: a reset at 1000 ms gives a deadline of 241000, and the 16th check fires only
        // once elapsed realtime is past that. The counter is not cleared here, so each later check
        // launches again until reset is called.
        if (deadline < SystemClock.elapsedRealtime()) {
            Function0 action = this.recoveryAction;
            // With no recovery action set, an expired check does nothing.
            if (action != null) {
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionRunnerCoroutine(action, null));
            }
        }
    }

    public final void reset() {
        this.failureCount.set(0);
        AtomicLong atomicLong = this.lastActivityMillis;
        atomicLong.set(SystemClock.elapsedRealtime());
    }
}
