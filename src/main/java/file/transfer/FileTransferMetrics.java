/*
 * Immutable pair of a transferred byte count and a total transfer time, compared, hashed and
 * printed by both fields. The constructor takes transferredSize first even though
 * totalTransferTime is declared first. Callers must therefore follow the constructor's order, not
 * the field list.
 */
package file.transfer;

import app.onboarding3.Utils2;

public final class FileTransferMetrics
{
    public final long totalTransferTime;

    public final long transferredSize;

    public FileTransferMetrics(long transferredSize, long totalTransferTime) {

        this.transferredSize = transferredSize;
        this.totalTransferTime = totalTransferTime;
    }

    /**
     * @noinspection IfStatementWithIdenticalBranches
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileTransferMetrics)) return false;
        FileTransferMetrics metrics = (FileTransferMetrics) other;
        if (this.transferredSize != metrics.transferredSize) return false;
        return this.totalTransferTime == metrics.totalTransferTime;
    }

    @Override
    public final int hashCode() {
        // For example, transferredSize 1 and totalTransferTime 2 give 1*31+2 = 33.
        int hash = Long.hashCode(this.transferredSize);
        return (hash * 31) + Long.hashCode(this.totalTransferTime);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FileTransferMetrics(transferredSize=").append(this.transferredSize).append(", totalTransferTime=");
        return Utils2.appendLongThenString(this.totalTransferTime, ")", sb);
    }
}
