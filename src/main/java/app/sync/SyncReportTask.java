package app.sync;

/**
 * Posted on the strategy's handler thread when a part of the sync failed: the report goes to the
 * log-capture server only when the server asks for this unit's logs. The log buffers are cleared
 * afterwards whether or not it was sent.
 */
public final class SyncReportTask implements Runnable {
    public final FullSyncStrategy owner;
    public final SyncSession session;
    public final String report;
    public final int mode;

    public SyncReportTask(FullSyncStrategy owner, SyncSession session, String report, int mode) {
        this.owner = owner;
        this.session = session;
        this.report = report;
        this.mode = mode;
    }

    @Override
    public final void run() {
        long unitId = this.session.getUnitId();
        try {
            if (this.owner.reportUploader.fetchLoggingStatus(unitId)) {
                this.owner.reportUploader.sendLogMessage(unitId, this.report);
            }
        } catch (Exception e) {
            this.owner.logger.error("Sync report upload failed", e);
        } finally {
            TextBufferHolder.getSecondary().clear();
            TextBufferHolder.getPrimary().clear();
        }
    }
}
