/*
 * Chooses the offline state for a dive from its creation flags, any stored offline record and the
 * current network status.
 */
package app.dive.sync;

import app.device2.OfflineDiveDetailRecord;
import app.network.NetworkMonitor;

import app.dive.sync.OfflineFenveTixManager.OfflineDiveState;

public final class OfflineDiveStateResolver {
    public static OfflineFenveTixManager.OfflineDiveState resolveState(boolean isManualCreation, boolean hasManualData, OfflineDiveDetailRecord offlineDiveDetailRecord) {
        // Manual creation wins only when there is a stored record or manual data. Otherwise the
        // record's own state is used. With neither, online yields null and offline yields
        // CachedEdit.
        if (isManualCreation && (offlineDiveDetailRecord != null || hasManualData)) {
            return OfflineFenveTixManager.OfflineDiveState.ManualCreation;
        }
        if (offlineDiveDetailRecord != null) {
            return offlineDiveDetailRecord.getOfflineDiveState();
        }
        if (NetworkMonitor.INSTANCE.isOnline().getValue().booleanValue()) {
            return null;
        }
        return OfflineFenveTixManager.OfflineDiveState.CachedEdit;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return OfflineFenveTixManager.OfflineDiveState.Companion.serializer();
    }
}
