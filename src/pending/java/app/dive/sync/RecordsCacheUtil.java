package app.dive.sync;

import android.content.Context;

import app.adapters.AppHelpers;
import app.dive.util3.CoroutineScopeFactory;
import app.theme3.DefaultValueProvider;

import com.garmin.android.apps.dive.DiveApp;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords;

import java.util.LinkedHashMap;

/**
 * Records files live under DIVE/Records in the files directory. The in-memory cache is keyed by
 * the same relative path.
 */
public final class RecordsCacheUtil {
    public static final O2.P_2 recordsCache = new O2.P_2(10, 3);
    public static final RecordsCacheUtil INSTANCE = new RecordsCacheUtil();
    public static final Ng.d recordsScope = CoroutineScopeFactory.create(Hg.E_2.e());
    /**
     * Holds running loads keyed by records path, so that concurrent loadRecords calls for one dive
     * share one job.
     */
    public static final LinkedHashMap pendingSaves = new LinkedHashMap<>();
    public static final Se.p_2 recordsDispatcherLazy = pf.H_2.I(new DefaultValueProvider(21));

    /**
     * Fire and forget: launches BuildRecordsCoroutine in recordsScope and returns at once.
     */
    public static void prefetchRecords(long diveId) {
        Context context = DiveApp.appContext;
        BuildRecordsCoroutine buildRecordsCoroutine = new BuildRecordsCoroutine(AppHelpers.getAppContext(), diveId, null);
        Ng.d coroutineScope = recordsScope;
        Hg.E_2.I(coroutineScope, null, null, buildRecordsCoroutine, 3);
    }

    public static String recordsPath(long diveId) {
        // All records files must stay under DIVE/Records/, the directory that
        // ClearRecordsDirCoroutine deletes wholesale.
        return androidx.compose.foundation.gestures.a_2.q(diveId, "DIVE/Records/");
    }

    public static void saveRecords(DiveRecords diveRecords, long diveId) {
        SaveDiveRecordsWrapper saveDiveRecordsWrapper = new SaveDiveRecordsWrapper(diveId, diveRecords, null);
        Ng.d coroutineScope = recordsScope;
        Hg.E_2.I(coroutineScope, null, null, saveDiveRecordsWrapper, 3);
    }

    public static Object loadRecords(long diveId, Ze.c_2 continuation) {
        Context context = DiveApp.appContext;
        Context appContext = AppHelpers.getAppContext();
        String strRecordsPath = recordsPath(diveId);
        // Order matters: check the cache first, then a running load, and only then start a new
        // job.
        DiveRecords diveRecords = (DiveRecords) recordsCache.get(strRecordsPath);
        if (diveRecords != null) {
            return diveRecords;
        }
        LinkedHashMap map = pendingSaves;
        Hg.H_2 deferred = (Hg.H_2) map.get(strRecordsPath);
        // join a read of the same file that is still running
        if (deferred != null && deferred.isActive()) {
            return deferred.f(continuation);
        }
        Hg.a0_2 dispatcher = (Hg.a0_2) recordsDispatcherLazy.getValue();
        Hg.q0_2 deferredAsync = Hg.E_2.g(recordsScope, dispatcher, null, new DeleteRecordFileJob(appContext, strRecordsPath, null), 2);
        // The job is registered before awaiting so that callers arriving meanwhile join it.
        // Finished entries stay in the map but are ignored once inactive, and the next load
        // replaces them.
        map.put(strRecordsPath, deferredAsync);
        Object objAwait = deferredAsync.t(continuation);
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        return objAwait;
    }
}
