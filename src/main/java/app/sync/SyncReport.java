package app.sync;

/**
 * This class is used for aggregating all analytics data during sync for a single device.
 */
public final class SyncReport {

    public String stage;
    public String state;

    /**
     * Detailed message on sync failure. In case of multiple failures, a concatenated string of all failures is stored.
     */
    public String detail;

    public long syncTimeMillis;
    public final int mode;
    public String deviceName;
    public int productNumber;
    public int softwareVersion;
    public String extra;

    public SyncReport(int mode) {
        this.mode = mode;
    }

    // Stage, State, and Detail
    public final void update(String stage, String state, String detail, String previousState) {
        // The first update wins: stage, state and detail are set once. Each later call with a
        // state other than NOT_STARTED only appends to detail. For example, "x" becomes "x |
        // B-FAILED".
        if (this.stage == null) {
            this.stage = stage;
            this.state = state;
            this.detail = detail;
            // previousState is stored only on the first call.
            extra = previousState;
        } else if (!"NOT_STARTED".equals(state)) {
            // Append to existing value if present
            StringBuilder sb = new StringBuilder();
            sb.append(this.detail).append(" | ").append(stage).append("-").append(state);
            this.detail = sb.toString();
        }
    }
}
