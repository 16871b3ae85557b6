/*
 * A runnable posted by a full-sync strategy. The mode fixed at construction chooses between an
 * inactivity check and a forced shutdown. The inactivity check reads the strategy's broadcast flag
 * and last-activity time under its state lock, and keeps re-posting itself while there is recent
 * activity. The shutdown tells each session that the remote disconnected before finishing and
 * terminating the strategy.
 */
package app.sync;

import java.util.List;

/**
 * Mode 0 clears a sync that has been inactive too long; any other mode
 * disconnects every session and finishes the sync.
 */
public final class SyncWatchdogTask implements Runnable {
    public final int mode;
    public final FullSyncStrategy owner;

    public SyncWatchdogTask(FullSyncStrategy syncStrategy, int i) {
        this.mode = i;
        this.owner = syncStrategy;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                byte[] lock;
                lock  = this.owner.stateLock;

                synchronized (lock) {
                    FullSyncStrategy strategy = this.owner;

                    // If the start of the sync was never broadcast, the check stops without
                    // re-posting.
                    if (!strategy.syncStartBroadcasted)
                        return;

                    long l = strategy.lastActivityTime;
                    // Activity within the last minute re-posts the check for another 60 seconds.
                    // For example, activity 20 seconds ago gives l + 60000 later than now, so the
                    // check re-posts. A time of 0 or less skips the wait and falls through to the
                    // cancel check.
                    if (l > 0 && l + 60000 > System.currentTimeMillis()) {
                        this.owner.handler.postDelayed(this, 60000);
                        return;
                    }

                }

                // The cancel check runs outside the lock, and only cancels when a sync is still
                // running.
                if (this.owner.isSyncing()) {
                    this.owner.logger.error("Sync has been inactive for over 60 seconds. Clearing stuck sync.");
                    this.owner.cancelSync();
                    return;
                }
                return;
            default:
                FullSyncStrategy strategy = this.owner;

                // Every session hears of the disconnect before the sync is finished and the
                // strategy terminated.
                for (SyncSession session : (List<SyncSession>) strategy.syncSessions) {
                    session.onRemoteDisconnect();
                }

                strategy.finishSync();
                strategy.terminate();
                return;
        }
    }
}
