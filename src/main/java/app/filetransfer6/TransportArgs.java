/*
 * Immutable pair of transfer handle and expected size, compared by value so equal pairs hash
 * alike.
 */
package app.filetransfer6;

import app.onboarding3.Utils2;

public final class TransportArgs {
    public final long expectedSize;
    public final long uid;

    public TransportArgs(long uid, long expectedSize) {
        this.uid = uid;
        this.expectedSize = expectedSize;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise both uid and expectedSize must match.
        if (this != other) {
            if (!(other instanceof TransportArgs)) {
                return false;
            }

            TransportArgs args = (TransportArgs) other;
            if (this.uid != args.uid || this.expectedSize != args.expectedSize) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier combination, e.g. uid 1 and size 2 give 31 * 1 + 2 = 33.
        int uidHash = Long.hashCode(this.uid) * 31;
        int sizeHash = Long.hashCode(this.expectedSize);
        return uidHash + sizeHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransportArgs(uid=").append(this.uid).append(", expectedSize=");
        // The closing parenthesis and size are added by the Utils2 helper.
        return Utils2.appendLongThenString(expectedSize, ")", sb);
    }
}
