/*
 * Keeps parsed dive records in a small in-memory cache keyed by a per-dive path string, and runs
 * file work in its own coroutine scope. loadRecords first tries the cache, then joins a read
 * already in progress for that key, and only then starts a new read on the lazily created
 * dispatcher. prefetchRecords and saveRecords launch their work in that scope and return at once.
 */
package app.dive.sync;

import android.content.Context;

import app.adapters.AppHelpers;
import app.dive.util3.CoroutineScopeFactory;
import app.theme3.DefaultValueProvider;

import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords;

import java.util.LinkedHashMap;

public final class RecordsCacheUtil {
    /**
     * LruCache uses a default entry size of 1, so at most 10 dives' records stay cached before the
     * least recently used one is dropped.
     */
    public static final android.util.LruCache<String, DiveRecords> recordsCache = new android.util.LruCache<>(10);
    public static final RecordsCacheUtil INSTANCE = new RecordsCacheUtil();
    /**
     * A SupervisorJob parent keeps one failed load or save from cancelling the other jobs in this
     * scope.
     */
    public static final kotlinx.coroutines.CoroutineScope recordsScope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    /**
     * loadRecords puts each new read's Deferred here under its records path, replacing any older
     * one for that path.
     */
    public static final LinkedHashMap pendingSaves = new LinkedHashMap<>();
    public static final kotlin.Lazy recordsDispatcherLazy = kotlin.LazyKt.lazy(new DefaultValueProvider(21));

    /**
     * Fire and forget: launches a load of the records (see loadRecords) in recordsScope and
     * returns at once.
     */
    public static void prefetchRecords(long diveId) {
        Context context = DiveApp.appContext;
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> buildRecords = (scope, cont) -> loadRecords(diveId, cont);
        kotlinx.coroutines.CoroutineScope coroutineScope = recordsScope;
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, buildRecords);
    }

    /**
     * The same string serves both as the file path under the files directory and as the cache key,
     * so the file and its cache entry stay aligned.
     */
    public static String recordsPath(long diveId) {
        return androidx.compose.foundation.gestures.OutlinedStringHelpers.q(diveId, "DIVE/Records/");
    }

    public static void saveRecords(DiveRecords diveRecords, long diveId) {
        SaveDiveRecordsWrapper saveDiveRecordsWrapper = new SaveDiveRecordsWrapper(diveId, diveRecords);
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> save = (scope, cont) -> saveDiveRecordsWrapper.run(cont);
        kotlinx.coroutines.CoroutineScope coroutineScope = recordsScope;
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, save);
    }

    public static Object loadRecords(long diveId, kotlin.coroutines.Continuation continuation) {
        Context context = DiveApp.appContext;
        Context appContext = AppHelpers.getAppContext();
        String strRecordsPath = recordsPath(diveId);
        DiveRecords diveRecords = recordsCache.get(strRecordsPath);
        if (diveRecords != null) {
            return diveRecords;
        }
        LinkedHashMap map = pendingSaves;
        kotlinx.coroutines.Deferred deferred = (kotlinx.coroutines.Deferred) map.get(strRecordsPath);
        // join a read of the same file that is still running
        if (deferred != null && deferred.isActive()) {
            return deferred.await(continuation);
        }
        kotlinx.coroutines.CoroutineDispatcher dispatcher = (kotlinx.coroutines.CoroutineDispatcher) recordsDispatcherLazy.getValue();
        DeleteRecordFileJob readJob = new DeleteRecordFileJob(appContext, strRecordsPath);
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super DiveRecords>, Object> read = (scope, cont) -> readJob.run(cont);
        kotlinx.coroutines.Deferred<DiveRecords> deferredAsync = kotlinx.coroutines.BuildersKt.async(recordsScope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, read);
        map.put(strRecordsPath, deferredAsync);
        // This returns the records directly if the read has already finished, and otherwise
        // returns the suspension marker from await.
        Object objAwait = deferredAsync.await(continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        return objAwait;
    }
}
