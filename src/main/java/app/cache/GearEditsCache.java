/*
 * Mirrors the dive cache for gear: it exposes a StateFlow of entries from the
 * cached_in_progress_gear_edits table and launches per-id tasks. During class initialisation, a
 * DAO from the shared accessor backs a Room flow over that table. The flow is wrapped in
 * CachedEditIdsFlow and shared eagerly with stateIn on the IO dispatcher. The state holds an empty
 * list until the first query completes.
 */
package app.cache;


import Kg.CachedEditIdsFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.flow.Flow;

import app.database.queries.SqlQueryAction;
import app.database3.GearCacheDao;
import app.database2.DiveDatabaseAccess;
import app.dive.util3.CoroutineScopeFactory;

import androidx.room.coroutines.FlowUtil;

import com.garmin.android.apps.dive.database.DiveDatabase;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.locks.ReentrantLock;

public abstract class GearEditsCache {
    /**
     * The supervisor job isolates failures, so a crashing task leaves the eagerly shared flow
     * alive.
     */
    public static final CoroutineScope scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    public static final GearCacheDao database;
    public static final ReentrantLock lock;
    public static final StateFlow inProgressEdits;

    public static final void enqueueGearEdit(long gearId) {
        DeleteDiveTask task = new DeleteDiveTask(gearId);
        // Fire-and-forget: the caller never observes the task's completion or failure.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> task.run(c));
    }

    static {
        DiveDatabase.Companion companion = DiveDatabase.Companion;
        database = DiveDatabaseAccess.getInstance().getTsbDao();
        lock = new ReentrantLock();
        String[] tables = {"cached_in_progress_gear_edits"};
        SqlQueryAction query = new SqlQueryAction(database, 11);
        // The flow emits again whenever Room reports the gear edits table as changed.
        Flow editsFlow = FlowUtil.createFlow(database.getDatabase(), false, tables, query);
        inProgressEdits = kotlinx.coroutines.flow.FlowKt.stateIn(new CachedEditIdsFlow(editsFlow, 2), kotlinx.coroutines.CoroutineScopeKt.plus(scope, kotlinx.coroutines.Dispatchers.getIO()), SharingStarted.Companion.getEagerly(), kotlin.collections.CollectionsKt.emptyList());
    }
}
