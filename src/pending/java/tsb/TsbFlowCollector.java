/*
 * Flow collector with two shared instances, selected by variant. The diver-container collector (0)
 * takes each DiverModelContainer, keeps only the models that have a config, and adds their antId
 * values to TsbDiverRegistry.knownAntIds. The status collector (any other variant) takes each
 * TsbStatus that has a location. It prunes and appends the current time and location in
 * TsbSessionMonitor.locationHistory under that history's write lock, then launches a
 * SessionMonitorTask in the monitor's scope. Null values and null parts inside them are ignored,
 * and both paths return Unit without suspending.
 */
package tsb;

import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus;
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.TimestampPredicate;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer;
import com.google.android.gms.maps.model.LatLng;

import history.TimedHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.joda.time.DateTime;

public final class TsbFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final TsbFlowCollector DIVER_CONTAINER_COLLECTOR = new TsbFlowCollector(0);
    public static final TsbFlowCollector STATUS_COLLECTOR = new TsbFlowCollector(1);
    public final int variant;

    public TsbFlowCollector(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    DiverModelContainer container = (DiverModelContainer) value;
                    // A null container or a null model list adds nothing.
                    if (container != null) {
                        List<DiverModel> models = container.getModels();
                        if (models != null) {
                            Iterable<DiverModel> iterable = (Iterable) models;
                            ArrayList configured = new ArrayList<>();
                            // Models without a config are filtered out first, so only configured
                            // divers become known.
                            for (Object model : iterable) {
                                if (((DiverModel) model).getConfig() != null) {
                                    configured.add(model);
                                }
                            }
                            for (DiverModel model : (ArrayList<DiverModel>) configured) {
                                // knownAntIds is a Set, so an id that is already known is not
                                // duplicated. Ids are only added here, never removed.
                                Set knownAntIds = TsbDiverRegistry.knownAntIds;
                                long antId = model.getAntId();
                                knownAntIds.add(Long.valueOf(antId));
                            }
                        }
                    }
                    return unit;
                }
            default:
                {
                    TsbStatus status = (TsbStatus) value;
                    if (status != null) {
                        LatLng location = status.getLocation();
                        if (location != null) {
                            TimedHistory history = TsbSessionMonitor.locationHistory;
                            // The time is read once, so pruning and the new entry use the same
                            // timestamp.
                            long millis = DateTime.now().getMillis();
                            // upgrade to the write lock, releasing any read holds of this thread first
                            ReentrantReadWriteLock rwLock = (ReentrantReadWriteLock) history.lock;
                            ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
                            // A ReentrantReadWriteLock cannot upgrade a read hold to a write hold,
                            // so this thread's read holds are released first or writeLock.lock
                            // would wait forever. If the thread already holds the write lock,
                            // nothing is released, because write-lock reentry is allowed. Example:
                            // a thread with two read holds unlocks twice, takes the write lock,
                            // and relocks twice.
                            int writeHoldCount = rwLock.getWriteHoldCount();
                            int i = 0;
                            int readHoldCount;
                            if (writeHoldCount == 0) {
                                readHoldCount = rwLock.getReadHoldCount();
                            } else {
                                readHoldCount = 0;
                            }
                            for (int j = 0; j < readHoldCount; j++) {
                                readLock.unlock();
                            }
                            ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
                            writeLock.lock();
                            ArrayList entries = (ArrayList) history.entries;
                            try {
                                // Pruning runs before the add, so the new entry cannot be removed
                                // by this call. TimestampPredicate with code 2 decides which older
                                // entries go.
                                kotlin.collections.CollectionsKt.removeAll(entries, new TimestampPredicate(millis, history, 2));
                                entries.add(new kotlin.Pair(Long.valueOf(millis), location));
                            } finally {
                                // Read holds are retaken while the write lock is still held, which
                                // the lock allows as a downgrade. This way the thread ends in the
                                // state it started in, even when the update throws.
                                for (; i < readHoldCount; i++) {
                                    readLock.lock();
                                }
                                writeLock.unlock();
                            }
                            TsbSessionMonitor monitor = TsbSessionMonitor.INSTANCE;
                            // A new SessionMonitorTask with code 2 is launched for every recorded
                            // location, using TsbSessionMonitor.scope and the default start.
                            SessionMonitorTask task = new SessionMonitorTask(2, null);
                            kotlinx.coroutines.BuildersKt.launch(TsbSessionMonitor.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
                        }
                    }
                    return unit;
                }
        }
    }
}
