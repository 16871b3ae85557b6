package app.background;

import app.dive.util3.CoroutineScopeFactory;
import coroutines.CoroutineLauncher;
import coroutines.Deferred3;
import coroutines.sync.CoroutineContextHolder;
import coroutines.sync.SyncFactory;
import org.joda.time.DateTime;
import scopes.CoroutineScope;
import suspend.BaseContinuation;
import time.DurationFactory;
import time.DurationUnits;
import time.TimeUnit2;

/**
 * Sync state lives in static fields, so every caller in the process shares one scope, mutex, job
 * and last sync time.
 */
public abstract class SyncHelper {
    public static DateTime lastSyncTime;
    public static Deferred3 syncJob;
    public static final long cacheTtl;
    public static final CoroutineScope scope;
    public static final CoroutineContextHolder mutex;

    public static Object refresh(BaseContinuation $completion) {
        // Runs the ListPayload block in this class's scope context and returns its result.
        return CoroutineLauncher.runInContext(scope.context, new ListPayload(2, null), $completion);
    }

    static {
        // Reading the field forces DurationUnits to be initialized first.
        int durationBase = DurationUnits.value;
        // Cache lifetime fixed at one minute.
        cacheTtl = DurationFactory.of(1, TimeUnit2.MINUTES);
        // One scope with its own job for the whole class.
        scope = CoroutineScopeFactory.create(CoroutineLauncher.newJob());
        mutex = SyncFactory.create();
    }
}
