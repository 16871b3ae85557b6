package app.background;

import app.dive.util3.CoroutineScopeFactory;
import coroutines.Deferred3;
import coroutines.sync.CoroutineContextHolder;
import coroutines.sync.SyncFactory;
import org.joda.time.DateTime;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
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

    public static Object refresh(ContinuationImpl $completion) {
        // Runs the ListPayload block in this class's scope context and returns its result.
        return kotlinx.coroutines.BuildersKt.withContext(scope.context, new ListPayload(2, null), $completion);
    }

    static {
        // Reading the field forces DurationUnits to be initialized first.
        int durationBase = DurationUnits.value;
        // Cache lifetime fixed at one minute.
        cacheTtl = DurationFactory.of(1, TimeUnit2.MINUTES);
        // One scope with its own job for the whole class.
        scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
        mutex = SyncFactory.create();
    }
}
