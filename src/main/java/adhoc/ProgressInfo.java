/*
 * Immutable value holder for an upload's progress: bytes sent, total bytes, and the number of
 * uploads still pending. Equality, hashing and the text form all cover exactly these three fields.
 * Two instances with the same numbers are therefore interchangeable as map keys or in state
 * comparisons.
 */
package adhoc;

import app.onboarding3.Utils2;

public final class ProgressInfo
{

    public final long sentSize;

    public final long totalSize;


    public final int pendingUploads;

    public ProgressInfo(long sentSize, long totalSize, int pendingUploads) {

        this.sentSize = sentSize;
        this.totalSize = totalSize;
        this.pendingUploads = pendingUploads;
    }

    /**
     * @noinspection IfStatementWithIdenticalBranches
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressInfo)) return false;
        ProgressInfo info = (ProgressInfo) other;
        if (this.sentSize != info.sentSize) return false;
        if (this.totalSize != info.totalSize) return false;
        return this.pendingUploads == info.pendingUploads;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for example sentSize 1,
        // totalSize 2 and pendingUploads 3 give ((1*31)+2)*31+3 = 1026.
        int hash = Long.hashCode(this.sentSize);
        hash = ((hash * 31) + Long.hashCode(this.totalSize)) * 31;
        return hash + Integer.hashCode(this.pendingUploads);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProgressInfo(sentSize=").append(this.sentSize).append(", totalSize=").append(this.totalSize).append(", pendingUploads=");
        return Utils2.appendIntThenString(sb, ")", this.pendingUploads);
    }
}
