/*
 * Immutable batching settings fixed at a 10 ms interval and at most 10 items per batch. Two
 * configs are equal and hash alike when both fields match.
 */
package app.batch;

import java.util.concurrent.TimeUnit;

public final class BatchConfig {
    public final long batchIntervalMs;
    public final int maxBatchSize;

    public BatchConfig() {
        // Converting milliseconds to milliseconds leaves the value unchanged, so the interval is
        // exactly 10.
        this.batchIntervalMs = TimeUnit.MILLISECONDS.toMillis(10L);
        this.maxBatchSize = 10;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BatchConfig)) {
            return false;
        }
        BatchConfig that = (BatchConfig) other;
        return this.batchIntervalMs == that.batchIntervalMs && this.maxBatchSize == that.maxBatchSize;
    }

    @Override
    public final String toString() {
        return "BatchConfig(batchingEnabled=false, batchIntervalMs=" + this.batchIntervalMs + ", maxBatchSize=" + this.maxBatchSize + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is hash(interval) * 31 + hash(size), built from the same two fields that equals
        // compares.
        int result = Long.hashCode(this.batchIntervalMs) * 31;
        return Integer.hashCode(this.maxBatchSize) + result;
    }
}
