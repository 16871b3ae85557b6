/*
 * Holds the object returned for myActivityFeedItemById: its required __typename and the
 * FeedDiveFragments read for it. equals compares both, hashCode mixes both with the factor
 * 1000003, and toString labels them; the hash and the string are each worked out once and then
 * cached in the volatile fields.
 */
package app.adapters;

import annotations.CommonUtils;
import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;

public final class MyActivityFeedItemById {
    /**
     * Both entries describe the same required __typename string field.
     */
    public static final ResponseField[] fields = {
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };
    public final String typename;
    public final FeedDiveFragments fragments;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public MyActivityFeedItemById(String __typename, FeedDiveFragments fragments) {
        // Only __typename is null-checked; equals and hashCode also call into fragments, so it
        // needs to be non-null for them.
        CommonUtils.checkNotNullParam(__typename, "__typename == null");
        this.typename = __typename;
        this.fragments = fragments;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof MyActivityFeedItemById) {
                MyActivityFeedItemById that = (MyActivityFeedItemById) obj;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }
    }

    /**
     * Same steps as FeedEntry: h = 1 * 1000003, xor the typename hash, times 1000003, xor the
     * fragments hash, with int overflow wrapping. hashCodeComputed is written after the cache, so
     * a reader that sees it true also sees the stored value.
     */
    public int hashCode() {
        if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.fragments.hashCode();
            this.hashCodeCache = h;
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            this.stringCache = "MyActivityFeedItemById{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
        }

        return this.stringCache;
    }
}
