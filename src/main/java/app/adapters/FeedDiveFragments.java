/*
 * Wraps one required FeedDive2 and gives it value semantics: equality and hashing defer to it, and
 * hashCode and toString are computed once and cached in the volatile fields.
 */
package app.adapters;

import annotations.CommonUtils;
import app.dive.helpers.FeedDive2;

public final class FeedDiveFragments {
    public final FeedDive2 feedDive;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public FeedDiveFragments(FeedDive2 feedDive) {
        // Fails on null, which lets equals, hashCode and toString call feedDive directly.
        CommonUtils.checkNotNullParam(feedDive, "feedDive == null");
        this.feedDive = feedDive;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof FeedDiveFragments) {
                FeedDiveFragments that = (FeedDiveFragments) obj;
                return this.feedDive.equals(that.feedDive);
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Example: if feedDive hashes to 0, the cached value is 1000003.
            this.hashCodeCache = 1000003 ^ this.feedDive.hashCode();
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            this.stringCache = "Fragments{feedDive=" + this.feedDive + "}";
        }

        return this.stringCache;
    }
}
