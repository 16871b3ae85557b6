/*
 * Wraps an optional FeedDive2 with value semantics; unlike FeedDiveFragments it takes null, and
 * equals, hashCode and toString each handle that case.
 */
package app.adapters;

import app.dive.helpers.FeedDive2;

public final class FeedItemFragments {
    public final FeedDive2 feedDive;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public FeedItemFragments(FeedDive2 feedDive) {
        this.feedDive = feedDive;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            boolean same;
            if (obj instanceof FeedItemFragments) {
                FeedItemFragments that = (FeedItemFragments) obj;

                // Two instances with a null feedDive count as equal; null never equals a non-null
                // dive.
                same = this.feedDive == null
                    ? that.feedDive == null
                    : this.feedDive.equals(that.feedDive);
            } else {
                same = false;
            }

            return same;
        }
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            FeedDive2 item = this.feedDive;
            int result = 1000003;
            // A null feedDive adds 0, so its cached hash is exactly 1000003.
            result ^= item == null ? 0 : item.hashCode();
            this.hashCodeCache = result;
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            // A null feedDive prints as "null" through string concatenation.
            this.stringCache = "Fragments{feedDive=" + this.feedDive + "}";
        }

        return this.stringCache;
    }
}
